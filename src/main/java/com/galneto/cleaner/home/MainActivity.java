/*
 * Hosts the main screen: a four-page ViewPager driven by a bottom RadioGroup, plus the start-up
 * work done once in onSafeCreate (share prompt, exit-ad preload, crash-report upload, user
 * refresh, notification and install monitoring, and an optional splash zoom-out animation). Tab
 * changes flow from selectTab or the user's radio tap into onCheckedChanged, which moves the
 * pager. One BroadcastReceiver handles download-finished, move-to-background and charge-popup
 * broadcasts, and uses the resumed flag to defer the share dialog until onResume. onBackPressed
 * shows a one-time permission dialog, then either the preloaded exit ad or a press-twice-to-exit
 * toast. onPause and onDestroy undo the zoom-out state and the receiver registrations.
 */
package com.galneto.cleaner.home;

import appbase.env.runtime.global.AppGlobals;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.galneto.cleaner.business.lockscreen.page.ChargeOnDialog;
import com.galneto.cleaner.business.m.MakeMoneyFragment;
import com.galneto.cleaner.business.setting.AccountActivity;
import com.galneto.cleaner.home.fragment.HomeFragment;
import com.galneto.cleaner.home.fragment.SettingsFragment;
import com.galneto.cleaner.home.fragment.ToolBoxFragment;
import com.galneto.extreme.R;
import com.ludashi.business.ad.AdsConfig;
import com.ludashi.framework.base.BaseFrameActivity;
import com.ludashi.function.repeat.DownLoadCompletedReceiver;
import com.qq.e.ads.splash.SplashAD;

import app.ad.launch.ConfigTypeFilter;
import app.ad.launch.QuitAdLoader;
import app.ads.tracking.AdEventTracker;
import app.lockscreen.banner.AppHelper;
import modules.cleaner.app.business.crash.CrashReportTask;
import modules.cleaner.app.business.crash.GlobalPathUtils;
import app.newuser.popup.HongbaoRequest;
import app.newuser.popup.MainPopupCallback;
import app.newuser.popup.NewUserPopRequest;
import app.newuser.popup.RewardDialog;
import modules.cleaner.app.business.util.view.ViewUtils;
import modules.cleaner.app.charge.ChargeReminder;
import modules.cleaner.app.home.PageChangeListener;
import modules.cleaner.app.home.PermissionDialogCallback;
import modules.cleaner.app.home.RewardCallback;
import module.common.base.util.activity.ActivityTracker;
import modules.cleaner.app.user.api.UserApi;
import modules.cleaner.app.user.login.UserManager;
import modules.launch.record.LaunchRecorder;
import ad.listener.AdEventListener;
import modules.shared.ads.model.AdHandle;
import ad.model.AdResult;
import modules.shared.ads.splash.gdt.GdtSplashManager;
import modules.shared.ads.splash.gdt.GdtZoomOutAnimListener;
import modules.shared.ads.splash.gdt.GdtZoomOutLayout;
import modules.shared.ads.splash.tt.TtSplashManager;
import modules.shared.ads.splash.tt.TtZoomOutAnimListener;
import modules.shared.ads.splash.zoom.GdtZoomOutCallback;
import modules.shared.ads.splash.zoom.TtClickEyeListener;
import modules.shared.ads.splash.zoom.TtZoomOutCallback;
import modules.shared.ads.splash.zoom.ZoomOutManager;
import app.framework.ad.core.AdConfigManager;
import modules.shared.business.common.ui.UiUtils;
import modules.shared.framework.net.http.HttpRequester;
import app.framework.base.storage.Prefs;
import framework.thread.MainThread;
import framework.utils.log.Logger;
import modules.shared.function.channel.ChannelSetup;
import module.common.function.install.InstallMonitor;
import modules.shared.function.notify.NotifyScheduler;
import app.base.function.permission.check.DeviceUtils;
import modules.shared.function.permission.guide.dialog.PermissionDialog;
import modules.shared.function.share.ShareConfig;
import modules.shared.function.share.ShareConfigManager;
import modules.shared.function.share.dialog.ShareDialog;
import core.framework.function.stats.EventTracker;
import lib.core.business.trigger.TriggerManager;
import lib.core.business.trigger.entity.AdTrigger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Des: 主界面
 */
