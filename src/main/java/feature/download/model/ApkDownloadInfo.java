package feature.download.model;

import android.net.Uri;

import java.io.File;

import app.lockscreen.banner.AppHelper;
import module.sdk.ui.base.utils.CollectionUtils;

/**
 * An app offered for download: where its APK comes from, how it is shown, and whether the APK
 * has been fully downloaded into the app's download folder.
 */
public class ApkDownloadInfo {
    public final String id;
    public final String packageName;
    public final String apkUrl;
    public final DownloadPage page;
    public String name;
    public String logoUrl;
    public String sigMd5;
    public String size;
    /**
     * True once the APK is fully downloaded.
     */
    public boolean completed;

    public ApkDownloadInfo(String id, String packageName, String apkUrl, DownloadPage page) {
        this.id = id;
        this.packageName = packageName;
        this.apkUrl = apkUrl;
        this.page = page;
    }

    /**
     * The file the APK is downloaded to, named after the last segment of its URL.
     */
    public File getApkFile() {
        return new File(AppHelper.getApkDownloadDir(), Uri.parse(apkUrl).getLastPathSegment());
    }

    /**
     * Opens the system installer for the downloaded APK.
     */
    public void install() {
        CollectionUtils.installApk(getApkFile().getPath(), packageName, false, false);
    }
}
