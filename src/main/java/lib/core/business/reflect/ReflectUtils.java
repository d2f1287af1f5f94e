package lib.core.business.reflect;

import java.lang.reflect.Method;

import framework.utils.log.Logger;

/**
 * Calls methods by name, for APIs newer than the code's minimum or hidden from it.
 */
public final class ReflectUtils {

    private static final String TAG = "ReflectUtils";

    private ReflectUtils() {
    }

    /**
     * Calls method {@code methodName} with parameter types {@code types} on {@code target} (null
     * for a static method). The method is looked up in {@code className} and then in its
     * superclasses, so inherited and non-public methods are found. Returns what the method
     * returns, or null when the class or method is missing or the call throws (the error is
     * logged).
     */
    public static Object invoke(String className, String methodName, Object target, Class[] types, Object[] args) {
        Class<?>[] parameterTypes = types == null ? new Class<?>[0] : types;
        try {
            Class<?> start = Class.forName(className, false, ReflectUtils.class.getClassLoader());
            Method method = findMethod(start, methodName, parameterTypes);
            if (method == null) {
                Logger.w(TAG, "no method", className, methodName);
                return null;
            }
            method.setAccessible(true);
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (Throwable e) {
            Logger.w(TAG, "invoke failed", className, methodName, e);
            return null;
        }
    }

    private static Method findMethod(Class<?> start, String name, Class<?>[] types) {
        for (Class<?> c = start; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
                // Not declared here: try the superclass.
            }
        }
        return null;
    }
}
