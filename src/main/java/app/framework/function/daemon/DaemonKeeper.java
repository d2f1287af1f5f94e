package app.framework.function.daemon;

/**
 * The keep-alive service's listener; set while the app keeps its background service alive.
 */
public final class DaemonKeeper {

    public static DaemonListener callback;

    private DaemonKeeper() {
    }
}
