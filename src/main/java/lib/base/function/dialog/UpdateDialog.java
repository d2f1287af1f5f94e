/*
 * Shows the update check's state in one dialog with a message, a progress view and an install
 * button. startLoading shows the progress and hides the install button. showResult hides both and
 * sets the message. showInstall reuses showResult and then reveals the install button, which
 * installs the APK named by UpdateManager from the current download folder and then dismisses the
 * dialog.
 */
package lib.base.function.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galneto.extreme.R;

import java.io.File;

import appbase.env.runtime.global.AppGlobals;
import core.framework.common.dialog.BaseDialog;
import framework.update.DownloadConfig;
import framework.update.UpdateManager;
import module.sdk.ui.base.utils.CollectionUtils;

/**
 * The update check's dialog: a spinner while checking, then the result, or the prompt to install
 * the downloaded new version.
 */
public class UpdateDialog extends BaseDialog {

    public TextView messageView;
    public View progressView;
    public View installButton;

    public UpdateDialog(Activity activity) {
        super(activity, R.style.common_dialog);
        setContentView(R.layout.dialog_update);
        messageView = findViewById(R.id.update_message);
        progressView = findViewById(R.id.update_progress);
        installButton = findViewById(R.id.update_install);
        findViewById(R.id.update_close).setOnClickListener(v -> dismiss());
        // The APK path is built at click time from DownloadConfig.current, so it follows the
        // download folder that is current then.
        installButton.setOnClickListener(v -> {
            File apk = new File(DownloadConfig.current.dir, UpdateManager.apkFileName());
            CollectionUtils.installApk(apk.getAbsolutePath(), AppGlobals.context.getPackageName(), true, false);
            dismiss();
        });
    }

    public void startLoading() {
        progressView.setVisibility(View.VISIBLE);
        installButton.setVisibility(View.GONE);
    }

    public void showResult(int messageRes) {
        progressView.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        messageView.setText(messageRes);
    }

    public void showInstall() {
        showResult(R.string.update_ready);
        // Set after showResult, because showResult hides this button.
        installButton.setVisibility(View.VISIBLE);
    }
}
