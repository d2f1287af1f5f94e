/*
 * Finds the running processes of other apps and asks the system to stop their background
 * processes. scan calls onScanStart, runs scanNow on the background thread, then on the main
 * thread reports the result and, when a clean listener is given, passes that result to clean.
 * clean calls onCleanStart, kills each listed package's background processes off the main thread,
 * then reports onCleanFinished on the main thread. The class keeps no state beyond its single
 * instance.
 */
package lib.clean.memory.scanner;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.util.List;

import appbase.env.runtime.global.AppGlobals;
import framework.thread.MainThread;
import module.common.base.thread.BackgroundThread;

/**
 * Finds the running apps other than this one, then stops their background processes. Listeners are
 * called on the main thread.
 */
public class MemoryScanner {

    public interface ScanListener {
        void onScanStart();

        void onScanFinished(ScanResult result);
    }

    public interface CleanListener {
        void onCleanStart();

        void onCleanFinished();
    }

    private static final MemoryScanner INSTANCE = new MemoryScanner();

    public static MemoryScanner getInstance() {
        return INSTANCE;
    }

    /** Scans running processes, then cleans what the scan found. */
    public void scan(final ScanListener scanListener, final CleanListener cleanListener) {
        scanListener.onScanStart();
        BackgroundThread.get().post(new Runnable() {
            @Override
            public void run() {
                final ScanResult result = scanNow();
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        scanListener.onScanFinished(result);
                        // A null clean listener makes scan a scan only, with nothing killed.
                        if (cleanListener != null) {
                            clean(result, cleanListener);
                        }
                    }
                });
            }
        });
    }

    public void clean(final ScanResult result, final CleanListener listener) {
        listener.onCleanStart();
        BackgroundThread.get().post(new Runnable() {
            @Override
            public void run() {
                ActivityManager am = activityManager();
                for (String pkg : result.packages) {
                    am.killBackgroundProcesses(pkg);
                }
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCleanFinished();
                    }
                });
            }
        });
    }

    /** Blocking scan of the running processes. */
    public ScanResult scanNow() {
        ScanResult result = new ScanResult();
        ActivityManager am = activityManager();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list yields an empty result: no packages and a memory size of 0.
        if (processes == null) {
            return result;
        }
        String self = AppGlobals.context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pkgList == null) {
                continue;
            }
            boolean counted = false;
            for (String pkg : info.pkgList) {
                // A package shared by several processes is listed once, and this app's own package
                // is never listed, so cleaning a scan's result leaves this app alone.
                if (pkg.equals(self) || result.packages.contains(pkg)) {
                    continue;
                }
                result.packages.add(pkg);
                counted = true;
            }
            // Memory is added only for processes that contributed at least one new package, so a
            // process whose packages were all listed already adds nothing.
            if (counted) {
                Debug.MemoryInfo[] mem = am.getProcessMemoryInfo(new int[]{info.pid});
                if (mem != null && mem.length > 0 && mem[0] != null) {
                    // getTotalPss is in kilobytes; multiplying by 1024L gives bytes in long
                    // arithmetic, so 2,048 kB becomes 2,097,152 bytes.
                    result.memorySize += mem[0].getTotalPss() * 1024L;
                }
            }
        }
        return result;
    }

    private static ActivityManager activityManager() {
        return (ActivityManager) AppGlobals.context.getSystemService(Context.ACTIVITY_SERVICE);
    }
}
