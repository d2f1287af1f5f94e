package modules.shared.function.notify;

import app.framework.base.storage.Prefs;

/**
 * Keeps the time the main screen last started the app's reminders.
 */
public class NotifyScheduler {

    public static class Holder {
        public static final NotifyScheduler instance = new NotifyScheduler();
    }

    public boolean started;

    public void start() {
        if (started) {
            return;
        }
        started = true;
        Prefs.putLong("notify_scheduler_start", System.currentTimeMillis());
    }
}
