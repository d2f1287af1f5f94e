package lib.sdk.function.appmanage.pkg;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * One package installed on the phone: its label, name, version and the size of its APK.
 */
public class PkgRecord {

    public final String packageName;
    public final String appName;
    public final String versionName;
    public final long size;

    public PkgRecord(PackageManager pm, PackageInfo info) {
        packageName = info.packageName;
        ApplicationInfo app = info.applicationInfo;
        appName = app == null ? info.packageName : String.valueOf(app.loadLabel(pm));
        versionName = info.versionName == null ? "" : info.versionName;
        size = app == null || app.sourceDir == null ? 0L : new File(app.sourceDir).length();
    }
}
