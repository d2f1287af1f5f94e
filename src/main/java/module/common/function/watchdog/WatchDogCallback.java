package module.common.function.watchdog;

/**
 * What the app does when WatchDog starts: onAttach first, then onStartService each time the app's
 * background service should run.
 */
public abstract class WatchDogCallback {

    public abstract void onAttach();

    public abstract boolean onStartService();
}
