package lib.base.common.util;

import android.os.SystemClock;

/**
 * Guards click handlers against double taps.
 */
public final class ClickUtils {

    /** Clicks closer together than this (in ms) count as one. */
    private static final long MIN_CLICK_INTERVAL = 500L;

    /** Uptime of the last click that went through; negative until the first one. */
    private static long lastClickTime = -1L;

    private ClickUtils() {
    }

    /**
     * Returns true when this click comes less than 500 ms after the last accepted one, so the
     * caller drops it. Otherwise the click is accepted, its time recorded, and false returned.
     * Runs on the main thread, where clicks arrive.
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
