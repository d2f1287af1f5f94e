/*
 * Scans the download folder into the reused, final tasks list, which load empties first. Files are
 * sorted newest first by modification time and only regular .apk files are kept. Each file's label
 * is read from its archive through PackageManager, and the file name is used when the archive
 * cannot be parsed. remove deletes the file and drops the task.
 */
package com.galneto.cleaner.business.app.model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.lockscreen.banner.AppHelper;
import appbase.env.runtime.global.AppGlobals;

/**
 * The app packages the app has downloaded (the APK files in its download folder), newest first.
 */
public class AppDownloadManager {

    public final List<Task> tasks = new ArrayList<>();

    public static class Task {
        public String appName;
        public String path;
        public long size;
    }

    public void load() {
        tasks.clear();
        // A missing or unreadable folder gives null, which leaves tasks empty.
        File[] files = AppHelper.getApkDownloadDir().listFiles();
        if (files == null) {
            return;
        }
        PackageManager pm = AppGlobals.context.getPackageManager();
        // Comparing b to a gives descending order: a file modified at 200 comes before one
        // modified at 100.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            if (!file.isFile() || !file.getName().toLowerCase().endsWith(".apk")) {
                continue;
            }
            Task task = new Task();
            task.path = file.getAbsolutePath();
            task.size = file.length();
            task.appName = file.getName();
            PackageInfo info = pm.getPackageArchiveInfo(task.path, 0);
            if (info != null && info.applicationInfo != null) {
                // Pointing the application info at the archive's path lets loadLabel read the
                // label from that file's resources.
                info.applicationInfo.sourceDir = task.path;
                info.applicationInfo.publicSourceDir = task.path;
                task.appName = String.valueOf(info.applicationInfo.loadLabel(pm));
            }
            tasks.add(task);
        }
    }

    /**
     * Deletes the task's file and drops it from the list.
     */
    public void remove(Task task) {
        // The delete result is ignored; the task leaves the list even if the file remains.
        new File(task.path).delete();
        tasks.remove(task);
    }
}
