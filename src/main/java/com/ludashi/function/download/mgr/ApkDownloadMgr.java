package com.ludashi.function.download.mgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import app.framework.common.network.batch.ConfigRequestDispatcher;
import app.framework.common.thread.ThreadPools;
import feature.download.model.ApkDownloadInfo;
import framework.thread.MainThread;
import framework.utils.log.Logger;

/**
 * Downloads the APKs of offered apps into the app's download folder, one download per URL at a
 * time, and opens the installer when one is done if asked to.
 */
public class ApkDownloadMgr {

    private static final String TAG = "ApkDownloadMgr";
    private static final ApkDownloadMgr INSTANCE = new ApkDownloadMgr();

    public final ThreadPoolExecutor executor = ThreadPools.newExecutor(1, 2, "apk-download");
    /**
     * URLs being downloaded now.
     */
    public final Set<String> running = new HashSet<>();

    public static ApkDownloadMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads the APK of info unless it is already there or being downloaded; marks it
     * completed when done and then, with install, opens the installer.
     */
    public void startDownload(final ApkDownloadInfo info, final boolean install) {
        final File apk = info.getApkFile();
        if (apk.isFile()) {
            finished(info, install);
            return;
        }
        synchronized (running) {
            if (!running.add(info.apkUrl)) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File part = new File(apk.getPath() + ".part");
                boolean ok = false;
                try (InputStream in = ConfigRequestDispatcher.open(info.apkUrl).getInputStream();
                     OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    ok = true;
                } catch (IOException e) {
                    Logger.w(TAG, "download failed", info.apkUrl, e);
                }
                ok = ok && part.renameTo(apk);
                if (!ok) {
                    part.delete();
                }
                synchronized (running) {
                    running.remove(info.apkUrl);
                }
                if (ok) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            finished(info, install);
                        }
                    });
                }
            }
        });
    }

    private void finished(ApkDownloadInfo info, boolean install) {
        info.completed = true;
        if (install) {
            info.install();
        }
    }
}
