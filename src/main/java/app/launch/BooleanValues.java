/*
 * Shared Boolean constants that alias Boolean.TRUE and Boolean.FALSE.
 */
package app.launch;

/**
 * 一些常用的固定值
 */
public final class BooleanValues {
    
    public static final Boolean TRUE_VALUE = Boolean.TRUE;
    
    public static final Boolean FALSE_VALUE = Boolean.FALSE;
    
}
