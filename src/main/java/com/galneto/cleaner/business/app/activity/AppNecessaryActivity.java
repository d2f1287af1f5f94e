/*
 * Fetches the server's list of recommended apps through ConfigRequestDispatcher, as the module
 * named "necessaryApps", and parses its "apps" array into ApkDownloadInfo items. Packages already
 * installed are dropped. The response handler hands the finished list to the main thread, which
 * fills the adapter and toggles the empty view unless the activity is already destroyed. Install
 * shows a toast and starts the download through ApkDownloadMgr.
 */
package com.galneto.cleaner.business.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseQuickAdapter;
import com.ludashi.framework.adapter.BaseViewHolder;
import com.ludashi.framework.base.BaseFrameActivity;
import com.ludashi.function.download.mgr.ApkDownloadMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cleaner.core.server.api.ApiHost;
import app.framework.common.network.batch.ConfigRequest;
import app.framework.common.network.batch.ConfigRequestDispatcher;
import appbase.env.runtime.global.AppGlobals;
import feature.download.model.ApkDownloadInfo;
import framework.thread.MainThread;
import module.sdk.ui.base.utils.CollectionUtils;

/**
 * Essential apps: the apps the server recommends, each to download and install.
 */
public class AppNecessaryActivity extends BaseFrameActivity {

    public BaseQuickAdapter<ApkDownloadInfo, BaseViewHolder> adapter;
    public TextView emptyView;

    public static Intent createIntent() {
        return new Intent(AppGlobals.context, AppNecessaryActivity.class);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_app_list);
        emptyView = findViewById(R.id.app_list_empty);
        emptyView.setText(R.string.app_necessary_empty);
        RecyclerView list = findViewById(R.id.app_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Created with no data; rows appear only once the response has been posted back.
        adapter = new BaseQuickAdapter<ApkDownloadInfo, BaseViewHolder>(R.layout.item_app_download, null) {
            @Override
            public void convert(BaseViewHolder helper, final ApkDownloadInfo item, int position) {
                helper.setText(R.id.tv_app_name, item.name);
                // The size is the server's string, shown as it came, while the other app screens
                // format a byte count.
                helper.setText(R.id.tv_app_desc, item.size);
                Button install = helper.getView(R.id.btn_app_install);
                install.setVisibility(View.VISIBLE);
                install.setText(R.string.app_download_install);
                install.setOnClickListener(v -> {
                    CollectionUtils.showToast(getString(R.string.app_download_start, item.name));
                    ApkDownloadMgr.getInstance().startDownload(item, true);
                });
            }
        };
        adapter.bindToRecyclerView(list);
        // A one-element list holds the single request; the explicit type argument gives the list
        // its ConfigRequest element type.
        ConfigRequestDispatcher.requestAll(this, ApiHost.INSTANCE, Collections.<ConfigRequest>singletonList(new ConfigRequest() {
            @Override
            public String getModuleName() {
                return "necessaryApps";
            }

            @Override
            public boolean onResponse(boolean success, JSONObject data) {
                // A null data object leaves apps null, so the loop below never runs and an empty
                // list is posted, which shows the empty view.
                JSONArray apps = data == null ? null : data.optJSONArray("apps");
                final List<ApkDownloadInfo> items = new ArrayList<>();
                for (int i = 0; apps != null && i < apps.length(); i++) {
                    JSONObject app = apps.optJSONObject(i);
                    // Built from the entry's id, packageName and apkUrl, with null as the fourth
                    // argument; name and size are set afterwards.
                    ApkDownloadInfo info = new ApkDownloadInfo(app.optString("id"), app.optString("packageName"),
                            app.optString("apkUrl"), null);
                    info.name = app.optString("name");
                    info.size = app.optString("size");
                    // Only apps not installed on the device are offered.
                    if (!CollectionUtils.isAppInstalled(info.packageName)) {
                        items.add(info);
                    }
                }
                // Views are touched only inside the posted runnable, so the parsing above may run
                // on any thread.
                MainThread.post(() -> {
                    // A response arriving after the screen closed is dropped instead of updating
                    // views that are gone.
                    if (!destroyed) {
                        adapter.setData(items);
                        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
                // Returns the success flag it was given, whatever the parse produced.
                return success;
            }
        }));
    }
}