public class MainActivity extends BaseFrameActivity implements RadioGroup.OnCheckedChangeListener, MainPopupCallback {

    /**
     * Static, so it is shared by every instance; set true in onPause and reset to false only in
     * onDestroy, never in onResume.
     */
    public static boolean isPaused = false;
    /**
     * Wall-clock millis of the last back press that showed the exit hint; 0 until the first press.
     */
    public long lastBackPressTime;
    /**
     * Owned by this activity and read by MainPagerAdapter; its order defines the page indices.
     */
    public final List<Fragment> fragments = new ArrayList<>(3);
    public ViewPager viewPager;
    public RadioGroup bottomMenu;
    /**
     * True only between onResume and onPause; the receiver reads it to decide whether the share
     * dialog can be shown now.
     */
    public boolean resumed = false;
    /**
     * Set by the receiver when a download finishes while paused; onResume consumes it and clears
     * it.
     */
    public boolean pendingDownloadDialog = false;

    /**
     * Fails fast: throw null raises a NullPointerException when the argument is null, and does
     * nothing otherwise.
     */
    public static void checkActivity(MainActivity mainActivity) {
        if (mainActivity == null) {
            throw null;
        }
    }

    /**
     * Runs when the download broadcast arrives: it cancels the notification posted under id 10001,
     * then may show the share dialog.
     */
    public final void onDownloadCompleted() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancel(10001);
        ShareConfig config = ShareConfigManager.getConfig();
        // A code stored under "share_igorn_code" that equals the config's code suppresses the
        // dialog; with nothing stored the default "" is compared instead.
        if (!Prefs.getString("share_igorn_code", "").equals(config.code)) {
            if (config.isValid() && config.showDialog) {
                // The static instance is created once and reused, and is only nulled when the
                // activity exits from onBackPressed.
                if (ShareDialog.instance == null) {
                    ShareDialog.instance = new ShareDialog(this, config);
                }
                ShareDialog.instance.show();
            }
        }
    }


    /**
     * Serves the pages straight from the outer fragments list, so the list must be filled before
     * the adapter is set.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Registered in onSafeCreate and unregistered in onDestroy, so it only receives while this
     * activity exists.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @SuppressLint("WrongConstant")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents with a null or empty action are ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.ludashi.cooling.downloaded".equals(action)) {
                // When paused, the dialog is deferred instead of shown, and onResume replays it.
                if (resumed) {
                    onDownloadCompleted();
                } else {
                    pendingDownloadDialog = true;
                }
            } else if ("task_to_back_action".equals(action)) {
                Logger.log("special_ad_dev", "主界面 收到moveTaskToBack广播");
                // The repeated calls and any exception are logged or ignored; a failure here never
                // stops the receiver.
                try {
                    moveTaskToBack(true);
                    moveTaskToBack(true);
                    moveTaskToBack(true);
                    moveTaskToBack(true);
                    Logger.log("general_ad", "moveTaskToBack  尝试退到后台");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ((AppGlobals.context.getPackageName() + "open_charge_pop_activity_action").equals(action)) {
                Logger.log("BatteryTAG", "主界面 LockScreenActivity");
                Intent intentLockScreen = new Intent(MainActivity.this, ChargeOnDialog.class);
                // NEW_TASK, and MULTIPLE_TASK on KitKat and later, start ChargeOnDialog in its own
                // task; a failed start is only printed.
                intentLockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intentLockScreen.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                try {
                    startActivity(intentLockScreen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Inflated at most once, on the first back press that has a loaded exit ad.
     */
    public ViewStub exitAdStub;
    /**
     * Cached result of that inflation; a ViewStub can only be inflated once, so later presses
     * reuse it.
     */
    public FrameLayout adContainer;
    /**
     * The ad taken from exitAdManager on back press; its listener finishes the app when it is
     * dismissed.
     */
    public AdResult exitAd;

    /**
     * Built on the application context, so callers need no Activity.
     */
    public static Intent createIntent() {
        return new Intent(AppGlobals.context, MainActivity.class);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        swipeBackEnabled = false;
        activity = this;
        UiUtils.setStatusBarColor(this, R.color.monitor_color0_1);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.tab_view_pager);
        bottomMenu = findViewById(R.id.rg_home_bottom_menu);
        exitAdStub = findViewById(R.id.view_stub_home_exit_ad);
        bottomMenu.setOnCheckedChangeListener(this);
        // Insertion order fixes the page indices used by onCheckedChanged: 0 home, 1 tool box, 2
        // settings, 3 make money.
        fragments.add(HomeFragment.newInstance());
        fragments.add(ToolBoxFragment.newInstance());
        fragments.add(SettingsFragment.newInstance());
        fragments.add(new MakeMoneyFragment());
        // A limit of 4 covers the 4 pages, so every fragment stays alive once created.
        viewPager.setOffscreenPageLimit(4);
        // The pager reads fragments.size() through the adapter, so all four pages must be added
        // first.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // Page 0 is selected first; selectTabFromIntent below then overrides it only when the
        // launch intent carries a valid index.
        selectTab(0);
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("com.ludashi.cooling.downloaded");
        actionFilter.addAction(AppGlobals.context.getPackageName() + "open_charge_pop_activity_action");
        actionFilter.addAction("task_to_back_action");
        // From Android 13 on, the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, actionFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, actionFilter);
        }
        selectTabFromIntent();
        ShareConfig config = ShareConfigManager.getConfig();

        // Same share-dialog rules as onDownloadCompleted, gated additionally on config.enabled.
        if (config.enabled) {
            if (!Prefs.getString("share_igorn_code", "").equals(config.code)) {
                if (config.isValid() && config.showDialog) {
                    if (ShareDialog.instance == null) {
                        ShareDialog.instance = new ShareDialog(this, config);
                    }
                    ShareDialog.instance.show();
                }
            }
        }
        // Clears any ad loaded earlier so onBackPressed only sees an ad loaded for this instance.
        exitAdManager = QuitAdLoader.SingletonHolder.instance;
        exitAdManager.loadedAd = null;
        List<AdsConfig> adList = AdConfigManager.Holder.INSTANCE.getConfigs("general_pos_ad", new ConfigTypeFilter(exitAdManager));
        AdTrigger trigger = TriggerManager.getInstance().getTrigger("exit_main_page_key");
        // Loading happens only when configs exist and a trigger for "exit_main_page_key" allows
        // another show; either failure just logs.
        if (!AppHelper.isEmptyCollection(adList) && trigger != null) {
            if (trigger.canShow()) {
                exitAdManager.loadAd(this, adList);
            } else {
                Logger.log("general_ad", "exit_main_page_key 已达到广告弹出次数上限");
            }
        } else {
            Logger.log("general_ad", "exit_main_page_key 配置为空,不拉取广告");
        }
        final File reportFile = new File(GlobalPathUtils.getRootDir(), "crash_report");
        final String reportJson = AppGlobals.readFile(reportFile);
        final String savedReportJson = AppGlobals.readFile(new File(GlobalPathUtils.getRootDir(), "crash_reported"));
        // The report is uploaded only when it is non-empty and differs from the last reported
        // copy; otherwise the crash_report file is deleted.
        if (!TextUtils.isEmpty(reportJson) && !TextUtils.equals(reportJson, savedReportJson)) {
            MainThread.post(new CrashReportTask(reportJson));
        } else {
            AppGlobals.deleteFile(reportFile);
        }
        // The user refresh runs only for a logged-in user.
        if (UserManager.getInstance().isLoggedIn()) {
            UserManager.refresh();
        }
        NotifyScheduler.Holder.instance.start();
        InstallMonitor installMonitor = InstallMonitor.Holder.instance;
        // The install monitor's receivers go on the application context, so onDestroy must
        // unregister them from that same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppGlobals.context.registerReceiver(installMonitor.alarmReceiver, new IntentFilter("install_alarm_action_code"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppGlobals.context.registerReceiver(installMonitor.alarmReceiver, new IntentFilter("install_alarm_action_code"));
        }
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        packageFilter.addDataScheme("package");
        // This package receiver is registered without export flags on every API level, unlike the
        // alarm receiver above.
        AppGlobals.context.registerReceiver(installMonitor.packageReceiver, packageFilter);
        InstallMonitor.Holder.instance.start();
        if ("ruirui".equals(AppGlobals.appInfo.channel)) {
            ChannelSetup.apply(this);
        }


        // The zoom-out only runs when the launching intent sets SHOULD_ZOOM_OUT; otherwise
        // zoomOutContainer stays untouched.
        if (getIntent().getBooleanExtra("SHOULD_ZOOM_OUT", false)) {
            FrameLayout zoomOutLayout = null;
            final ZoomOutManager zoomOutManager = ZoomOutManager.Holder.instance;
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            ViewGroup contentView = findViewById(android.R.id.content);
            // An anonymous callback that overrides nothing, passed to the type-1 click-eye
            // listener below.
            ZoomOutManager.Callback callback = new ZoomOutManager.Callback() {};
            AdHandle adHandle = zoomOutManager.currentResult;
            if (adHandle != null) {
                int adType = adHandle.type;
                // adType 1 uses TtSplashManager and adType 2 uses GdtSplashManager; any other
                // type, or a null currentResult, leaves zoomOutLayout null.
                if (adType == 1) {
                    TtSplashManager ttManager = TtSplashManager.getInstance();
                    // When zoom-out is unsupported, the manager's ad and view references are
                    // dropped so nothing keeps the splash alive.
                    if (ttManager.supportZoomOut) {
                        TTSplashAd splashAd = ttManager.splashAd;
                        TtZoomOutCallback zoomOutCallback = new TtZoomOutCallback(zoomOutManager, splashAd);
                        if (decorView != null && contentView != null && ttManager.splashAd != null) {
                            View splashView = ttManager.splashView;
                            if (splashView != null) {
                                int[] splashLocation = new int[2];
                                splashView.getLocationOnScreen(splashLocation);
                                Context context = contentView.getContext();
                                int splashWidth = splashView.getWidth();
                                int splashHeight = splashView.getHeight();
                                int containerWidth = decorView.getWidth();
                                int containerHeight = decorView.getHeight();
                                // A decor view not yet measured reports 0, so the stored screen
                                // size is used instead.
                                int animationWidth = containerWidth == 0 ? ttManager.screenWidth : containerWidth;
                                int animationHeight = containerHeight == 0 ? ttManager.screenHeight : containerHeight;
                                int zoomWidth = ttManager.zoomWidth;
                                // Worked example: splashWidth 1080 and zoomWidth 270 give scaleX
                                // 0.25; the height scale is computed the same way.
                                float scaleX = (float) zoomWidth / splashWidth;
                                float scaleY = (float) ttManager.zoomHeight / splashHeight;
                                // zoomPosition 0 pins the small view zoomMargin from the left;
                                // otherwise it is right-aligned, e.g. 1080 - 30 - 270 = 780.
                                float distX = ttManager.zoomPosition == 0
                                        ? ttManager.zoomMargin
                                        : animationWidth - ttManager.zoomMargin - zoomWidth;
                                // Bottom-aligned: with height 1920, marginBottom 100 and
                                // zoomHeight 480, distY = 1340.
                                float distY = animationHeight - ttManager.zoomMarginBottom - ttManager.zoomHeight;
                                // The view is moved onto the decor view at full size so the
                                // animation can run over this activity's content.
                                ViewUtils.removeFromParent(splashView);
                                decorView.addView(splashView, new FrameLayout.LayoutParams(splashWidth, splashHeight));
                                zoomOutLayout = new FrameLayout(context);
                                // Pivot at the top-left corner makes scaling shrink toward that
                                // corner, so x and y give the final top-left position.
                                splashView.setPivotX(0.0F);
                                splashView.setPivotY(0.0F);
                                splashView.animate().scaleX(scaleX).scaleY(scaleY).x(distX).y(distY)
                                        .setInterpolator(new OvershootInterpolator(0.0F)).setDuration(ttManager.zoomDuration)
                                        .setListener(new TtZoomOutAnimListener(ttManager, zoomOutCallback, splashView,
                                                contentView, distX, splashLocation, distY, zoomOutLayout));
                            }
                        }
                        // Passing 0 and 0 turns off the activity transition animation, so it does
                        // not compete with the zoom.
                        overridePendingTransition(0, 0);
                        if (splashAd != null) {
                            // The click-eye listener is set even when the view could not be
                            // animated, as long as the ad exists.
                            splashAd.setSplashClickEyeListener(new TtClickEyeListener(zoomOutManager, callback));
                        }
                    } else {
                        ttManager.splashAd = null;
                        ttManager.splashView = null;
                    }
                } else if (adType == 2) {
                    GdtSplashManager gdtManager = GdtSplashManager.Holder.instance;
                    SplashAD splashAd = gdtManager.splashAd;
                    GdtZoomOutCallback zoomOutCallback = new GdtZoomOutCallback(zoomOutManager, splashAd);
                    Log.d("GDTSplashZoomOutManager", "zoomOut startZoomOut activity");
                    if (decorView != null && contentView != null) {
                        // Both the ad and its view must still be held by the manager; otherwise
                        // only a log line is written.
                        if (gdtManager.splashAd != null && gdtManager.splashView != null) {
                            int[] containerLocation = new int[2];
                            decorView.getLocationOnScreen(containerLocation);
                            // splashLocation holds screen coordinates; subtracting the decor's
                            // screen origin makes them decor-relative, e.g. (0, 260) minus (0, 60)
                            // gives (0, 200).
                            int[] originLocation = gdtManager.splashLocation;
                            int splashX = originLocation[0] - containerLocation[0];
                            int splashY = originLocation[1] - containerLocation[1];
                            ViewUtils.removeFromParent(gdtManager.splashView);
                            FrameLayout.LayoutParams params =
                                    new FrameLayout.LayoutParams(gdtManager.splashWidth, gdtManager.splashHeight);
                            decorView.addView(gdtManager.splashView, params);
                            gdtManager.splashView.setX(splashX);
                            gdtManager.splashView.setY(splashY);
                            View splashView = gdtManager.splashView;
                            // The manager's references are cleared once the view is taken, and the
                            // local variable keeps the view for the animation.
                            gdtManager.splashAd = null;
                            gdtManager.splashView = null;
                            if (splashView != null) {
                                Context context = contentView.getContext();
                                int[] splashLocation = new int[2];
                                splashView.getLocationOnScreen(splashLocation);
                                int splashWidth = splashView.getWidth();
                                int splashHeight = splashView.getHeight();
                                int containerWidth = decorView.getWidth();
                                int containerHeight = decorView.getHeight();
                                // Same unmeasured-container fallback as the type-1 path.
                                if (containerWidth == 0) {
                                    containerWidth = gdtManager.screenWidth;
                                }
                                if (containerHeight == 0) {
                                    containerHeight = gdtManager.screenHeight;
                                }
                                int zoomWidth = gdtManager.zoomWidth;
                                float scaleX = (float) zoomWidth / splashWidth;
                                float scaleY = (float) gdtManager.zoomHeight / splashHeight;
                                float distX = gdtManager.zoomPosition == 0
                                        ? gdtManager.zoomMargin
                                        : containerWidth - gdtManager.zoomMargin - zoomWidth;
                                float distY = containerHeight - gdtManager.zoomMarginBottom - gdtManager.zoomHeight;
                                Log.d("GDTSplashZoomOutManager",
                                        "zoomOut animationContainerWidth:" + containerWidth + " animationContainerHeight:"
                                        + containerHeight);
                                Log.d("GDTSplashZoomOutManager",
                                        "zoomOut splashScreenX:" + splashLocation[0] + " splashScreenY:" + splashLocation[1]);
                                Log.d("GDTSplashZoomOutManager",
                                        "zoomOut splashWidth:" + splashWidth + " splashHeight:" + splashHeight);
                                Log.d("GDTSplashZoomOutManager",
                                        "zoomOut width:" + gdtManager.zoomWidth + " height:" + gdtManager.zoomHeight);
                                Log.d("GDTSplashZoomOutManager",
                                        "zoomOut animationDistX:" + distX + " animationDistY:" + distY);
                                ViewUtils.removeFromParent(splashView);
                                decorView.addView(splashView, new FrameLayout.LayoutParams(splashWidth, splashHeight));
                                // Unlike the type-1 path, the host layout here is built with
                                // zoomMargin.
                                zoomOutLayout = new GdtZoomOutLayout(context, gdtManager.zoomMargin);
                                splashView.setPivotX(0.0F);
                                splashView.setPivotY(0.0F);
                                splashView.animate().scaleX(scaleX).scaleY(scaleY).x(distX).y(distY)
                                        .setInterpolator(new OvershootInterpolator(0.0F)).setDuration(gdtManager.zoomDuration)
                                        .setListener(new GdtZoomOutAnimListener(gdtManager, zoomOutCallback, splashView,
                                                contentView, distX, splashLocation, distY, zoomOutLayout));
                            }
                        } else {
                            Log.d("GDTSplashZoomOutManager", "zoomOut splashAD or splashView is null");
                        }
                    } else {
                        Log.d("GDTSplashZoomOutManager", "zoomOut animationContainer or zoomOutContainer is null");
                    }
                }
            }
            // Stays null unless a zoom-out animation was set up; onPause removes it from its
            // parent.
            zoomOutContainer = zoomOutLayout;
        }
    }

    public ViewGroup zoomOutContainer;



    /**
     * The shared QuitAdLoader; onSafeCreate starts the load and onBackPressed reads loadedAd.
     */
    public QuitAdLoader exitAdManager;



    /**
     * Callback for the reward request. A finishing or destroyed activity ignores it, and a failed
     * pull just clears rewardInfo.
     */
    public void showRewardDialog(boolean pulledSuccessful, HongbaoRequest rewardInfo) {
        if (!isFinishing()) {
            if (destroyed) {
                return;
            }
            if (!pulledSuccessful) {
                this.rewardInfo = null;
                return;
            }
            this.rewardInfo = rewardInfo;
            int type = rewardInfo.status;
            int amount = rewardInfo.changeAmount;
            double amountMoney = rewardInfo.changeAmountMoney;

            if (destroyed) {
                return;
            }
            RewardDialog dialog = null;
            RewardCallback callback = new RewardCallback(this);
            // Status 2 with a positive amount shows the amount dialog; status 3 shows a plain
            // dialog; any other status shows nothing.
            if (type == 2 && amount > 0) {
                dialog = new RewardDialog(this, type, callback);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                dialog.goldText.setText(dialog.getContext().getString(
                        R.string.reward_new_dialog_change_amount, amount));
                dialog.goldText.setTextSize(35f);

                String amountMoneyString = dialog.getContext().getString(
                        R.string.reward_new_dialog_change_amount_money, amountMoney);
                SpannableStringBuilder ssb = new SpannableStringBuilder(amountMoneyString);
                // The money line is appended at 24 dip (the true flag), smaller than the 35 sp
                // amount text above it.
                ssb.setSpan(new AbsoluteSizeSpan(24, true), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                dialog.goldText.append(ssb);
            } else if (type == 3) {
                dialog = new RewardDialog(this, type, callback);
            }
            if (dialog != null) {
                dialog.show();
            }
            // Cleared after use, so each result is shown at most once.
            this.rewardInfo = null;
        }
    }

    /**
     * Holds the last reward result only while showRewardDialog runs.
     */
    public HongbaoRequest rewardInfo;

    ///////////////////////////TAB部分///////////////////////////////
    private static final String INTENT_KEY_CUR_TAB_INDEX = "cur_tab_index";

    /**
     * 创建可以直接跳转到指定tab的intent
     *
     * @param tabIndex tab索引
     * @return intent
     */
    public static Intent createTabIntent(int tabIndex) {
        // The index is read back by selectTabFromIntent in onSafeCreate or onNewIntent.
        Intent intent = createIntent();
        intent.putExtra(INTENT_KEY_CUR_TAB_INDEX, tabIndex);
        return intent;
    }

    public final void selectTabFromIntent() {
        // A missing extra gives -1, and indices past the last page are ignored, so the current tab
        // stays.
        int index = getIntent().getIntExtra(INTENT_KEY_CUR_TAB_INDEX, -1);
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        selectTab(index);
    }

    /**
     * Assumes bottomMenu has at least fragments.size() children and that each is a RadioButton;
     * the cast fails otherwise.
     */
    public final void selectTab(int index) {
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            RadioButton rb = (RadioButton) bottomMenu.getChildAt(i);
            // 设置RadioGroup中对应Tag的RadioButton为checked状态
            rb.setChecked(i == index);
            if (rb.isChecked()) {
                // Called directly for the checked button so the pager moves even when that
                // button's state did not change.
                onCheckedChanged(bottomMenu, rb.getId());
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_home_bottom_menu:
                // false switches pages without a smooth scroll.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_settings_bottom_menu:
                UiUtils.setStatusBarColor(this, R.color.colorPrimary);
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.rb_make_money_bottom_menu:
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.rb_tool_box_bottom_menu:
                UiUtils.setStatusBarColor(this, R.color.colorPrimary);
                viewPager.setCurrentItem(1, false);
                break;
            default:
                break;
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent first, so selectTabFromIntent reads the new tab extra.
        setIntent(intent);
        selectTabFromIntent();
    }

    /////////////////////////// 重写back事件 ///////////////////////////

    @Override
    public void onBackPressed() {
        // The permission dialog is shown at most once: permissions missing, flag still unset, and
        // a non-zero launch record.
        if (!DeviceUtils.hasPermissions() && !Prefs.getBoolean("permission_dialog_showed", false, "app")
                && LaunchRecorder.getTime() != 0L) {
            Prefs.putBoolean("permission_dialog_showed", true, "app");
            PermissionDialog dlg = new PermissionDialog(this, new PermissionDialogCallback(this));
            dlg.show();
            return;
        }
        // Set on every later press too, so after the first back press this dialog never appears.
        Prefs.putBoolean("permission_dialog_showed", true, "app");
        // Only an ad already loaded by exitAdManager is used; nothing is loaded here.
        this.exitAd = this.exitAdManager.loadedAd;
        if (exitAd != null) {
            exitAd.eventListener = new AdEventListener() {

                @Override
                public void onAdShow() {
                    // Each shown exit ad counts against the same trigger checked in onSafeCreate.
                    AdTrigger trigger = TriggerManager.getInstance().triggers.get("exit_main_page_key");
                    if (trigger != null) {
                        trigger.recordShow();
                    }
                    AdEventTracker.trackShow("quit_ad", "chaping", AppHelper.getChannelName(exitAd.source));
                }

                @Override
                public void onAdClicked() {
                    EventTracker.getInstance().onEvent("quit_ad", String.format(Locale.getDefault(), "%s_click_%s", "chaping",
                            AppHelper.getChannelName(exitAd.source)));
                }

                @Override
                public void onAdDismiss() {
                    // Dismissing the exit ad closes every tracked activity and drops the shared
                    // share dialog.
                    ActivityTracker.getInstance().finishAll();
                    MainActivity.this.finish();
                    ShareDialog.instance = null;
                }

            };
            // Inflated once on first use and reused afterwards.
            if (adContainer == null) {
                adContainer = exitAdStub.inflate().findViewById(R.id.ad_container);
            }
            exitAd.show(this, adContainer);
            EventTracker.getInstance().onEvent("quit", "back");
        } else {
            long current = System.currentTimeMillis();
            // Two presses under 2000 ms apart exit: a press at 10000 stores it, one at 11500 (1500
            // ms later) finishes; one at 12500 shows the hint again.
            if (current - lastBackPressTime < 2000) {
                ActivityTracker.getInstance().finishAll();
                finish();
                ShareDialog.instance = null;
            } else {
                EventTracker.getInstance().onEvent("quit", "back");
                lastBackPressTime = current;
                UiUtils.showToastRes(R.string.quithint);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isPaused = false;
        // Matches the registerReceiver call in onSafeCreate on this activity.
        unregisterReceiver(actionReceiver);
        NewUserPopRequest.InstanceHolder.instance.newInstall = false;
        ChargeReminder.instance.listener = null;
        InstallMonitor installMonitor = InstallMonitor.Holder.instance;
        // Unregistering a receiver that is not registered throws, so the whole block's exceptions
        // are printed and ignored.
        try {
            AppGlobals.context.unregisterReceiver(installMonitor.alarmReceiver);
            AppGlobals.context.unregisterReceiver(installMonitor.packageReceiver);
            DownLoadCompletedReceiver downloadReceiver = installMonitor.downloadReceiver;
            if (downloadReceiver != null) {
                AppGlobals.context.unregisterReceiver(downloadReceiver);
            }
            // Cleared even when it was null, so the next instance starts without it.
            installMonitor.downloadReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        isPaused = true;
        // Removes the zoom-out layout and drops the shared splash state, so the small view does
        // not outlive this visit.
        if (zoomOutContainer != null) {
            ViewUtils.removeFromParent(zoomOutContainer);
            zoomOutContainer = null;
        }
        ZoomOutManager.Holder.instance.currentResult = null;

        TtSplashManager.getInstance().splashAd = null;
        TtSplashManager.getInstance().splashView = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (pendingDownloadDialog) {
            onDownloadCompleted();
            pendingDownloadDialog = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for request 1366 or a logged-in result, and only until the new-user check has been
        // recorded.
        if (requestCode == 1366 || resultCode == AccountActivity.RESULT_LOGGED_IN) {
            if (!Prefs.getBoolean("is_check_new_user", false)) {
                // A logged-in user triggers the request once and the flag is stored; otherwise a
                // login-failed toast is shown.
                if (UserManager.getInstance().isLoggedIn()) {
                    if (!Prefs.getBoolean("is_check_new_user", false)) {
                        HttpRequester.request("newUserHongbao", UserApi.baseUrl,
                                new HongbaoRequest(UserManager.getInstance().userId, this, null));
                        Prefs.putBoolean("is_check_new_user", true, null);
                    }
                    return;
                }
                Application application = AppGlobals.context;
                UiUtils.showToast(application, application.getString(R.string.login_failed), Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Static entry point that forwards to selectTab; a null activity causes a
     * NullPointerException.
     */
    public static void selectTabFor(MainActivity mainActivity, int i) {
        mainActivity.selectTab(i);
    }


}
