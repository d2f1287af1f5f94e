package modules.shared.function.share;

import android.content.pm.PackageInfo;

import java.io.File;

import appbase.env.runtime.global.AppGlobals;

/**
 * The app update that was downloaded and waits to be installed: its package file and its code
 * (the package's MD5, which the user can mark as ignored).
 */
public class ShareConfig {
    public File apk;
    public String code = "";
    public boolean enabled;
    public boolean showDialog;

    /** Whether the package file holds this app. */
    public boolean isValid() {
        if (apk == null || !apk.isFile()) {
            return false;
        }
        PackageInfo info = AppGlobals.context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        return info != null && AppGlobals.context.getPackageName().equals(info.packageName);
    }
}
