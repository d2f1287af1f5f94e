/*
 * A Func callback that uses the held SplashActivity to start an activity for the privacy policy
 * URL stored in SettingsFragment.
 */
package app.launch;

import com.galneto.cleaner.SplashActivity;
import com.galneto.cleaner.business.ui.LudashiBrowserActivity;
import com.galneto.cleaner.home.fragment.SettingsFragment;

import app.framework.common.util.func.Func;

public class SecondaryBrowserLaunchCallback implements Func
{
    public final SplashActivity activity;

    @Override
    public Object apply(Object o) {
        // The argument is only cast and then ignored. A non-null argument would fail with
        // ClassCastException, because Void cannot be instantiated.
        o = (Void)o;
        activity.startActivity(LudashiBrowserActivity.createIntent(SettingsFragment.privacyPolicyUrl));
        return null;
    }

    public SecondaryBrowserLaunchCallback(SplashActivity activity)
    {
        this.activity = activity;
    }
}
