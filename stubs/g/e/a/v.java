// Stand-in for the analytics SDK (obfuscated names) that AnalyticsInitializer drives, which can't be had here: the activity follower; it counts the activities it sees start.
package g.e.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class v implements Application.ActivityLifecycleCallbacks {
    public int started;

    public v(Object unused) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
