package module.cleaner.app.init;

import core.framework.function.stats.EventTracker;

/**
 * Counts how the app was kept alive, under the "daemon" category (action: the wake reason).
 */
public class KeepAliveListener {

    private static final KeepAliveListener instance = new KeepAliveListener();

    public static KeepAliveListener getInstance() {
        return instance;
    }

    public void onKeepAlive(String reason) {
        EventTracker.getInstance().onEvent("daemon", reason);
    }
}
