package lib.adsdk.ui.core;

import core.framework.function.stats.EventTracker;

/**
 * Reports the task wall's events to the app's event tracker, under category "task_wall".
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static void post(AdEvent event) {
        EventTracker.getInstance().onEvent("task_wall", "event_" + event.code);
    }
}
