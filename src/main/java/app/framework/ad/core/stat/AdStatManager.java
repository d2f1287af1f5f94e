/*
 * Reports ad-statistics events under "ad_stat" through EventTracker: "app_show" each time
 * ActivityTracker runs its foreground listeners, and "app_installed" on each system broadcast of
 * an added package. Both setup methods are synchronized and flag-guarded, so repeated calls
 * register only once.
 */
package app.framework.ad.core.stat;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import core.framework.function.stats.EventTracker;
import module.common.base.util.activity.ActivityTracker;

/**
 * Ad statistics the app keeps beside the ad platforms' own: how often the app comes to the front,
 * and the apps installed while it runs, which may come from ad clicks.
 */
public final class AdStatManager {

    public static Context appContext;
    private static boolean lifecycleSet;
    private static boolean receiversSet;

    private AdStatManager() {
    }

    public static synchronized void setupLifecycle(Application app) {
        if (lifecycleSet) {
            return;
        }
        lifecycleSet = true;
        ActivityTracker.instance.foregroundListeners.add(new Runnable() {
            @Override
            public void run() {
                EventTracker.getInstance().onEvent("ad_stat", "app_show");
            }
        });
    }

    public static synchronized void setupReceivers(Application app) {
        if (receiversSet) {
            return;
        }
        receiversSet = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: data URI, and without this scheme the filter matches
        // none of them.
        filter.addDataScheme("package");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // EXTRA_REPLACING is true when an already installed app is updated, so only first
                // installs are counted.
                if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    EventTracker.getInstance().onEvent("ad_stat", "app_installed");
                }
            }
        };
        // From Android 13 (TIRAMISU) a runtime registration must carry an export flag, and earlier
        // releases lack that overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }
}
