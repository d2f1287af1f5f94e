package module.common.function.push;

/**
 * Links a process to the push service: the process's bridge is attached once its push parts exist.
 */
public class PushBridge {

    /** The bridge of this process, or null before push is set up. */
    public static PushBridge current;

    public static void attachRouter(PushBridge bridge) {
        current = bridge;
    }
}
