/*
 * A dialog over an activity with the update-install layout. Install hands the package path and
 * this app's package name to the install helper. Ignore saves the package's code under a
 * preference key. Either tap then closes the dialog.
 */
package modules.shared.function.share.dialog;

import android.app.Activity;
import android.view.View;

import com.galneto.extreme.R;

import app.framework.base.storage.Prefs;
import appbase.env.runtime.global.AppGlobals;
import core.framework.common.dialog.BaseDialog;
import module.sdk.ui.base.utils.CollectionUtils;
import modules.shared.function.share.ShareConfig;

/**
 * Offers to install the downloaded app update, or to ignore this update for good.
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener {
    /**
     * A static slot for a shown dialog; this class itself never sets it.
     */
    public static ShareDialog instance;
    public final ShareConfig config;

    public ShareDialog(Activity activity, ShareConfig config) {
        super(activity, R.style.dialog);
        this.config = config;
        setContentView(R.layout.dialog_update_install);
        findViewById(R.id.btn_update_install).setOnClickListener(this);
        findViewById(R.id.btn_update_ignore).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update_install) {
            // Uses the package file from the config as it was built, without checking it again
            // here.
            CollectionUtils.installApk(config.apk.getAbsolutePath(), AppGlobals.context.getPackageName(), true, false);
        } else {
            // Saves the package's MD5 code from the config; when hashing failed, that code is the
            // empty string.
            Prefs.putString("share_igorn_code", config.code);
        }
        dismiss();
    }
}
