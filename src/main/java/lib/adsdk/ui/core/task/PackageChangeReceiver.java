/*
 * Listens for package broadcasts and, when the added package is the fragment's current task app,
 * marks it installed. It then calls the page's postApkInstalled(1) script.
 */
package lib.adsdk.ui.core.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabevia.sdk.mduisdk.fragment.CommonTaskFragment;

/**
 * Tells the task wall's page that the app of the current task got installed.
 */
public class PackageChangeReceiver extends BroadcastReceiver {
    public final CommonTaskFragment fragment;

    public PackageChangeReceiver(CommonTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Package broadcasts carry a "package:<name>" data URI, and the scheme-specific part is
        // the package name.
        String installed = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        // Broadcasts for other packages are ignored.
        if (installed != null && installed.equals(fragment.packageName)) {
            fragment.isAppInstalled = true;
            fragment.callH5Action(fragment.webView, "postApkInstalled(1)");
        }
    }
}
