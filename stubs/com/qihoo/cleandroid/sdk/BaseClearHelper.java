// Stand-in for the cleaning SDK's BaseClearHelper (com.qihoo.cleandroid): a small engine that walks
// the app's storage (external storage and the app's cache folders) on a worker thread, collects
// junk (files in cache folders, temporary and log files, APK files, empty folders), sums their
// sizes and deletes the selected items. Subclasses may choose other roots and rules.
package com.qihoo.cleandroid.sdk;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BaseClearHelper {

    private final Context context;
    private final List<TrashInfo> categoryList = new ArrayList<>();
    private IClear.ICallbackScan scanCallback;
    private IClear.ICallbackClear clearCallback;
    private Handler handler = new Handler(Looper.getMainLooper());
    private volatile Object scanToken;
    private long size;
    private long selectedSize;
    private final String[] folders;

    public BaseClearHelper(Context context) {
        this(context, (String[]) null);
    }

    /** A helper for these folders under external storage, where every file counts. */
    public BaseClearHelper(Context context, String... folders) {
        this.context = context.getApplicationContext();
        this.folders = folders;
    }

    /** Callbacks run on handler's thread (the main thread when null). */
    public void registerCallback(IClear.ICallbackScan scan, IClear.ICallbackClear clear, Handler handler) {
        scanCallback = scan;
        clearCallback = clear;
        if (handler != null) {
            this.handler = handler;
        }
    }

    public List<TrashInfo> getCategoryList() {
        return categoryList;
    }

    /** The found files by category (QQ/WeChat pages): one per folder that holds them. */
    public List<CategoryInfo> getCategoryInfoList() {
        Map<String, CategoryInfo> categories = new LinkedHashMap<>();
        synchronized (categoryList) {
            for (TrashInfo info : categoryList) {
                CategoryInfo category = categories.computeIfAbsent(new File(info.path).getParentFile().getName(), name -> {
                    CategoryInfo created = new CategoryInfo();
                    created.name = name;
                    return created;
                });
                category.size += info.size;
                category.paths.add(info.path);
            }
        }
        return new ArrayList<>(categories.values());
    }

    /** The folders a scan walks. */
    private List<File> getScanRoots() {
        List<File> roots = new ArrayList<>();
        if (folders != null) {
            for (String folder : folders) {
                roots.add(new File(Environment.getExternalStorageDirectory(), folder));
            }
            return roots;
        }
        roots.add(Environment.getExternalStorageDirectory());
        roots.add(context.getCacheDir());
        return roots;
    }

    /** The junk type of a file (0 when it is not junk); inCache tells it lies in a cache folder. */
    private int classify(File file, boolean inCache) {
        String name = file.getName().toLowerCase(Locale.US);
        if (folders != null) {
            return TrashInfo.TYPE_SPECIAL;
        }
        if (inCache) {
            return TrashInfo.TYPE_CACHE;
        }
        if (name.endsWith(".tmp") || name.endsWith(".temp") || name.endsWith(".log")) {
            return TrashInfo.TYPE_TEMP;
        }
        if (name.endsWith(".apk")) {
            return TrashInfo.TYPE_APK;
        }
        return 0;
    }

    /** Whether empty folders count as junk. */
    private boolean collectEmptyFolders() {
        return folders == null;
    }

    public void scan() {
        final Object token = new Object();
        synchronized (categoryList) {
            scanToken = token;
            categoryList.clear();
            size = 0;
            selectedSize = 0;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (scanCallback != null) {
                    scanCallback.onStart();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<File> tasks = new ArrayList<>();
                for (File root : getScanRoots()) {
                    File[] children = root == null ? null : root.listFiles();
                    if (children != null) {
                        for (File child : children) {
                            tasks.add(child);
                        }
                    }
                }
                final int max = tasks.size();
                for (int i = 0; i < max && scanToken == token; i++) {
                    final File task = tasks.get(i);
                    final int index = i + 1;
                    final long before = size;
                    walk(task, isCacheName(task.getParentFile()), token);
                    final long found = size - before;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (scanCallback != null && scanToken == token) {
                                scanCallback.onProgressUpdate(index, max, task.getPath());
                                scanCallback.onSingleTaskEnd(index, found, System.currentTimeMillis());
                            }
                        }
                    });
                }
                final boolean canceled = scanToken != token;
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A scan replaced by a newer one ends silently.
                        if (scanCallback != null && (scanToken == token || scanToken == null)) {
                            scanCallback.onAllTaskEnd(canceled);
                        }
                    }
                });
            }
        }, "trash-scan").start();
    }

    /** Stops a running scan; it ends with onAllTaskEnd(true). */
    public void cancelScan() {
        scanToken = null;
    }

    private static boolean isCacheName(File dir) {
        if (dir == null) {
            return false;
        }
        String name = dir.getName().toLowerCase(Locale.US);
        return name.equals("cache") || name.equals(".cache");
    }

    private void walk(File file, boolean inCache, Object token) {
        if (scanToken != token) {
            return;
        }
        if (file.isDirectory()) {
            boolean cache = inCache || isCacheName(file);
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            if (children.length == 0 && collectEmptyFolders()) {
                add(file, TrashInfo.TYPE_EMPTY_FOLDER, 0, token);
            }
            for (File child : children) {
                walk(child, cache, token);
            }
            return;
        }
        int type = classify(file, inCache);
        if (type != 0) {
            add(file, type, file.length(), token);
        }
    }

    private void add(File file, int type, long length, final Object token) {
        final TrashInfo info = new TrashInfo();
        info.path = file.getAbsolutePath();
        info.type = type;
        info.size = length;
        final long total;
        final long selected;
        synchronized (categoryList) {
            if (scanToken != token) {
                return;
            }
            categoryList.add(info);
            size += length;
            selectedSize += length;
            total = size;
            selected = selectedSize;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (scanCallback != null && scanToken == token) {
                    scanCallback.onFoundJunk(info.type, total, selected, info);
                    scanCallback.onFoundJunk(total, selected, info);
                }
            }
        });
    }

    /** Deletes the selected items on a worker thread and takes them off the list. */
    public void clear() {
        cancelScan();
        post(new Runnable() {
            @Override
            public void run() {
                if (clearCallback != null) {
                    clearCallback.onStart();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (categoryList) {
                    Iterator<TrashInfo> it = categoryList.iterator();
                    while (it.hasNext()) {
                        TrashInfo info = it.next();
                        if (info.isSelected) {
                            delete(new File(info.path));
                            it.remove();
                        }
                    }
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (clearCallback != null) {
                            clearCallback.onFinish(false);
                        }
                    }
                });
            }
        }, "trash-clear").start();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private void post(Runnable r) {
        handler.post(r);
    }
}
