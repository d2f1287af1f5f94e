package lib.base.function.update.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import appbase.env.runtime.global.AppGlobals;
import lib.base.function.update.UpdateChecker;

/**
 * Hears that the background update check finished downloading a new version while the app is in
 * front; the main screen then offers to install it, so the update checker's dialog is closed.
 * Registered on creation; the owner unregisters it.
 */
public class UpdateReceiver {

    public static final String ACTION_DOWNLOADED = "com.ludashi.cooling.downloaded";

    public final BroadcastReceiver receiver;

    public UpdateReceiver(final UpdateChecker checker) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (checker.dialog != null) {
                    checker.dialog.dismiss();
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_DOWNLOADED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppGlobals.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppGlobals.context.registerReceiver(receiver, filter);
        }
    }
}
