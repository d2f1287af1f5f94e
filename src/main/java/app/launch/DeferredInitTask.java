/*
 * Runnable that makes sure the SDK is initialized through InitHelper's singleton with the global
 * application context, then refreshes the ad configuration. The two steps run in that order on
 * whichever thread runs the task.
 */
package app.launch;

import com.galneto.cleaner.SplashActivity;

import app.framework.ad.core.AdConfigManager;
import app.framework.function.init.InitHelper;
import appbase.env.runtime.global.AppGlobals;

public class DeferredInitTask implements Runnable
{
    public final SplashActivity activity;

    @Override
    public void run() {
        InitHelper.SingletonHolder.INSTANCE.ensureInitSdk(AppGlobals.context);
        AdConfigManager.refreshConfig();
    }

    public DeferredInitTask(SplashActivity activity)
    {
        this.activity = activity;
    }
}
