package module.sdk.framework.utils.callback;

/**
 * A callback that gets two values, such as a success flag and a message, and may give one back.
 */
public interface Callback {

    Object call(Object arg1, Object arg2);
}
