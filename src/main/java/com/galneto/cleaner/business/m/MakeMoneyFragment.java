/*
 * Hosts the earn-money task list and connects it to the shared MakeMoneyPresenter singleton.
 * onCreateView clears the presenter's loaded tasks, builds the list with a footer spacer, and
 * registers this fragment as the presenter's callback and monitor listener; onDestroyView disposes
 * pending work and clears both links again. Tasks reload when the fragment is both resumed and
 * visible to the user, and on every system date change. A rewarded video started with request code
 * 9999 leads, on result code 1000, to a follow-up request to the task API. Sign-in results arrive
 * through onSignInResult and onDoubleRewardResult, which both reuse one SignRewardDialog.
 */
package com.galneto.cleaner.business.m;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.cleaner.business.m.adapter.MakeMoneyListAdapter;
import com.galneto.extreme.R;
import com.ludashi.business.ad.AdsConfig;
import com.ludashi.framework.base.BaseFragment;

import appbase.env.runtime.global.AppGlobals;
import modules.cleaner.app.business.money.RefreshClickListener;
import modules.cleaner.app.business.money.TaskItemClickListener;
import modules.cleaner.app.business.money.TaskScrollCallback;
import app.reward.dialog.CloseClickListener;
import app.reward.dialog.NegativeButtonListener;
import app.reward.dialog.PositiveButtonListener;
import app.reward.dialog.SignRewardDialog;
import modules.cleaner.app.business.money.task.MakeMoneyPresenter;
import modules.cleaner.app.business.money.task.SignInDoubleRequest;
import modules.cleaner.app.business.money.task.TaskActionCallback;
import modules.cleaner.app.business.money.task.TaskActionRequest;
import modules.cleaner.app.business.money.task.TaskMonitor;
import app.net.config.ServerConfig;
import modules.shared.framework.net.http.HttpRequester;
import modules.framework.base.utils.ListScrollListener;
import modules.framework.base.utils.ScrollState;
import app.framework.common.util.func.Func;
import framework.utils.log.Logger;
import app.framework.ad.core.AdConfigManager;
import module.sdk.ui.base.utils.CollectionUtils;
import core.framework.function.stats.EventTracker;

import java.util.ArrayList;

public class MakeMoneyFragment extends BaseFragment implements MakeMoneyPresenter.Callback, TaskMonitor.Listener {

    public LinearLayoutManager layoutManager;
    /**
     * refreshIfVisible needs both flags. Each flag is set by its own lifecycle callback, which
     * then tries a refresh.
     */
    public boolean userVisible = false;
    public boolean resumed = false;

    /**
     * This is a shared singleton, so its state outlives this fragment. That is why onCreateView
     * clears loadedTasks and onDestroyView detaches the callback and listener.
     */
    public MakeMoneyPresenter presenter = MakeMoneyPresenter.Holder.INSTANCE;
    public MakeMoneyListAdapter adapter;
    public RecyclerView recyclerView;
    public BroadcastReceiver dateChangeReceiver;
    public SignRewardDialog signDialog;

    public View hintView;
    public ImageView errorIcon;
    public TextView errorText;
    public TextView refreshButton;

    /**
     * Sends the given action string to the task API, with a TaskActionCallback bound to the
     * presenter. It returns null only because Func<String, Void> needs a return value.
     */
    public Func<String, Void> taskActionHandler = new Func<String, Void>() {
        @Override
        public Void apply(String action) {
            HttpRequester.request(null, ServerConfig.taskApiUrl, new TaskActionRequest(action, new TaskActionCallback(presenter)));
            return null;
        }
    };

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the presenter is a singleton, tasks loaded for an earlier view are dropped
        // before this view is built.
        presenter.loadedTasks.clear();

        View view = inflater.inflate(R.layout.make_money_fragment, container, false);
        hintView = view.findViewById(R.id.hint_view);

        errorIcon = view.findViewById(R.id.iv_error_icon);
        errorText = view.findViewById(R.id.tv_error);
        refreshButton = view.findViewById(R.id.bt_refresh);
        refreshButton.setOnClickListener(new RefreshClickListener(this));

