/*
 * Scans storage on a background thread. findApks walks the external storage root and the download
 * folder, records each .apk path once and reads each archive's package name, then posts the items
 * back to the main thread. Selection lives in each item's selected flag. refreshSelection counts
 * those flags to label and enable the clean button and to toggle the empty view. Clean deletes the
 * checked paths in the background, then posts an InstallFinishRunnable built with this activity.
 * finishListener drops rows whose file is gone, re-counts and reports how many were removed.
 */
package com.galneto.cleaner.business.app.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.app.adapter.InstallPkgAdapter;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;
import com.ludashi.function.appmanage.pkgclean.BaseInstallPkgAdapter;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.lockscreen.banner.AppHelper;
import appbase.env.runtime.global.AppGlobals;
import framework.thread.MainThread;
import install.click.InstallFinishRunnable;
import install.click.InstallItemChangedRunnable;
import install.dialog.InstallPkgDesDialog;
import install.model.InstallPkgItem;
import module.common.base.thread.BackgroundThread;
import module.sdk.ui.base.utils.CollectionUtils;

/**
 * Lists the APK files on the phone's storage, marks those whose app is installed as safe to
 * delete, and deletes the checked ones. A tap on a row shows the package and offers to install it.
 */
public class InstallPkgCleanActivity extends BaseFrameActivity implements BaseInstallPkgAdapter.Callback<InstallPkgItem> {

    /**
     * Each root is depth 0 and a folder is entered only while depth is below 5. Files five folder
     * levels down are found, as in root/a/b/c/d/e/x.apk, but folders inside e are not opened.
     */
    private static final int MAX_DEPTH = 5;

    public InstallPkgAdapter installPkgAdapter;
    public FinishListener finishListener;
    public TextView emptyView;
    public Button cleanButton;

    public interface FinishListener {
        void onFinish(boolean success);
    }

    public static Intent createIntent() {
        return new Intent(AppGlobals.context, InstallPkgCleanActivity.class);
    }

    /**
     * A static accessor, so helper classes that hold this activity can reach its adapter.
     */
    public static InstallPkgAdapter getAdapter(InstallPkgCleanActivity activity) {
        return activity.installPkgAdapter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_app_list);
        emptyView = findViewById(R.id.app_list_empty);
        emptyView.setText(R.string.install_pkg_empty);
        cleanButton = findViewById(R.id.app_list_action);
        cleanButton.setVisibility(View.VISIBLE);
        cleanButton.setOnClickListener(v -> clean());
        RecyclerView list = findViewById(R.id.app_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        installPkgAdapter = new InstallPkgAdapter(new ArrayList<>());
        // Routes check changes and row taps from the adapter to onCheckChanged and onItemClick
        // here.
        installPkgAdapter.callback = this;
        installPkgAdapter.bindToRecyclerView(list);
        finishListener = success -> {
            // The count before pruning is kept, so the toast can report how many rows went. For
            // example, 5 rows with 3 files deleted leaves 2 rows, and the toast shows 3. A file
            // that failed to delete keeps its row.
            int before = installPkgAdapter.data.size();
            // Removing through the iterator is what lets rows go while the list is being walked;
            // list.remove inside a for-each would throw ConcurrentModificationException.
            for (Iterator<InstallPkgItem> it = installPkgAdapter.data.iterator(); it.hasNext(); ) {
                if (!new File(it.next().info.path).exists()) {
                    it.remove();
                }
            }
            installPkgAdapter.notifyDataSetChanged();
            refreshSelection();
            CollectionUtils.showToast(getString(R.string.install_pkg_cleaned, before - installPkgAdapter.data.size()));
        };
        // Run before the scan, so the button reads zero and is disabled, and the empty view shows,
        // until results arrive.
        refreshSelection();
        BackgroundThread.get().post(() -> {
            List<InstallPkgItem> items = new ArrayList<>();
            // One seen list is shared by both walks, so an APK reachable from both roots is listed
            // once. If the download folder lies within reach under external storage, its files are
            // skipped on the second walk.
            List<String> seen = new ArrayList<>();
            findApks(Environment.getExternalStorageDirectory(), 0, items, seen);
            findApks(AppHelper.getApkDownloadDir(), 0, items, seen);
            MainThread.post(() -> {
                // Results that arrive after the screen closed are dropped.
                if (!destroyed) {
                    installPkgAdapter.setData(items);
                    refreshSelection();
                }
            });
        });
    }

    private void findApks(File dir, int depth, List<InstallPkgItem> items, List<String> seen) {
        // A null directory, or one that listFiles cannot read (null), ends this branch quietly.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Hidden entries are skipped, and a hidden folder is not entered at all.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    findApks(file, depth + 1, items, seen);
                }
            } else if (file.getName().toLowerCase().endsWith(".apk") && !seen.contains(file.getAbsolutePath())) {
                seen.add(file.getAbsolutePath());
                TrashInfo info = new TrashInfo();
                info.path = file.getAbsolutePath();
                info.type = TrashInfo.TYPE_APK;
                info.size = file.length();
                // An archive that cannot be parsed gives null, which leaves packageName null; the
                // details dialog then shows an empty string.
                PackageInfo pkg = getPackageManager().getPackageArchiveInfo(info.path, 0);
                info.packageName = pkg == null ? null : pkg.packageName;
                items.add(new InstallPkgItem(info));
            }
        }
    }

    /**
     * Shows how many packages are checked on the delete button, and the empty view for no packages.
     */
    public void refreshSelection() {
        int selected = 0;
        for (InstallPkgItem item : installPkgAdapter.data) {
            if (item.selected) {
                selected++;
            }
        }
        cleanButton.setText(getString(R.string.install_pkg_clean, selected));
        cleanButton.setEnabled(selected > 0);
        emptyView.setVisibility(installPkgAdapter.data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void clean() {
        // Paths are collected on the main thread, so the background task never reads the adapter's
        // list.
        List<String> paths = new ArrayList<>();
        for (InstallPkgItem item : installPkgAdapter.data) {
            if (item.selected) {
                paths.add(item.info.path);
            }
        }
        BackgroundThread.get().post(() -> {
            for (String path : paths) {
                // The delete result is ignored; finishListener judges success by whether the file
                // still exists.
                new File(path).delete();
            }
            MainThread.post(new InstallFinishRunnable(this));
        });
    }

    @Override
    public void onCheckChanged(InstallPkgItem item) {
        // The row's index is looked up now and handed to the runnable posted to the main thread.
        MainThread.post(new InstallItemChangedRunnable(this, installPkgAdapter.data.indexOf(item)));
    }

    @Override
    public void onItemClick(InstallPkgItem item, int position) {
        InstallPkgDesDialog dialog = new InstallPkgDesDialog(this);
        dialog.item = item;
        // The size shown is read from the file at tap time, not taken from the size stored at
        // scan.
        File file = new File(item.info.path);
        dialog.appNameView.setText(file.getName());
        LayoutInflater inflater = getLayoutInflater();
        dialog.descContainer.addView(dialog.createDescView(inflater, getString(R.string.install_pkg_des_package),
                item.info.packageName == null ? "" : item.info.packageName));
        dialog.descContainer.addView(dialog.createDescView(inflater, getString(R.string.install_pkg_des_size),
                CollectionUtils.formatSize(file.length(), false)));
        dialog.descContainer.addView(dialog.createDescView(inflater, getString(R.string.install_pkg_des_path), item.info.path));
        dialog.show();
    }
}
