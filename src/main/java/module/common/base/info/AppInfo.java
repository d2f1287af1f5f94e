/*
 * Holds the build facts passed in at creation and resolves the current process name once, so
 * isMainProcess can tell the main process, which is named after the package, from the app's other
 * processes. getDeviceId reads the system's ANDROID_ID afresh on each call.
 */
package module.common.base.info;

import android.annotation.SuppressLint;
import android.app.Application;
import android.provider.Settings;
import android.text.TextUtils;

import appbase.env.runtime.global.AppGlobals;
import module.common.base.util.ProcessUtils;

/**
 * What the app knows of itself: version, package, channel, name and the current process.
 */
public class AppInfo {

    public final int versionCode;
    public final String versionName;
    public final String packageName;
    public final String channel;
    public final String appName;
    public final int flags;
    /** The name of the process this copy of the globals lives in. */
    public final String processName;
    /** The process that receives push messages. */
    public final String pushTarget;

    public AppInfo(int versionCode, String versionName, String packageName, String channel, String appName, int flags) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
        this.channel = channel;
        this.appName = appName;
        this.flags = flags;
        String process = ProcessUtils.getProcessName();
        // When the process name can't be found, the package name stands in, so isMainProcess then
        // answers true.
        this.processName = TextUtils.isEmpty(process) ? packageName : process;
        this.pushTarget = packageName;
    }

    public boolean isTestChannel() {
        return "testchannel".equals(channel);
    }

    public boolean isMainProcess() {
        return TextUtils.equals(processName, packageName);
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        Application context = AppGlobals.context;
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // With no context or no id, the result is the empty string, never null.
        return id == null ? "" : id;
    }
}
