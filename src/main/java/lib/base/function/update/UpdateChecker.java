/*
 * Runs an update check the user started through ApkDownloader's CheckTask and reports the outcome
 * in an UpdateDialog. check creates the broadcast receiver and the shared downloader on first use,
 * then starts the task with the downloader's version code and channel. The result arrives in
 * onChecked through the task's onPostExecute. A non-null result marks the update as downloaded and
 * shows the install prompt; null shows the failure message or the up-to-date message.
 */
package lib.base.function.update;

import android.app.Activity;
import android.os.AsyncTask;

import com.galneto.extreme.R;

import java.util.concurrent.atomic.AtomicBoolean;

import appbase.env.runtime.global.AppGlobals;
import framework.update.ApkDownloader;
import framework.update.UpdateInfo;
import framework.update.UpdateManager;
import lib.base.function.dialog.UpdateDialog;
import lib.base.function.update.download.UpdateReceiver;

/**
 * The update check the user starts: asks the update server for a newer version, downloads it,
 * and shows in its dialog that the app is up to date, that the check failed, or the prompt to
 * install the new version.
 */
public class UpdateChecker {

    public Activity activity;
    public final AtomicBoolean checking = new AtomicBoolean(false);
    public AsyncTask checkTask;
    public UpdateDialog dialog;
    public UpdateReceiver updateReceiver;
    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            check();
        }
    };

    public void check() {
        if (updateReceiver == null) {
            // The receiver registers itself in its constructor, so creating it only once per
            // checker avoids a second registration on later checks.
            updateReceiver = new UpdateReceiver(this);
        }
        if (ApkDownloader.instance == null) {
            ApkDownloader.instance = new ApkDownloader(String.valueOf(AppGlobals.appInfo.versionCode), AppGlobals.appInfo.channel);
        }
        ApkDownloader downloader = ApkDownloader.instance;
        // The downloader is created from the app's version code and channel only when no shared
        // instance exists yet, and the task is started with that instance's values.
        checkTask = downloader.new CheckTask(activity) {
            @Override
            protected void onPostExecute(UpdateInfo info) {
                onChecked(info);
            }
        }.execute(downloader.versionCode, downloader.channel);
    }

    public void onChecked(UpdateInfo info) {
        checkTask = null;
        checking.set(false);
        if (info != null) {
            UpdateManager.getInstance().state = UpdateInfo.State.Downloaded;
            showInstall();
        } else if (dialog != null) {
            // With no update info, UpdateManager's state decides the message: Failed shows the
            // failure message and any other state the up-to-date one; nothing is shown while no
            // dialog exists.
            dialog.showResult(UpdateManager.getInstance().state == UpdateInfo.State.Failed
                    ? R.string.update_check_failed : R.string.update_latest);
        }
    }

    public void showInstall() {
        if (dialog == null) {
            dialog = new UpdateDialog(activity);
        }
        dialog.showInstall();
        dialog.show();
    }
}
