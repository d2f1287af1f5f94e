package app.framework.function.daemon;

/**
 * Restarts the app's background service when the core asks for it.
 */
public interface DaemonListener {

    void restartService();
}
