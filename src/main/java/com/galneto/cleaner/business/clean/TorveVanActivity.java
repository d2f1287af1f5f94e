/*
 * Repeat-file scan and clean screen built on BaseRepeatActivity. createIntent goes through
 * ApplyPermissionActivity, with this screen as the jump target and MainActivity as the back
 * target. On create it logs the scan start, registers a local broadcast receiver that finishes the
 * screen, and installs TorveVan listener objects on the inherited views and listener fields;
 * onDestroy unregisters the receiver. Starting the clean requests the type-14 interstitial. The
 * finished result's group count and trash size go to CommonResultActivity as result type 14.
 */
package com.galneto.cleaner.business.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.clean.sdk.repeat.BaseRepeatActivity;
import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.cleaner.home.MainActivity;

import appbase.env.runtime.global.AppGlobals;
import lib.cleaner.app.module.clean.repeat.RepeatScanHelper;
import app.lockscreen.banner.AppHelper;
import app.result.config.ResultAdManager;
import lib.cleansdk.core.repeat.scan.model.RepeatGroupResult;
import core.framework.function.stats.EventTracker;
import torvevan.listener.TorveVanActionListener;
import torvevan.listener.TorveVanBackListener;
import torvevan.listener.TorveVanCancelListener;
import torvevan.listener.TorveVanClickListener;
import torvevan.listener.TorveVanDeleteCloseListener;
import torvevan.listener.TorveVanDeleteListener;
import torvevan.listener.TorveVanEmptyListener;

public class TorveVanActivity extends BaseRepeatActivity {
    public static Intent createIntent(Context context) {
        return new Intent(AppGlobals.context, ApplyPermissionActivity.class)
                .putExtra("extra_key_jump", new Intent(context, TorveVanActivity.class))
                .putExtra("extra_key_jump_back", MainActivity.createIntent());
    }

    @Override
    public void onCleanFinished(RepeatGroupResult result) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_repeat_file_group", result.fileGroup);
        bundle.putLong("extra_repeat_file_trash_size", result.trashSize);
        startActivity(CommonResultActivity.createResultIntent(14, bundle));
        finish();
    }

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        // super.onCreateContent runs first. backView, actionButton and emptyView must already be
        // set by then, or the setOnClickListener calls below throw.
        super.onCreateContent(savedInstanceState);
        AppHelper.loadAdsConfig();
        EventTracker.getInstance().onEvent("files", "start_scan");
        // Registered with the application context's LocalBroadcastManager, the same instance
        // onDestroy unregisters from. Any local broadcast with this action finishes the screen.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(finishReceiver, new IntentFilter("com.ludashi.benchmark.business.clear.ui.repeatactivity.finish"));

        backView.setOnClickListener(new TorveVanBackListener(this));
        actionButton.setOnClickListener(new TorveVanClickListener(this));
        emptyView.setOnClickListener(new TorveVanEmptyListener(this));
        continueListener = new TorveVanActionListener(this);
        quitListener = new TorveVanCancelListener(this);
        deleteListener = new TorveVanDeleteListener(this);
        deleteCloseListener = new TorveVanDeleteCloseListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(finishReceiver);
    }

    @Override
    public void onStartClean() {
        super.onStartClean();
        ResultAdManager.getInstance().loadAndShowAd(this, 14, "repeat_file_chaping", false);
    }

    public RepeatScanHelper scanHelper;

    /**
     * Sets scanning back to true before resuming the task, then restarts the animation of the page
     * the pager is currently showing.
     */
    public static void resumeScan(TorveVanActivity activity) {
        activity.scanning = true;
        activity.scanTask.resume();
        // Any exception from finding or resuming the current page, such as an index outside pages,
        // is ignored, so the scan still resumes.
        try {
            //恢复当前页面暂停的动画
            activity.pages.get(activity.viewPager.getCurrentItem()).resumeAnimation();
        } catch (Exception e) {
            // 当前页面不可用时忽略
        }
    }

    /**
     * requestFinishScan and triggerFinishScan both just call finishScan on the given activity.
     */
    public static void requestFinishScan(TorveVanActivity activity) {
        activity.finishScan();
    }

    public static void triggerFinishScan(TorveVanActivity activity) {
        activity.finishScan();
    }

    /**
     * The anonymous receiver holds a reference to this activity, so it must be unregistered in
     * onDestroy to release it.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TorveVanActivity.this.finish();
        }
    };
}
