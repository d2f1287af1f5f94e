/*
 * Lists the APK files that AppDownloadManager.load finds in the download folder. Each row shows
 * the name and formatted size, with an install button and a delete button. Delete opens a
 * DownloadWarnDialog whose buttons are listener objects built with only this activity.
 * selectedTask, deleteDialog and dialogShowing therefore carry the state those listeners and this
 * class share. The empty view and the list swap visibility once, at creation.
 */
package com.galneto.cleaner.business.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.app.model.AppDownloadManager;
import com.galneto.extreme.R;
import com.ludashi.framework.adapter.BaseQuickAdapter;
import com.ludashi.framework.adapter.BaseViewHolder;
import com.ludashi.framework.base.BaseFrameActivity;

import install.click.AppDownloadCancelListener;
import install.click.AppDownloadDeleteListener;
import install.dialog.DownloadWarnDialog;
import module.sdk.ui.base.utils.CollectionUtils;

/**
 * The download manager: the app packages the app has downloaded, each to install or delete.
 */
public class AppDownloadActivity extends BaseFrameActivity {

    public AppDownloadManager downloadManager = new AppDownloadManager();
    /**
     * Holds the task the open dialog is about. The dialog's listeners are given only this
     * activity, not the task.
     */
    public AppDownloadManager.Task selectedTask;
    public DownloadWarnDialog deleteDialog;
    /**
     * While true, showDeleteDialog returns at once, so a second tap cannot stack another dialog.
     * This class only ever sets it to true.
     */
    public boolean dialogShowing;
    public View emptyView;
    public View contentView;
    public BaseQuickAdapter<AppDownloadManager.Task, BaseViewHolder> adapter;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_app_list);
        // The layout's empty view is a TextView, hence the cast before its text is set.
        emptyView = findViewById(R.id.app_list_empty);
        ((TextView) emptyView).setText(R.string.app_download_empty);
        RecyclerView list = findViewById(R.id.app_list);
        contentView = list;
        list.setLayoutManager(new LinearLayoutManager(this));
        // Loading runs before the adapter is built, so the adapter is constructed with the filled
        // task list.
        downloadManager.load();
        adapter = new BaseQuickAdapter<AppDownloadManager.Task, BaseViewHolder>(R.layout.item_app_download, downloadManager.tasks) {
            @Override
            public void convert(BaseViewHolder helper, final AppDownloadManager.Task item, int position) {
                helper.setText(R.id.tv_app_name, item.appName);
                helper.setText(R.id.tv_app_desc, CollectionUtils.formatSize(item.size, false));
                Button install = helper.getView(R.id.btn_app_install);
                install.setVisibility(View.VISIBLE);
                install.setText(R.string.app_download_install);
                // Installs from the file path stored in the task; the other arguments are passed
                // as null and false.
                install.setOnClickListener(v -> CollectionUtils.installApk(item.path, null, false, false));
                View delete = helper.getView(R.id.btn_app_delete);
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(v -> showDeleteDialog(item));
            }
        };
        adapter.bindToRecyclerView(list);
        // Worked out once, at creation, from the list as loaded; nothing in this class redoes it
        // after a delete.
        boolean empty = downloadManager.tasks.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        contentView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks before the task's file is deleted: the left button keeps it, the right one deletes it.
     */
    public void showDeleteDialog(AppDownloadManager.Task task) {
        if (dialogShowing) {
            return;
        }
        // The task is stored before the dialog exists, so it is already set whichever button is
        // pressed.
        selectedTask = task;
        deleteDialog = new DownloadWarnDialog(this);
        deleteDialog.titleView.setText(R.string.app_download_delete_title);
        deleteDialog.messageView.setText(getString(R.string.app_download_delete_msg, task.appName));
        deleteDialog.leftButton.setText(R.string.app_download_cancel);
        deleteDialog.rightButton.setText(R.string.app_download_delete);
        deleteDialog.leftListener = new AppDownloadCancelListener(this);
        deleteDialog.rightListener = new AppDownloadDeleteListener(this);
        dialogShowing = true;
        deleteDialog.show();
    }
}
