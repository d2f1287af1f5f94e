/*
 * Shows the apps the user installed, rebuilt from PackageManager on every resume and filtered to
 * non-system packages. Each row shows the version and formatted size. A tap opens the system
 * details page for that package through an intent, and the shared layout's action button opens the
 * APK file list.
 */
package com.galneto.cleaner.business.app.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseQuickAdapter;
import com.ludashi.framework.adapter.BaseViewHolder;
import com.ludashi.framework.base.BaseFrameActivity;

import java.util.ArrayList;
import java.util.List;

import appbase.env.runtime.global.AppGlobals;
import lib.sdk.function.appmanage.pkg.PkgRecord;
import module.sdk.ui.base.utils.CollectionUtils;

/**
 * The app manager: the apps the user installed, with version and size; a tap opens the system
 * page of the app, where it can be stopped or uninstalled. Its button opens the list of APK files.
 */
public class AppManageActivity extends BaseFrameActivity {

    public BaseQuickAdapter<PkgRecord, BaseViewHolder> adapter;
    public TextView emptyView;

    public static Intent createIntent() {
        return new Intent(AppGlobals.context, AppManageActivity.class);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_app_list);
        emptyView = findViewById(R.id.app_list_empty);
        emptyView.setText(R.string.app_manage_empty);
        // The shared layout's action button is made visible and turned into a link to the APK
        // clean screen.
        Button pkgButton = findViewById(R.id.app_list_action);
        pkgButton.setText(R.string.install_pkg_title);
        pkgButton.setVisibility(View.VISIBLE);
        pkgButton.setOnClickListener(v -> startActivity(InstallPkgCleanActivity.createIntent()));
        RecyclerView list = findViewById(R.id.app_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; onResume fills it, so nothing is queried during creation.
        adapter = new BaseQuickAdapter<PkgRecord, BaseViewHolder>(R.layout.item_app_download, new ArrayList<>()) {
            @Override
            public void convert(BaseViewHolder helper, PkgRecord item, int position) {
                helper.setText(R.id.tv_app_name, item.appName);
                helper.setText(R.id.tv_app_desc, item.versionName + "  " + CollectionUtils.formatSize(item.size, false));
            }
        };
        adapter.onItemClickListener = (a, view, position) -> {
            PkgRecord record = adapter.getItem(position);
            // Guards against getItem returning null for a position with no record.
            if (record != null) {
                // Uri.fromParts("package", name, null) gives a package URI such as
                // "package:com.example.app", the form the application details settings page
                // expects.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", record.packageName, null)));
            }
        };
        adapter.bindToRecyclerView(list);
    }

    /** Loads the list on every return, so an app uninstalled meanwhile is gone. */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.setData(loadApps());
        // Read from the adapter after setData, so the empty view follows the list just loaded.
        emptyView.setVisibility(adapter.data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on the main thread on each resume and builds a PkgRecord for every kept package.
     */
    private List<PkgRecord> loadApps() {
        PackageManager pm = getPackageManager();
        List<PkgRecord> records = new ArrayList<>();
        // Flags 0 asks for no extra package details.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            // Any package whose flags have the FLAG_SYSTEM bit set gives a non-zero AND and is
            // skipped, and so is one with no application info.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                records.add(new PkgRecord(pm, info));
            }
        }
        return records;
    }
}
