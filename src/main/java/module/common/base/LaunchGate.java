package module.common.base;

import android.app.Activity;

/**
 * Decides whether an activity of the app may start, and hears when the app comes to the front.
 */
public interface LaunchGate {

    /** False stops the activity. */
    boolean interceptActivity(Activity activity);

    /** showAd is true when the app comes back from the background, false at its first start. */
    void onForeground(boolean showAd);
}
