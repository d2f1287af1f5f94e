package module.common.function.push;

/**
 * Links a process to the push service: the process's bridge is attached once its push parts exist.
 */
public class PushBridge {

    public static void attachRouter(PushBridge bridge) {
    }
}
