/*
 * Holds the settings for fetching and installing the app's next APK; constructing one also points
 * the shared download config at the same folder.
 */
package module.common.function.upgrade;

import java.io.File;

import app.framework.function.daemon.DaemonListener;
import framework.update.DownloadConfig;

/**
 * Where the app looks for its new version and where it downloads it.
 */
public class ApkUpdateConfig {

    public static ApkUpdateConfig instance;

    public final int iconRes;
    public final File dir;
    public final DaemonListener daemonListener;
    public final String configUrl;
    public final String apkFileName;
    public final boolean silent;

    public ApkUpdateConfig(int iconRes, File dir, DaemonListener daemonListener, String configUrl, String apkFileName, boolean silent) {
        this.iconRes = iconRes;
        this.dir = dir;
        this.daemonListener = daemonListener;
        this.configUrl = configUrl;
        this.apkFileName = apkFileName;
        this.silent = silent;
        // Building a config replaces the global DownloadConfig.current at once, before CoreBuilder
        // installs this instance, and again for every config built.
        DownloadConfig.current = new DownloadConfig(dir);
    }
}
