/*
 * Drives the home screen: feature tiles that open other activities, and a monitor that runs a
 * quick junk scan, tints its backgrounds by blending two palettes with scan progress, and lets the
 * user clean what was found. MonitorController owns the monitor views and two local states, and
 * reads the engine's numeric state through a FastCleanHelper; GradientColors turns progress into
 * gradients and a status-bar colour. monitor is built in onCreateView and permissionHelper in
 * onViewCreated, and refreshMonitorState, run from onResume and setUserVisibleHint, needs both. A
 * local broadcast or a finished clean moves the engine state to 3 and the monitor back to idle.
 */
package com.galneto.cleaner.home.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import appbase.env.runtime.global.AppGlobals;

import com.galneto.cleaner.business.activity.MessageBoxOpenActivity;
import com.galneto.cleaner.business.app.activity.AppManageActivity;
import com.galneto.cleaner.business.clean.ApplyPermissionActivity;
import com.galneto.cleaner.business.clean.CoolingDownActivity;
import com.galneto.cleaner.business.clean.FastCleanDetailsActivity;
import com.galneto.cleaner.business.clean.MemoryBoostActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.cleaner.business.clean.WxCleanActivity;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFragment;
import com.ludashi.function.watchdog.permission.ui.AbsOneKeyPermissionActivity;
import com.qihoo.cleandroid.sdk.BaseClearHelper;
import com.qihoo.cleandroid.sdk.ResultSummaryInfo;
import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import app.launch.core.home.anim.PermissionWarnAnimListener;
import app.lockscreen.banner.AppHelper;

