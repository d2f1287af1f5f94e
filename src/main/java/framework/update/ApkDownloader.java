/*
 * Checks the update server for a newer build and downloads it, while CheckTask moves the shared
 * UpdateManager state through Checking, Downloading, Idle or Failed. The task fetches the update
 * JSON, compares its version with the running one, streams the APK into the configured folder and
 * hashes it on the way, then keeps the result only if the MD5 matches. When the check succeeds,
 * the listener gets the UpdateInfo on the main thread.
 */
package framework.update;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.framework.common.network.batch.ConfigRequestDispatcher;
import framework.utils.log.Logger;
import module.common.function.upgrade.ApkUpdateConfig;

/**
 * Asks the update server for a newer version of the app and downloads it.
 */
public class ApkDownloader {

    public static ApkDownloader instance;

    public final String versionCode;
    public final String channel;
    public DownloadListener listener;
    public AsyncTask task;

    public ApkDownloader(String versionCode, String channel) {
        this.versionCode = versionCode;
        this.channel = channel;
    }

    public interface DownloadListener {
        void onDownloaded(UpdateInfo info);
    }

    /** Runs with (versionCode, channel); ends with the downloaded newer version, or null. */
    public class CheckTask extends AsyncTask<String, Void, UpdateInfo> {

        public final Context context;

        public CheckTask(Context context) {
            this.context = context;
        }

        @Override
        protected UpdateInfo doInBackground(String... args) {
            // Without an update config there is no URL or folder, so the task ends with no state
            // change.
            ApkUpdateConfig config = ApkUpdateConfig.instance;
            if (config == null) {
                return null;
            }
            UpdateManager manager = UpdateManager.getInstance();
            try {
                manager.state = UpdateInfo.State.Checking;
                String url = config.configUrl + "?version_code=" + args[0] + "&channel=" + args[1];
                UpdateInfo info = new UpdateInfo(new JSONObject(ConfigRequestDispatcher.read(ConfigRequestDispatcher.open(url).getInputStream())));
                // An offer that is not above the running version, e.g. 120 against 120, counts as
                // nothing to do.
                if (info.versionCode <= Integer.parseInt(args[0])) {
                    manager.state = UpdateInfo.State.Idle;
                    return null;
                }
                manager.state = UpdateInfo.State.Downloading;
                File apk = new File(config.dir, config.apkFileName);
                MessageDigest digest = MessageDigest.getInstance("MD5");
                try (InputStream in = ConfigRequestDispatcher.open(info.apkUrl).getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Checking isCancelled each round stops the copy soon after a cancel; the
                    // partial file is then rejected below.
                    while ((n = in.read(buffer)) > 0 && !isCancelled()) {
                        out.write(buffer, 0, n);
                        // Hashing each chunk as it is written avoids reading the file a second
                        // time.
                        digest.update(buffer, 0, n);
                    }
                }
                StringBuilder md5 = new StringBuilder();
                for (byte b : digest.digest()) {
                    // Each byte becomes two lowercase hex digits, and Locale.US keeps the digits
                    // ASCII on any device locale.
                    md5.append(String.format(Locale.US, "%02x", b));
                }
                // A cancelled download or a hash that differs from the server's is treated as
                // failed; the comparison ignores letter case.
                if (isCancelled() || !md5.toString().equalsIgnoreCase(info.md5)) {
                    manager.state = UpdateInfo.State.Failed;
                    return null;
                }
                return info;
            } catch (IOException | JSONException | NumberFormatException | NoSuchAlgorithmException e) {
                Logger.w("update", e);
                manager.state = UpdateInfo.State.Failed;
                return null;
            }
        }

        @Override
        protected void onPostExecute(UpdateInfo info) {
            // onPostExecute runs on the main thread, and only a verified download reaches the
            // listener.
            if (info != null && listener != null) {
                listener.onDownloaded(info);
            }
        }
    }
}
