/*
 * Records the simple class name of each activity as it resumes, so the crash handler can read
 * which page was in front when the process failed. This works only once getCallbacks is registered
 * with the Application; until then, and until the first resume, lastResumed stays null.
 */
package module.cleaner.app.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Remembers the page the user last had in front, for the crash record.
 */
public class ActivityMonitor {

    private static final ActivityMonitor instance = new ActivityMonitor();

    public static ActivityMonitor getInstance() {
        return instance;
    }

    /** Simple class name of the last resumed activity, or null. */
    public volatile String lastResumed;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // This is overwritten on every resume and never cleared, so the name stays after that
            // page pauses or is destroyed, until another activity resumes.
            lastResumed = activity.getClass().getSimpleName();
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public Application.ActivityLifecycleCallbacks getCallbacks() {
        return callbacks;
    }
}