        recyclerView = view.findViewById(R.id.task_list);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MakeMoneyListAdapter(new ArrayList<>());
        View spacer = new View(getContext());
        // The spacer is 16 dp converted to pixels with the application context. It is appended as
        // the last child of the footer.
        spacer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CollectionUtils.dp2px(AppGlobals.context, 16.0f)));
        // 列表底部留白
        if (adapter.footerLayout == null) {
            // The footer layout is created on first use as a vertical, full-width container.
            adapter.footerLayout = new LinearLayout(spacer.getContext());
            adapter.footerLayout.setOrientation(LinearLayout.VERTICAL);
            adapter.footerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        adapter.footerLayout.addView(spacer, adapter.footerLayout.getChildCount());
        // An insertion is announced only when the spacer is the footer's first child. Its position
        // is the slot after all headers and data items; for example, 0 headers and an empty list
        // give position 0.
        if (adapter.footerLayout.getChildCount() == 1) {
            int position = adapter.getHeaderCount() + adapter.data.size();
            if (position != -1) {
                adapter.notifyItemInserted(position);
            }
        }
        adapter.bindToRecyclerView(recyclerView);
        adapter.onItemClickListener = new TaskItemClickListener(this);
        // These links are set for each new view and cleared in onDestroyView. While they are set,
        // presenter results reach onSignInResult and onDoubleRewardResult below.
        presenter.callback = this;
        presenter.monitor.listener = this;
        // Scroll events pass through ListScrollListener, with a fresh ScrollState and this layout
        // manager, to TaskScrollCallback.
        recyclerView.addOnScrollListener(new ListScrollListener(new ScrollState(), layoutManager, new TaskScrollCallback(this)));

        // One dialog instance serves both the sign-in result and the doubled-reward result, so
        // each handler below resets its views before showing it.
        signDialog = new SignRewardDialog(activity);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending presenter work is cancelled, the callbacks are cleared and the sign dialog is
        // closed, so nothing reaches this destroyed view.
        if (presenter.disposable != null && !presenter.disposable.isDisposed()) {
            presenter.disposable.dispose();
        }
        presenter.callback = null;
        presenter.monitor.listener = null;
        presenter.monitor.release();
        signDialog.dismiss();

        // The receiver is unregistered only if it was created in onActivityCreated and an activity
        // is still attached.
        if (dateChangeReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(dateChangeReceiver);
        }
    }

    /**
     * Both flags must be true: a tab that is resumed but hidden, or visible but paused, does
     * nothing. When both hold, it logs a tab-show event, redraws the current rows and asks the
     * presenter to reload. Because onResume and setUserVisibleHint both call this method,
     * whichever makes the second flag true triggers the load.
     */
    public final void refreshIfVisible() {
        if (resumed && userVisible) {
            EventTracker.getInstance().onEvent("money", "tab_show");
            adapter.notifyDataSetChanged();
            presenter.loadTasks();
        }
    }

    /**
     * Forwards to refreshIfVisible, so the same resumed-and-visible rule applies to outside
     * callers.
     */
    public static void refreshTab(MakeMoneyFragment fragment) {
        fragment.refreshIfVisible();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A date change reloads tasks whether or not the tab is visible, because the receiver
        // calls loadTasks directly instead of refreshIfVisible.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        dateChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                presenter.loadTasks();
            }
        };
        // Without an attached activity the receiver is created but never registered.
        if (getActivity() != null) {
            getActivity().registerReceiver(dateChangeReceiver, filter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        refreshIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        refreshIfVisible();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("dev", "onActivityResult: " + requestCode + " : " + resultCode);
        // Only the rewarded-video success case goes on. 9999 is the request code that
        // showRewardVideo uses, result code 1000 and a non-null intent are both required, and any
        // other result is only logged.
        if (requestCode == 9999 && resultCode == 1000 && data != null) { // 激励视频回调
            String actionId = data.getStringExtra("extra_task_action");
            Logger.e("dev", "onActivityResult: action: " + actionId);
            // An empty or missing action id is ignored. "sign_in" sends SignInDoubleRequest, and
            // any other id is sent as an ordinary task action with TaskActionCallback.
            if (!TextUtils.isEmpty(actionId)) {
                if ("sign_in".equals(actionId)) { // 签到任务
                    HttpRequester.request(null, ServerConfig.taskApiUrl, new SignInDoubleRequest(presenter));
                } else { // 其他任务
                    HttpRequester.request(null, ServerConfig.taskApiUrl, new TaskActionRequest(actionId, new TaskActionCallback(presenter)));
                }
            }
        }
    }

    @Override
    public void onSignInResult(boolean success, int addedCoin, String message) {
        if (success) {
            // 检查签到任务的翻倍广告是否已准备好
            EventTracker.getInstance().onEvent("checkin", "success");
            // Ad availability is read once here. Both the button label and the click handler use
            // this captured value, so a video that becomes ready later does not change this
            // dialog.
            boolean videoReady = AdConfigManager.Holder.INSTANCE.isAvailable("check_in_reward_video");

            // 签到成功对话框
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Every button press dismisses the dialog. Only the positive button with a
                    // ready video goes on to start the reward video.
                    if (which == DialogInterface.BUTTON_NEGATIVE) { // 关闭对话框
                        EventTracker.getInstance().onEvent("checkin", "close_double");
                    } else if (which == DialogInterface.BUTTON_POSITIVE) { // 点击操作按钮
                        if (videoReady) {
                            EventTracker.getInstance().onEvent("checkin", "click_double");
                            MakeMoneyFragment.showRewardVideo(MakeMoneyFragment.this);
                        }
                    }
                    dialog.dismiss();
                }
            };
            // Views and listeners left from an earlier showing are cleared, because
            // onDoubleRewardResult shares this dialog instance.
            signDialog.adGroup.removeAllViews();
            signDialog.setOnShowListener(null);
            signDialog.titleText.setText(R.string.mm_sign_success);
            signDialog.contentText.setText(signDialog.getContext().getString(R.string.mm_reward_success_tips, addedCoin));
            signDialog.doneButton.setVisibility(View.VISIBLE);
            // The label follows videoReady: ready shows mm_sign_in_click_double, not ready shows
            // mm_sign_in_got_it. In the not-ready case the click only logs nothing and dismisses.
            signDialog.doneButton.setText(videoReady ? R.string.mm_sign_in_click_double : R.string.mm_sign_in_got_it);
            signDialog.closeButton.setOnClickListener(new NegativeButtonListener(signDialog, clickListener));
            signDialog.doneButton.setOnClickListener(new PositiveButtonListener(signDialog, clickListener));
            // 广告
            AdsConfig config = AdConfigManager.Holder.INSTANCE.getConfig("check_in_banner", null);
            if (config != null && config.isEnabled()) {
                signDialog.loadAd(config, "");
            }
            signDialog.show();
            // The close button is disabled after show, and startCountdown(3L) then begins. The
            // done button is never disabled here.
            signDialog.closeButton.setEnabled(false);
            signDialog.startCountdown(3L);
            EventTracker.getInstance().onEvent("checkin", "show_double");
            // Only adapter position 0 is redrawn, not the whole list.
            adapter.notifyItemChanged(0);
        } else {
            // On failure the given message is shown as a toast and no dialog appears.
            CollectionUtils.showToast(message);
        }
    }

    /**
     * Returns without action when the reward-video config is missing or disabled, and a null or
     * empty slotId becomes "". onActivityResult looks for extra_task_action "sign_in" in the
     * returned intent to choose the doubling request. The 9999 used here must match the request
     * code it checks.
     */
    public static void showRewardVideo(MakeMoneyFragment fragment) {
        AdsConfig config = AdConfigManager.Holder.INSTANCE.getConfig("check_in_reward_video", null);
        if (config == null || !config.isEnabled()) {
            return;
        }
        String adKey = TextUtils.isEmpty(config.slotId) ? "" : config.slotId;
        Intent intent = CoinVideoActivity.createIntent(adKey, config.source);
        intent.putExtra("extra_task_action", "sign_in");
        fragment.startActivityForResult(intent, 9999);
    }

    @Override
    public void onDoubleRewardResult(boolean success, int addedCoin, String message) {
        if (success) {
            EventTracker.getInstance().onEvent("checkin", "suc_double");
            signDialog.adGroup.removeAllViews();
            signDialog.setOnShowListener(null);
            signDialog.titleText.setText(R.string.mm_reward_success);
            signDialog.contentText.setText(signDialog.getContext().getString(R.string.mm_reward_success_tips, addedCoin));
            // The done button is hidden and its listener removed, so close, wired to
            // CloseClickListener, is the only way out once the countdown is over.
            signDialog.doneButton.setVisibility(View.GONE);
            signDialog.doneButton.setOnClickListener(null);
            signDialog.closeButton.setOnClickListener(new CloseClickListener(signDialog));
            AdsConfig config = AdConfigManager.Holder.INSTANCE.getConfig("check_in_banner", null);
            if (config != null && config.isEnabled()) {
                signDialog.loadAd(config, "");
            }
            signDialog.show();
            signDialog.closeButton.setEnabled(false);
            signDialog.startCountdown(3L);
            adapter.notifyItemChanged(0);
        } else {
            // On failure only the toast and a failure event happen; the dialog is not touched.
            CollectionUtils.showToast(message);
            EventTracker.getInstance().onEvent("checkin", "fail_double");
        }
    }

}
