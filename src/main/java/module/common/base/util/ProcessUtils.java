/*
 * Finds the current process's name: directly on Android P and up, otherwise by matching this
 * process id in the running-process list.
 */
package module.common.base.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

import appbase.env.runtime.global.AppGlobals;

public final class ProcessUtils {

    private ProcessUtils() {
    }

    /** The name of the current process, or null when it can't be told. */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        Context context = AppGlobals.context;
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Before P this needs AppGlobals.context to be set. Without it, or when the list holds no
        // entry for this pid, the result is null, which AppInfo replaces with the package name.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
