package module.sdk.framework.utils;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a new one: a tap within 500 ms of the last counted tap is a fast click
 * and is dropped by the screens.
 */
public class ClickGuard {

    public static final long INTERVAL_MS = 500L;

    private static long lastClick;

    protected ClickGuard() {
    }

    /** Whether this tap came too soon after the last one; a tap that did not counts as the last. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long since = now - lastClick;
        if (lastClick != 0 && since >= 0 && since < INTERVAL_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