import app.extra.engine.anim.common.base.util.AnimatorUtils;
import app.clean.core.FastCleanManager;
import app.clean.core.engine.fast.FastClearHelper;
import app.clean.core.permission.PermissionChecker;
import app.clean.core.scan.FastCleanHelper;
import app.clean.core.sdk.ClearHelperFactory;
import module.sdk.ui.base.utils.CollectionUtils;
import app.framework.base.storage.Prefs;
import framework.thread.MainThread;
import lib.base.common.util.ClickUtils;
import framework.utils.log.Logger;
import core.framework.function.stats.EventTracker;
import app.base.function.permission.check.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnClickListener, OnKeyListener, PermissionChecker.Callback {
    /**
     * Shown only while DeviceUtils reports permissions as incomplete; tapping it opens the one-key
     * permission flow.
     */
    public ImageButton permissionWarnButton;
    public ImageView gameIcon;
    /**
     * Last value passed to setUserVisibleHint. Together with isResumed it gates animations,
     * auto-scan and status-bar tinting.
     */
    public boolean visibleToUser = false;
    /**
     * Created in onViewCreated, so while it is null the view is not set up yet; setUserVisibleHint
     * relies on that to skip refreshing.
     */
    public PermissionChecker permissionHelper;

    /**
     * Built in onCreateView from the inflated root view.
     */
    public MonitorController monitor;
    /**
     * Wiggle animation for the permission warning button, not the monitor ring. It is created once
     * and kept after being cancelled, so refreshMonitorState never builds a second one.
     */
    public ValueAnimator rotateAnimator;

    /**
     * Two three-stop palettes, 0 and 1, resolved from resources once. Scan progress moves each
     * background from palette 0 toward palette 1.
     */
    public static class GradientColors {
        @ColorInt
        public final int color0Start;
        @ColorInt
        public final int color0Mid;
        @ColorInt
        public final int color0End;
        @ColorInt
        public final int color1Start;
        @ColorInt
        public final int color1Mid;
        @ColorInt
        public final int color1End;
        /**
         * Top colour of the last gradient built, used to tint the status bar; it starts as palette
         * 0's start colour.
         */
        public int currentColor;

        GradientColors() {
            color0Start = ContextCompat.getColor(AppGlobals.context, R.color.monitor_color0_1);
            color0Mid = ContextCompat.getColor(AppGlobals.context, R.color.monitor_color0_2);
            color0End = ContextCompat.getColor(AppGlobals.context, R.color.monitor_color0_3);
            color1Start = ContextCompat.getColor(AppGlobals.context, R.color.monitor_color1_1);
            color1Mid = ContextCompat.getColor(AppGlobals.context, R.color.monitor_color1_2);
            color1End = ContextCompat.getColor(AppGlobals.context, R.color.monitor_color1_3);
            currentColor = color0Start;
        }

        /**
         * Interpolates each RGB channel linearly from colorA to colorB and returns an opaque
         * colour, so alpha is dropped. The int cast truncates each channel difference toward zero:
         * with subProportion 0.5, red 100 to 200 gives 100 + 50 = 150, and red 10 to 7 gives 10 +
         * (int) -1.5 = 9. A subProportion of 0 returns colorA's channels and 1 returns colorB's.
         */
        @ColorInt
        public int blendColor(float subProportion, @ColorInt int colorA, @ColorInt int colorB) {
            int r = (int) (subProportion * (Color.red(colorB) - Color.red(colorA)));
            int g = (int) (subProportion * (Color.green(colorB) - Color.green(colorA)));
            int b = (int) (subProportion * (Color.blue(colorB) - Color.blue(colorA)));
            return Color.rgb(Color.red(colorA) + r, Color.green(colorA) + g, Color.blue(colorA) + b);
        }

        /**
         * Needs at least four colours. The top edge blends colors[0] to colors[1] and the bottom
         * edge blends colors[2] to colors[3], both at the same progress. Each call overwrites
         * currentColor with its top colour, so the last call made wins.
         */
        public GradientDrawable createGradient(float progress, @ColorInt int... colors) {
            @ColorInt int startColor = blendColor(progress, colors[0], colors[1]);
            @ColorInt int endColor = blendColor(progress, colors[2], colors[3]);
            currentColor = startColor;
            return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        }
    }

    /**
     * Monitor state. animationState records which ring rotation is running and scanState which UI
     * state is shown; both guard against repeating a transition. The engine's own state is read
     * from fastCleanHelper, and the click handlers and refreshStatusText branch on its numbers 0
     * to 3.
     */
    public class MonitorController {
        /**
         * 动画状态。
         */
        private static final int ANIMATION_STATE_NONE = 0;
        private static final int ANIMATION_STATE_IDLE = 1;
        private static final int ANIMATION_STATE_SCAN = 2;
        /**
         * 扫描状态。
         */
        private static final int SCAN_STATE_NONE = 0;
        private static final int SCAN_STATE_IDLE = 1;
        private static final int SCAN_STATE_SCANNING = 2;
        private static final int SCAN_STATE_FINISHED = 3;

        public int animationState;
        public int scanState;
        public GradientColors colors = new GradientColors();

        /**
         * Every running ring animation. stopAnimations cancels them through AnimatorUtils before a
         * new one is added.
         */
        public List<Animator> animators = new ArrayList<>();

        /**
         * 最外层圆圈。
         */
        public View outerCircle;
        /**
         * 中间层圆圈。
         */
        public View innerCircle;
        /**
         * 无任何操作时，展示的标题文字。
         */
        public TextView titleText;
        /**
         * 无任何操作时，展示的描述文字。
         */
        public TextView descText;
        /**
         * 状态栏。
         */
        public TextView statusText;
        /**
         * 顶部渐变色背景。
         */
        public View topBackground;
        /**
         * 中部背景。
         */
        public View centerBackground;
        /**
         * 底部渐变色背景。
         */
        public View bottomBackground;

        public Activity activity;
        /**
         * 快速清理状态：0 未扫描，1 扫描中，2 扫描完成，3 已清理。
         */
        public FastCleanHelper fastCleanHelper = new FastCleanHelper();
        /**
         * Largest size reported during the current scan. It is replaced by the engine's selected
         * size when the scan finishes or the details screen returns.
         */
        public long junkSize = 0;

        MonitorController(View root) {
            // Captured once here, when the fragment creates the controller during onCreateView.
            this.activity = getActivity();

            outerCircle = root.findViewById(R.id.monitor_circle_outer);
            innerCircle = root.findViewById(R.id.monitor_circle_inner);
            titleText = root.findViewById(R.id.monitor_function_name);
            descText = root.findViewById(R.id.monitor_function_des);
            statusText = root.findViewById(R.id.monitor_status);
            topBackground = root.findViewById(R.id.monitor_bg_top);
            centerBackground = root.findViewById(R.id.monitor_bg_center);
            bottomBackground = root.findViewById(R.id.monitor_bg_bottom);

            // One handler for both rings, chosen by engine state. 0 starts a scan that may open
            // permission requests. 2 opens the result screen with junkSize, asks the engine to
            // clear, marks state 3 and stores the clean time. 3 reopens the result screen. Any
            // other state cancels a running scan.
            OnClickListener scanListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps flagged by ClickUtils.isFastClick are dropped, so a burst of taps acts
                    // only once.
                    if (ClickUtils.isFastClick()) {
                        // 快速点击.
                        return;
                    }
                    switch (fastCleanHelper.getState()) {
                        case 0:
                            EventTracker.getInstance().onEvent("fast_clean", "start_scan");
                            startScan(true);
                            break;
                        case 2:
                            EventTracker.getInstance().onEvent("fast_clean", "start_clean");
                            // 跳转到快速清理详情。
                            FastCleanDetailsActivity.showCleanResult(activity, junkSize);
                            BaseClearHelper clearHelper = fastCleanHelper.clearHelper;
                            if (clearHelper != null) {
                                clearHelper.clear();
                            }
                            // Set here so that the next tap and the next resume both see the
                            // cleaned state.
                            fastCleanHelper.state = 3;
                            Prefs.putLong("key_last_trash_fast_time", System.currentTimeMillis(), "sp_clean_a");
                            // showIdleState is posted 100 ms later on the main thread;
                            // refreshStatusText then shows the default texts, because state 3
                            // falls into its default branch.
                            MainThread.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showIdleState();
                                }
                            }, 100L);
                            break;
                        case 3:
                            FastCleanDetailsActivity.showCleanResult(getContext(), -1L);
                            break;
                        default:
                            // stop_scan is reported only when a scan was actually running and got
                            // stopped.
                            if (cancelScanIfActive()) {
                                EventTracker.getInstance().onEvent("fast_clean", "stop_scan");
                            }
                            break;
                    }
                }
            };
            // The status line reacts only in state 2, where it opens the detail list;
            // onActivityResult then re-reads the selected size through refreshJunkSize.
            statusText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        // 快速点击.
                        return;
                    }
                    if (fastCleanHelper.getState() == 2) {
                        EventTracker.getInstance().onEvent("fast_clean", "details");
                        startActivityForResult(FastCleanDetailsActivity.createIntent(activity), REQUEST_CODE_FAST_CLEAN_DETAILS);
                    }
                }
            });
            outerCircle.setOnClickListener(scanListener);
            innerCircle.setOnClickListener(scanListener);

            // 进入页面后，默认就立即显示为待机动画状态。
            startIdleAnimation();
        }

        /**
         * 扫描过程中，进度回调。
         * @param p 进度百分比，取值范围 [ 0 , 1 ]
         */
        public void updateProgress(float p) {
            // Order matters: the top gradient is built last, so currentColor ends as palette 0's
            // start blended toward palette 1's start, and that colour goes to the status bar. With
            // p 0.25, each colour moves a quarter of the way from palette 0 to palette 1.
            bottomBackground.setBackgroundDrawable(colors.createGradient(p,
                    colors.color0Mid, colors.color1Mid, colors.color0End, colors.color1End));
            centerBackground.setBackgroundColor(colors.blendColor(p, colors.color0Mid, colors.color1Mid));
            topBackground.setBackgroundDrawable(colors.createGradient(p,
                    colors.color0Start, colors.color1Start, colors.color0Mid, colors.color1Mid));

            // Tints the status bar only while the fragment is resumed and visible; otherwise
            // refreshMonitorState applies currentColor later.
            if (isResumed() && visibleToUser) {
                CollectionUtils.setStatusBarColor(activity, colors.currentColor);
            }
        }

        /**
         * 启动扫描
         */
        public void startScan(boolean needRequestPermission) {
            // A missing permission sends the UI to idle and returns. With needRequestPermission
            // true, this may also open a permission screen, whose result restarts the scan through
            // onActivityResult.
            if (!hasRequiredPermission(HomeFragment.this, needRequestPermission)) {
                // 启动扫描前，确定权限是否完备，若不完备，尝试拉起申请流程。
                showIdleState();
                return;
            }
            // A second call while scanning is ignored, so repeated taps or resumes do not start
            // another engine.
            if (scanState == SCAN_STATE_SCANNING) {
                return;
            }
            scanState = SCAN_STATE_SCANNING;
            // Any previous engine is stopped before being replaced. The scan callback and both
            // proxies are wired to the new engine before scan() is called.
            if (fastCleanHelper.clearHelper != null) {
                fastCleanHelper.stop();
            }
            fastCleanHelper.callback = scanCallback;
            // Each scan builds a fresh engine from the factory under a fixed name.
            fastCleanHelper.clearHelper = ClearHelperFactory.create("ldsFastClean");
            fastCleanHelper.clearHelper.registerCallback(fastCleanHelper.scanCallbackProxy,
                    fastCleanHelper.clearCallbackProxy, null);
            fastCleanHelper.clearHelper.scan();
            // State 1 turns a ring tap into cancel and makes refreshStatusText show the running
            // size.
            fastCleanHelper.state = 1;
            innerCircle.setBackgroundResource(R.drawable.shape_home_circle_inner0);
            outerCircle.setBackgroundResource(R.drawable.icon_monitor_cycle0);
            startScanAnimation();
            refreshStatusText(); // 此处重置文字为“扫描中”。
        }

        /**
         * 启动扫描动画
         */
        public void startScanAnimation() {
            // Replaces any running rotation with one full turn every 3000 ms; going from 360 to 0
            // turns the ring counterclockwise.
            stopAnimations();
            // 外圈 3 秒转一圈。
            ValueAnimator valueAnimator = HomeFragment.createRotateAnimator(outerCircle, 3000, 360, 0);
            valueAnimator.start();
            animators.add(valueAnimator);
            animationState = ANIMATION_STATE_SCAN;
        }

        /**
         * 停止所有动画。
         */
        public void stopAnimations() {
            // Cancels every ring animator. Setting animationState to NONE is what lets
            // refreshMonitorState restart the right rotation later.
            AnimatorUtils.cancelAll(animators);
            animationState = ANIMATION_STATE_NONE;
        }

        /**
         * 启动等待动画
         */
        public void startIdleAnimation() {
            stopAnimations();
            // 外圈 10 秒转一圈。
            ValueAnimator valueAnimator = HomeFragment.createRotateAnimator(outerCircle, 10000, 360, 0);
            valueAnimator.start();
            animators.add(valueAnimator);
            animationState = ANIMATION_STATE_IDLE;
        }

        /**
         * 取消扫描。
         */
        public boolean cancelScanIfActive() {
            // Only a scan in state 1 is stopped; the engine state goes back to 0 and the monitor
            // to idle. True tells the caller that a scan was really cancelled. Every tile tap in
            // onClick calls this first.
            if (fastCleanHelper.getState() == 1) {
                fastCleanHelper.stop();
                fastCleanHelper.state = 0;
                showIdleState();
                return true;
            }
            return false;
        }

        public void showIdleState() {
            // Returns at once if idle is already shown, so repeated calls do not restart the idle
            // rotation or reset the colours.
            if (scanState == SCAN_STATE_IDLE) {
                return;
            }
            scanState = SCAN_STATE_IDLE;
            innerCircle.setBackgroundResource(R.drawable.shape_home_circle_inner0);
            outerCircle.setBackgroundResource(R.drawable.icon_monitor_cycle0);
            titleText.setText(R.string.function_fast_trash_clean);
            descText.setText(R.string.fast_clean_click_scan);
            statusText.setText(R.string.fast_clean_tip);
            // These resources are set first, then updateProgress(0) overwrites them with palette 0
            // gradients and the matching status-bar colour.
            topBackground.setBackgroundResource(R.drawable.shape_home_top);
            centerBackground.setBackgroundResource(R.color.monitor_color0_2);
            bottomBackground.setBackgroundResource(R.drawable.shape_home_bottom);
            startIdleAnimation();
            updateProgress(0.0f);
            // Runs last so the texts match the engine state: in state 1 or 2, the size texts
            // replace the idle texts set above.
            refreshStatusText();
        }

        public void refreshStatusText() {
            // default is listed first but still covers every state other than 1 and 2, including 0
            // and 3. Only state 2 shows a trailing arrow on the status line; the other states
            // clear compound drawables.
            switch (fastCleanHelper.state) {
                default:
                    titleText.setText(R.string.fast_clean);
                    descText.setText(R.string.fast_clean_click_scan);
                    statusText.setText(R.string.fast_clean_tip);
                    statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case 1:
                    titleText.setText(FormatUtils.formatTrashSize(junkSize));
                    descText.setText(R.string.fast_clean_click_stop_scan);
                    statusText.setText(R.string.fast_clean_tip);
                    statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case 2:
                    titleText.setText(FormatUtils.formatTrashSize(junkSize));
                    descText.setText(R.string.fast_clean_click_clean);
                    statusText.setText(R.string.fast_clean_check_result);
                    statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_monitor_more, 0);
                    break;
            }
        }


        /**
         * Engine scan callback, set on the helper before each scan. Progress and found-junk events
         * update the monitor, and the UI updates are skipped once the fragment is detached.
         */
        public IClear.ICallbackScan scanCallback = new IClear.ICallbackScan() {
            @Override
            public void onStart() {
                // Each scan starts its size from 0, so the grow-only rule in onFoundJunk applies
                // per scan.
                junkSize = 0;
            }

            @Override
            public void onProgressUpdate(int index, int max, String msg) {
                // Progress is index divided by max; index 3 of max 12 gives 0.25.
                if (isDetached()) {
                    return;
                }
                updateProgress(index * 1.0f / max);
            }

            @Override
            public void onSingleTaskEnd(int index, long size, long time) {

            }

            @Override
            public void onFoundJunk(int junkType, long size, long selectedSize, TrashInfo trashInfo) {

            }

            @Override
            public void onFoundJunk(long size, long selectedSize, TrashInfo trashInfo) {
                // Sizes below the current value are ignored, so junkSize only grows during a scan:
                // reports of 40, 30 and 55 leave it at 55.
                if (size < junkSize) {
                    return;
                }
                junkSize = size;
                if (!isDetached()) {
                    refreshStatusText();
                }
            }

            @Override
            public void onAllTaskEnd(final boolean isCanceled) {
                if (isDetached()) {
                    return;
                }
                // 延迟1秒后再展示最终的扫描结果。
                MainThread.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDetached()) {
                            return;
                        }
                        updateProgress(1.0f);
                        if (isCanceled) {
                            showIdleState();
                        } else if (scanState != SCAN_STATE_FINISHED) {
                            scanState = SCAN_STATE_FINISHED;
                            refreshJunkSize();
                            stopAnimations();
                            innerCircle.setBackgroundResource(R.drawable.shape_home_circle_inner1);
                            outerCircle.setBackgroundResource(R.drawable.icon_monitor_cycle1);
                            startIdleAnimation();
                        }
                        FastCleanManager.markScanned();
                    }
                }, 1000L);
            }
        };

        /**
         * 从清理引擎刷新垃圾大小。
         */
        public void refreshJunkSize() {
            // Falls back to an empty ResultSummaryInfo when there is no engine or the engine
            // returns no summary, so junkSize is still set and the texts refreshed.
            ResultSummaryInfo resultInfo;
            FastClearHelper scanner = fastCleanHelper.clearHelper;
            if (scanner == null) {
                resultInfo = new ResultSummaryInfo();
            } else {
                resultInfo = TrashClearUtils.getResultInfo(scanner.getCategoryList());
                if (resultInfo == null) {
                    resultInfo = new ResultSummaryInfo();
                }
            }
            // 这里获取的是实时的选中的垃圾大小
            junkSize = resultInfo.selectedSize;
            refreshStatusText();
        }
    }

    /**
     * 创建一个用指定 View 作为对象的简单的线性旋转动画
     * @param animView 用于进行旋转动画的 view
     * @param duration 整个动画播放时长（毫秒）
     * @param startDegree 开始的角度
     * @param toDegree 结束的角度
     * @return 生成的 ValueAnimator
     */
    public static ValueAnimator createRotateAnimator(View animView, long duration, float startDegree, float toDegree) {
        // A linear turn from startDegree to toDegree over duration ms that restarts forever.
        // Because 360 and 0 degrees are the same angle, each restart is seamless for a full turn.
        ValueAnimator rotateAnimator = ObjectAnimator.ofFloat(animView, View.ROTATION, startDegree, toDegree);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setDuration(duration);
        return rotateAnimator;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each feature tile routes to onClick. The monitor is built last because its constructor
        // looks up views in this root and starts the idle rotation.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.ll_boost).setOnClickListener(this);
        view.findViewById(R.id.ll_trash).setOnClickListener(this);
        view.findViewById(R.id.ll_cooling).setOnClickListener(this);
        view.findViewById(R.id.ll_wx_clean).setOnClickListener(this);
        view.findViewById(R.id.ll_message_box).setOnClickListener(this);
        view.findViewById(R.id.ll_package_center).setOnClickListener(this);
        gameIcon = view.findViewById(R.id.ib_game);

        permissionWarnButton = view.findViewById(R.id.ib_permission_warn);
        permissionWarnButton.setOnClickListener(this);
        monitor = new MonitorController(view);
        return view;
    }

    /**
     * 检测权限
     * @param needRequestPermission true 弹出申请;false 不弹。
     * @return true 有权限;false 没有权限。
     */
    public static boolean hasRequiredPermission(HomeFragment fragment, boolean needRequestPermission) {
        // Both flags start true, so a check that does not apply on this API level counts as
        // granted.
        boolean hasStoragePermission = true;
        boolean hasUsageStat = true;
        // 检测存储权限是否被拒绝。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            hasStoragePermission = false;
            if (needRequestPermission) {
                fragment.startActivityForResult(new Intent(fragment.getContext(), ApplyPermissionActivity.class),
                        HomeFragment.REQUEST_CODE_APPLY_PERMISSION_CLEAN);
                return hasStoragePermission;
            }
        }
        // Usage access is checked from API 26. It is checked silently through AppHelper when no
        // request is wanted; otherwise it goes through permissionHelper, and a true return from
        // requestIfNeeded counts as access still missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!needRequestPermission) {
                hasUsageStat = AppHelper.checkUsageStatsOp(fragment.getActivity());
            } else {
                hasUsageStat = !fragment.permissionHelper.requestIfNeeded();
            }
        }
        return hasStoragePermission && hasUsageStat;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onViewCreated, then stops the engine and resets its
        // state to 0, so a recreated view auto-scans again on resume.
        LocalBroadcastManager.getInstance(AppGlobals.context).unregisterReceiver(refreshReceiver);
        FastCleanHelper fastCleanHelper = monitor.fastCleanHelper;
        fastCleanHelper.stop();
        fastCleanHelper.state = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the ring animations stop; animationState becomes NONE, so refreshMonitorState
        // restarts them on the next visible resume.
        monitor.stopAnimations();
        Logger.e("fast_clean", "onPause()");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set up after the view exists; once it is non-null, setUserVisibleHint is allowed to
        // refresh the monitor.
        permissionHelper = new PermissionChecker(getContext());
        permissionHelper.callback = this;
        permissionHelper.showGuide = false;
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_refresh_cleaned");
        // Registered on the application context for the cleaned-refresh action, and unregistered
        // in onDestroyView.
        LocalBroadcastManager.getInstance(AppGlobals.context).registerReceiver(refreshReceiver, filter);
    }

    /**
     * Two distinct request codes route results in onActivityResult.
     */
    private static final int REQUEST_CODE_APPLY_PERMISSION_CLEAN = 2020;
    private static final int REQUEST_CODE_FAST_CLEAN_DETAILS = 2019;
    /**
     * Each cleaned-refresh broadcast marks the engine state 3, records the clean with
     * FastCleanManager and returns the monitor to idle.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            monitor.fastCleanHelper.state = 3;
            FastCleanManager.markCleaned();
            monitor.showIdleState();
        }
    };

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPermissionChecked() {
        // PermissionChecker reports back here through its callback, and the scan is retried with
        // permission requests allowed.
        monitor.startScan(true);
    }

    public void reportEvent(String action) {
        EventTracker.getInstance().onEvent("home", action);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FAST_CLEAN_DETAILS:
                // The selected size is re-read from the engine on return from the details screen,
                // whatever the result code.
                monitor.refreshJunkSize();
                break;
            case REQUEST_CODE_APPLY_PERMISSION_CLEAN:
                // Scans only if storage read permission is now granted; a refusal leaves the
                // monitor idle.
                if (PackageManager.PERMISSION_GRANTED ==
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // 权限已授予，开始扫描。
                    monitor.startScan(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Any running scan is cancelled before a tile opens its screen. The permission tile starts
        // its own flow and returns, and an unknown id returns without starting anything.
        monitor.cancelScanIfActive();
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_trash:
                reportEvent("clean");
                intent = TrashCleanActivity.createIntent();
                break;
            case R.id.ll_boost:
                reportEvent("speed");
                intent = MemoryBoostActivity.createIntent();
                break;
            case R.id.ll_cooling:
                reportEvent("cooling");
                intent = CoolingDownActivity.createIntent();
                break;
            case R.id.ib_permission_warn:
                reportEvent("permission");
                AbsOneKeyPermissionActivity.start(activity, "src_icon");
                return;
            case R.id.ll_wx_clean:
                reportEvent("wechat");
                intent = WxCleanActivity.createIntent();
                break;
            case R.id.ll_message_box:
                reportEvent("pushclean");
                EventTracker.getInstance().onEvent("push clean", "start_click");
                intent = MessageBoxOpenActivity.createIntent();
                break;
            case R.id.ll_package_center:
                reportEvent("manage");
                EventTracker.getInstance().onEvent("app_manage", "click_entrance");
                intent = AppManageActivity.createIntent();
                break;
            default:
                return;
        }
        // Every tile that built an intent reaches this single startActivity call.
        startActivity(intent);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes only the back key's down event; every other key, and the back key's up event,
        // return false.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMonitorState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // setUserVisibleHint can arrive before onViewCreated. Because monitor is built earlier, in
        // onCreateView, a non-null permissionHelper also means monitor exists; until then the
        // refresh waits for onResume.
        if (permissionHelper == null) {
            return;
        }
        refreshMonitorState();
    }

    public void refreshMonitorState() {
        // While paused or hidden, only the ring animations are stopped and nothing below runs.
        if (!isResumed() || !visibleToUser) {
            // 停止动画。
            monitor.stopAnimations();
            Logger.e("fast_clean", "onPause()");
            return;
        }
        reportEvent("show");
        // Hides the warning and cancels its wiggle when permissions are complete. Otherwise it
        // shows the warning and, the first time only, starts a 500 ms shake through ±10 degrees
        // after a 2000 ms delay.
        if (DeviceUtils.isPermissionComplete()) {
            permissionWarnButton.setVisibility(View.GONE);
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
        } else {
            permissionWarnButton.setVisibility(View.VISIBLE);
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator.ofFloat(permissionWarnButton, View.ROTATION, 0, 10, -10, 10, -10, 10, -10, 0);
                rotateAnimator.setDuration(500);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.setStartDelay(2000);
                rotateAnimator.addListener(new PermissionWarnAnimListener(this));
                rotateAnimator.start();
            }
        }

        permissionHelper.check();
        // Reapplies the monitor's current colour, which updateProgress skips while the fragment is
        // hidden.
        CollectionUtils.setStatusBarColor(monitor.activity, monitor.colors.currentColor);
        int state = monitor.fastCleanHelper.getState();
        Logger.e("fast_clean", "checkAutoScan: " + state);
        // Auto-scan chosen by engine state, without opening permission requests. State 0 scans at
        // once. State 2 rescans only when at least scanInterval ms have passed since the stored
        // scan time, and Math.abs keeps a stored time in the future from blocking it. State 3
        // resets to idle, and state 1 leaves the running scan alone.
        switch (state) {
            case 0: {
                // 等待点击扫描状态直接自动扫描。
                monitor.startScan(false);
                break;
            }
            case 2: {
                // 距上次扫描未超过间隔，就不再扫描
                long duration = Math.abs(System.currentTimeMillis() - Prefs.getLong("key_last_trash_fast_scan_time", 0L, "sp_clean_a"));
                if (duration < FastCleanManager.scanInterval) {
                    break;
                }
                // 已超过间隔，自动扫描。
                monitor.startScan(false);
                break;
            }
            case 3:
                monitor.showIdleState();
                break;
            case 1:
                break;
        }

        // Restarts a ring rotation only when none is running, as after onStop or a hidden refresh:
        // idle or finished gets the slow turn and scanning gets the fast one.
        switch (monitor.animationState) {
            case MonitorController.ANIMATION_STATE_NONE: {
                switch (monitor.scanState) {
                    case MonitorController.SCAN_STATE_FINISHED:
                    case MonitorController.SCAN_STATE_IDLE:
                        monitor.startIdleAnimation();
                        break;
                    case MonitorController.SCAN_STATE_SCANNING:
                        monitor.startScanAnimation();
                        break;
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

}
