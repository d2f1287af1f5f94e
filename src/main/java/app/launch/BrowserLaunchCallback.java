/*
 * A Func callback that uses the held SplashActivity to start an activity for the user agreement
 * URL stored in SettingsFragment.
 */
package app.launch;

import com.galneto.cleaner.SplashActivity;
import com.galneto.cleaner.business.ui.LudashiBrowserActivity;
import com.galneto.cleaner.home.fragment.SettingsFragment;

import app.framework.common.util.func.Func;

public class BrowserLaunchCallback implements Func
{
    public final SplashActivity activity;

    @Override
    public Object apply(Object o) {
        // The argument is only cast and then ignored. A non-null argument would fail with
        // ClassCastException, since Void has no instances. apply always returns null.
        o = (Void)o;
        activity.startActivity(LudashiBrowserActivity.createIntent(SettingsFragment.userAgreementUrl));
        return null;
    }

    public BrowserLaunchCallback(SplashActivity activity)
    {
        this.activity = activity;
    }
}
