/*
 * Finds duplicate files under the external storage directory on a thread of its own. start walks
 * the tree depth first, collects the non-empty files and posts the running count to onProgress. It
 * then groups the files by size and, within each size, by the MD5 of their content, and posts the
 * groups of two or more files to onFinished. pause, resume and stop set volatile flags that the
 * walk checks before each directory entry; a paused walk blocks in wait() until resume or stop
 * calls notifyAll.
 */
package lib.cleaner.app.module.clean.repeat;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import framework.thread.MainThread;

/**
 * Finds duplicate files on the external storage: files of the same size whose contents have the
 * same MD5. The walk runs on its own thread and can be paused, resumed or stopped; a stopped walk
 * still groups the files it reached. Callbacks run on the main thread.
 */
public class RepeatScanHelper {

    public interface Callback {
        void onProgress(int scannedCount);

        /** Each group holds two or more files with the same content, in path order. */
        void onFinished(List<List<File>> groups);
    }

    private final Callback callback;
    /**
     * Filled by the walk thread and read by group on that same thread once the walk ends.
     */
    private final List<File> files = new ArrayList<>();
    private volatile boolean paused;
    private volatile boolean stopped;

    public RepeatScanHelper(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                walk(Environment.getExternalStorageDirectory());
                final List<List<File>> groups = group();
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinished(groups);
                    }
                });
            }
        }, "repeat-scan").start();
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        notifyAll();
    }

    /** Ends the walk early; the files reached so far are still grouped. */
    public synchronized void stop() {
        stopped = true;
        // Calling resume wakes a walk blocked by pause, so it sees the stop flag and returns.
        resume();
    }

    private synchronized void waitWhilePaused() {
        while (paused) {
            try {
                wait();
            } catch (InterruptedException e) {
                // An interrupt ends the wait even while the walk is paused, and the walk then goes
                // on.
                return;
            }
        }
    }

    private void walk(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            waitWhilePaused();
            // Each recursion level checks the flag at its next entry, so a stop unwinds the whole
            // walk and leaves the files found so far for grouping.
            if (stopped) {
                return;
            }
            if (child.isDirectory()) {
                walk(child);
            } else if (child.length() > 0) {
                files.add(child);
                // The count is copied into a final local, so each posted progress reports the size
                // at that moment, for example 1, 2 and 3, and not what the list holds when the
                // post runs.
                final int count = files.size();
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(count);
                    }
                });
            }
        }
    }

    private List<List<File>> group() {
        Map<Long, List<File>> bySize = new HashMap<>();
        for (File file : files) {
            List<File> same = bySize.get(file.length());
            if (same == null) {
                same = new ArrayList<>();
                bySize.put(file.length(), same);
            }
            same.add(file);
        }
        List<List<File>> groups = new ArrayList<>();
        for (List<File> same : bySize.values()) {
            // Only sizes shared by two or more files are hashed, so a file whose size is unique is
            // never read.
            if (same.size() < 2) {
                continue;
            }
            Map<String, List<File>> byHash = new HashMap<>();
            for (File file : same) {
                String hash = md5(file);
                // A file that can't be read is dropped from its size group, and the rest of the
                // scan goes on.
                if (hash == null) {
                    continue;
                }
                List<File> group = byHash.get(hash);
                if (group == null) {
                    group = new ArrayList<>();
                    byHash.put(hash, group);
                }
                group.add(file);
            }
            for (List<File> group : byHash.values()) {
                if (group.size() > 1) {
                    // Sorting uses File's natural order, which gives each group the path order
                    // onFinished promises.
                    Collections.sort(group);
                    groups.add(group);
                }
            }
        }
        return groups;
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 gives a
                // 32-character string.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
