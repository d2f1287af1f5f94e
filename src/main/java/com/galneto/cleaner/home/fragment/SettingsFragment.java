/*
 * Backs the "mine" tab: it inflates a list of entries and sends each tap either to another screen,
 * to an update check, or to nothing, logging a "mine" event for most of them. The resumed and
 * visibleToUser flags are set from separate lifecycle callbacks, and "tab_show" is logged only
 * once both are true, by whichever callback completes the pair. Update-check state sits in a
 * lazily created UpdateChecker, which onDestroy tears down.
 */
package com.galneto.cleaner.home.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.cleaner.business.app.activity.AppDownloadActivity;
import com.galneto.cleaner.business.setting.AccountActivity;
import com.galneto.cleaner.business.setting.SettingActivity;
import com.galneto.cleaner.business.settings.activity.AboutUsActivity;
import com.galneto.cleaner.business.ui.LudashiBrowserActivity;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFragment;
import com.ludashi.function.feed.FeedBackWebActivity;

import appbase.env.runtime.global.AppGlobals;
import framework.thread.MainThread;
import lib.base.common.util.ClickUtils;
import lib.base.common.util.RandomUtils;
import module.sdk.ui.base.utils.CollectionUtils;
import lib.base.function.dialog.UpdateDialog;
import core.framework.function.stats.EventTracker;
import lib.base.function.update.UpdateChecker;
import lib.base.function.update.download.UpdateReceiver;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created on the first tap of the update entry and reused by later taps, so its dialog and
     * check runnable carry over between checks.
     */
    public UpdateChecker updateChecker;
    public TextView accountText;

    /**
     * The random query value is computed once, when the class is initialised, so both agreement
     * URLs stay the same for the life of the process.
     */
    public static final String userAgreementUrl = "http://sjapi.cleaner.example/cms/clear/jssjgj/page/cpxy.jssjgj.html?k=" + Math.abs(RandomUtils.random.nextInt());
    public static final String privacyPolicyUrl = "http://sjapi.cleaner.example/cms/clear/jssjgj/page/yhxy.jssjgj.html?k=" + Math.abs(RandomUtils.random.nextInt());
    /**
     * Updated from setUserVisibleHint; paired with resumed, which is updated from onResume and
     * onPause.
     */
    public boolean visibleToUser = false;
    public boolean resumed = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Covers a tab switch while the fragment is already resumed; onResume covers the opposite
        // order, so one showing logs one event.
        if (resumed && visibleToUser) {
            EventTracker.getInstance().onEvent("mine", "tab_show");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Covers a resume while the tab is already the visible one.
        if (visibleToUser) {
            EventTracker.getInstance().onEvent("mine", "tab_show");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With resumed cleared, visibility changes while paused log nothing.
        resumed = false;
    }

    /**
     * 获取个人中心页实例
     *
     * @return 本页面实例
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取本页面布局
     * @return 本页面布局
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        rootView.findViewById(R.id.setting_entrance).setOnClickListener(this);
        rootView.findViewById(R.id.user_account).setOnClickListener(this);
        rootView.findViewById(R.id.download_manager).setOnClickListener(this);
        rootView.findViewById(R.id.about_us).setOnClickListener(this);
        rootView.findViewById(R.id.tv_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.user_agreement).setOnClickListener(this);
        rootView.findViewById(R.id.user_agreement_privacy).setOnClickListener(this);
        rootView.findViewById(R.id.tv_check_update).setOnClickListener(this);
        // The account entry is both a click target and the TextView kept in accountText.
        accountText = rootView.findViewById(R.id.user_account);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils treats as too fast are dropped before any event is logged or screen
        // opened.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Cases that break share the single startActivity at the end; cases that return have
        // either launched their own screen or do nothing.
        Intent intent;
        switch (v.getId()) {
            case R.id.setting_entrance:
                EventTracker.getInstance().onEvent("mine","set");
                intent = new Intent(getContext(), SettingActivity.class);
                break;
            case R.id.user_account:
                // Started through the host activity with request code 1366, so the result is
                // delivered to that activity's onActivityResult rather than to this fragment.
                activity.startActivityForResult(new Intent(getContext(), AccountActivity.class), 1366);
                return;
            case R.id.download_manager:
                EventTracker.getInstance().onEvent("mine", "download");
                startActivity(new Intent(activity, AppDownloadActivity.class));
                return;
            case R.id.about_us:
                EventTracker.getInstance().onEvent("mine", "us");
                intent = new Intent(activity, AboutUsActivity.class);
                break;
            case R.id.tv_feedback:
                EventTracker.getInstance().onEvent("mine", "feedback");
                intent = FeedBackWebActivity.createIntent(0, "http://www1.cleaner.example/service/wap.html?from=mznqlds", "", "", "");
                break;
            case R.id.user_agreement:
                EventTracker.getInstance().onEvent("mine", "policy");
                intent = LudashiBrowserActivity.createIntent(userAgreementUrl);
                break;
            case R.id.user_agreement_privacy:
                EventTracker.getInstance().onEvent("mine", "policy");
                intent = LudashiBrowserActivity.createIntent(privacyPolicyUrl);
                break;
            case R.id.tv_check_update:
                EventTracker.getInstance().onEvent("mine", "update");
                if (updateChecker == null) {
                    updateChecker = new UpdateChecker();
                }
                // The checker is created before this test, so it exists even when the device is
                // offline and no check runs.
                if (!CollectionUtils.isNetworkAvailable()) {
                    CollectionUtils.showToast(com.ludashi.function.R.string.network_send_error);
                    return;
                }
                // Re-assigned on each tap because a new dialog is built from this activity.
                updateChecker.activity = activity;
                // 只允许同时进行一次检查
                if (updateChecker.checking.compareAndSet(false, true)) {
                    // Any leftover task from an earlier check is cancelled and cleared before a
                    // new check starts.
                    AsyncTask checkTask = updateChecker.checkTask;
                    if (checkTask != null) {
                        checkTask.cancel(true);
                        updateChecker.checkTask = null;
                    }
                    // A failure while building or showing the dialog is only printed, so the
                    // delayed check is still posted.
                    try {
                        if (updateChecker.dialog == null) {
                            updateChecker.dialog = new UpdateDialog(updateChecker.activity);
                        }
                        updateChecker.dialog.messageView.setText(AppGlobals.context.getResources().getString(com.ludashi.function.R.string.update_checking));
                        updateChecker.dialog.show();
                        updateChecker.dialog.startLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The check runs on the main thread one second later; onDestroy removes it if
                    // it is still pending.
                    MainThread.handler.postDelayed(updateChecker.checkRunnable, 1000L);
                }
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup only applies if the update entry was tapped. It stops the receiver, the
        // pending check and the dialog from outliving the fragment.
        if (updateChecker != null) {
            UpdateReceiver updateReceiver = updateChecker.updateReceiver;
            if (updateReceiver != null) {
                // Unregistered through the application context.
                AppGlobals.context.unregisterReceiver(updateReceiver.receiver);
            }
            MainThread.handler.removeCallbacks(updateChecker.checkRunnable);
            if (updateChecker.dialog != null) {
                updateChecker.dialog.dismiss();
            }
        }
    }
}
