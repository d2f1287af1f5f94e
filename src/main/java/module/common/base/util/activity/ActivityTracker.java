/*
 * As lifecycle callbacks, it keeps each created and not yet destroyed activity in creation order,
 * points topActivityRef at the last resumed one, and counts started activities to tell when the
 * app comes to the front. When that count rises from zero, it runs the foreground listeners and
 * then tells the launch gate, passing false the first time and true after that.
 */
package module.common.base.util.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import module.common.base.AppHooks;

/**
 * Keeps the app's live activities in start order and the one in front, and tells the foreground
 * listeners and the launch gate when the app comes to the front.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static final ActivityTracker instance = new ActivityTracker();

    public final List<Activity> activities = new ArrayList<>();
    public WeakReference<Activity> topActivityRef = new WeakReference<>(null);
    public int startedCount;
    public boolean wasForeground;
    /** Run each time the first of the app's activities starts. */
    public final List<Runnable> foregroundListeners = new CopyOnWriteArrayList<>();

    protected ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    public Activity getTopActivity() {
        return topActivityRef.get();
    }

    public void finish(Class<? extends Activity> activityClass) {
        // This loops over a copy, so removals made by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activityClass.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the start that takes the count from 0 to 1 means the app came to the front. When
        // one activity opens another, the new one starts before the old one stops, so the count
        // goes 1, 2, 1 and nothing fires.
        if (startedCount++ != 0) {
            return;
        }
        for (Runnable listener : foregroundListeners) {
            listener.run();
        }
        if (AppHooks.launchGate != null) {
            // wasForeground turns true only once a gate exists, so starts before a gate is
            // installed still leave its first call false.
            AppHooks.launchGate.onForeground(wasForeground);
            wasForeground = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (topActivityRef.get() == activity) {
            // When the front activity is destroyed, the most recently created remaining one takes
            // its place, or null when none remain.
            topActivityRef = new WeakReference<>(activities.isEmpty() ? null : activities.get(activities.size() - 1));
        }
    }
}
