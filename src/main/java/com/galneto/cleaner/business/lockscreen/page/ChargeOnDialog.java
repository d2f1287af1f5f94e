/*
 * Shows a full-screen page over the keyguard with the clock, the battery level, a memory-usage
 * gauge, banner ads in two containers and an optional news web page. onSafeCreate checks for the
 * lock-screen trigger, sets up the window and registers a broadcast receiver that closes the page.
 * It then inflates the views and calls initData, which starts the one-second clock timer, fills
 * the ad containers and starts a memory scan. onNewIntent repeats initData but skips the timer and
 * the ad refresh. Scan and clean callbacks drive the MemoryClearLayout, and each finished clean
 * schedules a MainHandler message that re-reads memory five minutes later; onDestroy unregisters
 * the receiver, stops the timer and messages, and releases the ad, web and memory views.
 */
package com.galneto.cleaner.business.lockscreen.page;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galneto.cleaner.business.lockscreen.consecutivescroller.ConsecutiveScrollerLayout;
import com.galneto.cleaner.business.lockscreen.web.CustomWebView;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

import appbase.env.runtime.global.AppGlobals;
import app.ads.tracking.AdInteractionAdapter;
import app.ads.tracking.AdLoadCallbackAdapter;
import app.ads.banner.BannerAd;
import app.lockscreen.banner.AppHelper;
import lib.app.main.module.clean.permission.CleanPermission;
import app.result.config.cache.ResultConfigCache;
import lib.clean.memory.scanner.MemoryScanner;
import lib.clean.memory.scanner.ScanResult;
import ad.model.AdLoadParams;
import ad.listener.AdLoadCallback;
import ad.listener.BannerAdCallback;
import ad.view.common.AdView;
import lib.core.business.page.LockScreenPage;
import lib.core.business.reflect.ReflectUtils;
import core.framework.function.stats.EventTracker;
import lib.core.business.trigger.TriggerManager;
import lib.core.business.trigger.entity.AdTrigger;
import app.framework.base.storage.Prefs;
import framework.thread.MainThread;
import core.framework.common.util.BatteryUtils;
import lib.base.common.util.RandomUtils;
import lib.core.common.utils.UsageStatsUtils;
import framework.utils.log.Logger;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * The activity implements the ad, memory-clear, scan and clean listener interfaces so it receives
 * those results itself; almost every callback checks the destroyed flag first, because results can
 * arrive after the page is torn down.
 */
public class ChargeOnDialog extends BaseFrameActivity implements View.OnClickListener, AdLoadCallback, LockScreenPage,
        MemoryClearLayout.MemoryClearListener, MemoryScanner.ScanListener, MemoryScanner.CleanListener {

    public TextView timeView;
    public TextView dateView;
    public ViewGroup adContainer1;
    public ViewGroup adContainer2;
    public BatteryProcessView batteryView;
    public TextView powerView;
    public ConsecutiveScrollerLayout scrollerLayout;
    public CustomWebView webView;
    /**
     * 内存清理的view
     */
    public MemoryClearLayout memoryClearLayout;

    /**
     * Read from the "extra_use_cache" intent extra and logged only; banner loading takes its cache
     * setting from lockScreenAd.isUseCache() instead.
     */
    public boolean useCache;
    public BannerAd bannerAd;
    /**
     * Fetched with "lock_screen_key" in onSafeCreate. If it is missing the page finishes before
     * any view setup, so the methods reached after that point rely on it being non-null. onDestroy
     * checks it because it still runs after that early finish.
     */
    public AdTrigger lockScreenAd;
    /**
     * 是否展示过新闻
     */
    public boolean newsShown = false;
    public TextView appNameView;

    // 记录动作历史
    public static final LinkedList<String> actionHistory = new LinkedList<>();
    /**
     * 广告的容器
     */
    public List<ViewGroup> adContainers;

    /**
     * 内存占用百分比
     */
    public int memoryRatio;
    /**
     * 是否有内存占比等数据
     */
    public boolean memoryAvailable = true;

    /**
     * 内存扫描器
     */
    public MemoryScanner memoryScanner;
    /**
     * Set in onScanStart and cleared in onScanFinished; updateMemoryRatio checks it so it does not
     * start a second scan while one is still running.
     */
    public boolean scanning = false;
    /**
     * Message codes dispatched by MainHandler.handleMessage.
     */
    private static final int MSG_CLEAN_FINISHED = 10001;
    private static final int MSG_UPDATE_OPTIMIZE_POINT = 10002;

    /**
     * Created lazily in initData, once per instance; onDestroy clears its queued messages.
     */
    public MainHandler mainHandler;

    /**
     * Touch-down point recorded by dispatchTouchEvent and measured against the release point to
     * detect a swipe.
     */
    public int downX;
    public int downY;
    /**
     * 接收关闭锁屏的广播
     */
    public BroadcastReceiver dismissReceiver;

    /**
     * 是否被关闭了
     */
    public boolean closed = false;

    /**
     * Static, so when it is set, the next onResume of whichever instance runs refreshes the ads
     * and clears the flag.
     */
    public static boolean needRefresh = false;

    /**
     * 时间和电量的定时刷新
     */
    public Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            // A post still queued after teardown does nothing; onDestroy also removes the runnable
            // from the handler.
            if (destroyed) {
                return;
            }
            final Date date = new Date();
            timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
            // The runnable reposts itself every second. Only initData(false) posts it first, so
            // onNewIntent does not start a second loop.
            MainThread.handler.postDelayed(this, 1000L);
            updateBattery();
        }
    };

    public long createTime = 0;

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        enterAnimEnabled = false;
        activity = this;
        createTime = System.currentTimeMillis();

        lockScreenAd = TriggerManager.getInstance().getTrigger("lock_screen_key");
        // With no trigger the page finishes at once; onDestroy still runs, with lockScreenAd and
        // dismissReceiver both null.
        if (lockScreenAd == null) {
            finish();
            return;
        }
        // The consent request does not stop creation; the page continues whether or not consent is
        // granted.
        if (!PrivacyConsent.isGranted()) {
            PrivacyConsent.request(this);
        }
        TriggerManager.getInstance().onLockScreenShow();
        EventTracker.getInstance().onEvent("lockscreen", "page_show");


        // Must come before setContentView, because Android throws if Window.requestFeature is
        // called after content has been added.
        setupWindow();
        registerDismissReceiver();
        setContentView(R.layout.activity_lockscreen);
        Intent intent = getIntent();
        this.useCache = intent.getBooleanExtra("extra_use_cache", false);
        Logger.w("general_ad", "锁屏页 onSafeCreate: mNotUseCache =  " + useCache);

        // A missing extra gives null, which String.format writes as "key_from_null".
        String source = intent.getStringExtra("key_from");
        EventTracker.getInstance()
                .onEvent("pop_ad_start", String.format("key_from_%s", source));
        initViews();
        // Passing false starts the clock timer and the ad refresh, which onNewIntent skips.
        initData(false);
    }

    public final void setupWindow() {
        Window window = getWindow();
        // With no window, all of the flag and visibility setup is skipped.
        if (window == null) {
            return;
        }
        // 设置为无标题的显示
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置各种flag
        WindowManager.LayoutParams params = window.getAttributes();
        // 在keyguard之上显示
        params.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        // 解除keyguard
        params.flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        // 全屏
        params.flags |=
                WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // On API 27 and later, ReflectUtils is also asked to invoke setShowWhenLocked(true) on
        // this activity by name, in addition to the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ReflectUtils.invoke(
                    ChargeOnDialog.class.getName(),
                    "setShowWhenLocked",
                    this,
                    new Class[]{Boolean.TYPE},
                    new Object[]{true});
        }

        // A failure to hide the navigation and status bars only prints a stack trace; creation
        // continues.
        try {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void registerDismissReceiver() {
        // 注册关闭锁屏的广播
        dismissReceiver =
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Logger.i("lockscreen", "dismisslockscreen " + intent);
                        // Finishes the activity as well, so the page goes away when
                        // DISMISS_LOCKSCREEN is broadcast.
                        closeFromReceiver(ChargeOnDialog.this, true);
                    }
                };
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps'
        // DISMISS_LOCKSCREEN broadcasts are not delivered; older versions have no flag overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(dismissReceiver, new IntentFilter("DISMISS_LOCKSCREEN"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(dismissReceiver, new IntentFilter("DISMISS_LOCKSCREEN"));
        }
    }

    /**
     * 初始化view
     */
    @SuppressLint("SetTextI18n")
    public final void initViews() {
        // Runs after setContentView, so each of these IDs must exist in activity_lockscreen.
        timeView = findViewById(R.id.tv_lock_time);
        dateView = findViewById(R.id.tv_lock_date);
        adContainer1 = findViewById(R.id.fl_lock_ad_container1);
        adContainer2 = findViewById(R.id.fl_lock_ad_container2);
        batteryView = findViewById(R.id.bpv_lock_battery);
        scrollerLayout = findViewById(R.id.csl_lock_layout);
        webView = findViewById(R.id.wb_lock_content);
        memoryClearLayout = findViewById(R.id.mcl_memory_clear);
        appNameView = findViewById(R.id.tv_ad_show_app_name);
        powerView = findViewById(R.id.tv_lock_power);
        memoryClearLayout.setMemoryClearListener(this);
        updateBattery();
        final Date date = new Date();
        timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
        // Builds the month and day, then takes one character from the seven-character weekday
        // string at index DAY_OF_WEEK - 1. Calendar.SUNDAY is 1, so Sunday picks index 0 and
        // Saturday (7) picks index 6.
        String strDate =
                new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(date)
                        + " 周"
                        + "日一二三四五六".charAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
        dateView.setText(strDate);
        adContainers = new ArrayList<>();
        adContainers.add(adContainer1);
        adContainers.add(adContainer2);
        webView.setListener(new CustomWebView.NewsListener() {
            @Override
            public void onHeightChanged(View view, int height) {
                // Asks the scroller to lay out again so a change in the web page's height is taken
                // into account.
                scrollerLayout.updateLayout(false, true);
            }

            @Override
            public void onLoadFinished(boolean hasNews, String channelName) {
                // The web view is made visible only once the page reports that it has news.
                if (!hasNews) {
                    return;
                }
                webView.setVisibility(View.VISIBLE);
                // newsShown keeps the show event to one per page, shared with the scroll listener
                // below.
                if (!newsShown) {
                    EventTracker.getInstance().onEvent("newsfeed", "news_show_lock");
                    newsShown = true;
                }
            }

            @Override
            public boolean onNewsClick(String newsUrl) {
                EventTracker.getInstance().onEvent("newsfeed", "news_click_lock");
                startActivity(NewsDetailsActivity.createIntent(newsUrl));
                return true;
            }
        });
        scrollerLayout.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnVerticalScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollY, int oldScrollY, int maxScrollY) {

            }

            @Override
            public void onVerticalScrollChange(int scrollY) {
                // Scrolling away from the top while the news is visible also counts as shown,
                // once.
                if (scrollY > 0 && !newsShown && webView.getVisibility() == View.VISIBLE) {
                    EventTracker.getInstance().onEvent("newsfeed", "news_show_lock");
                    newsShown = true;
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("AppLog_dev", "onNewIntent");
        // Re-reads memory, permission state, app name, ad config and the news page; the clock
        // timer and the ads keep their current state.
        initData(true);
    }

    public final void initData(boolean isFromNewIntent) {
        if (!isFromNewIntent) {
            // 时间线程
            MainThread.handler.postDelayed(timeUpdater, 1000L);
            refreshAd();
        }

        if (mainHandler == null) {
            mainHandler = new MainHandler(this);
        }
        // Passing false skips the layout reset before reading memory.
        updateMemoryRatio(false);
        // Without clean permission the gauge shows the no-permission state with 0 optimized; the
        // scan callbacks also return early in that case.
        if (!CleanPermission.isGranted()) {
            memoryClearLayout.showNoPermission();
            memoryClearLayout.setOptimizedMemoryRatio(0);
        }
        if (TriggerManager.getInstance().shouldShowAppName()) {
            appNameView.setText(AppGlobals.appInfo.appName);
        }
        AppHelper.loadAdsConfig();
        String newsUrl = ResultConfigCache.getPageValue(12);
        // A null or empty URL from ResultConfigCache leaves the web view unloaded.
        if (!TextUtils.isEmpty(newsUrl)) {
            webView.loadPage(newsUrl);
        }
    }


    /**
     * From onDestroy finishActivity is false, so only the flag and the close event apply; the
     * other callers pass true.
     */
    public final void closeLockScreen(boolean finishActivity) {
        if (closed) {
            return;
        }
        closed = true;
        EventTracker.getInstance().onEvent("lockscreen_ad", "close");
        if (finishActivity) {
            AppGlobals.finishActivity(ChargeOnDialog.class);
        }
    }

    /**
     * Static entry point used by the dismiss receiver.
     */
    public static void closeFromReceiver(ChargeOnDialog dialog, boolean finishActivity) {
        dialog.closeLockScreen(finishActivity);
    }

    @Override
    public boolean isStatusBarHidden() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    public final void updateBattery() {
        // Called once from initViews and then every second by timeUpdater; the level also fills
        // the argument of the lock_page_battery string.
        final int battery = BatteryUtils.getLevel();
        batteryView.setProgress(battery);
        powerView.setText(getString(R.string.lock_page_battery, battery));
    }

    /**
     * Builds a new BannerAd on every call and stores it in bannerAd, which the failure and success
     * handlers read for the channel name.
     */
    public final void loadBannerAd() {
        BannerAd ad = new BannerAd("lock_screen_banner");
        ad.setShowListener(
                new AdInteractionAdapter() {
                    @Override
                    public void onAdClose(AdView adView) {
                        if (destroyed) {
                            return;
                        }
                        adContainer1.removeAllViews();
                        adContainer2.removeAllViews();
                    }
                });
        // The load result goes through BannerCallback, which holds only a weak reference, so a
        // pending request does not keep the activity reachable.
        ad.setLoadListener(new BannerCallback(this));
        AdLoadParams adConfig = new AdLoadParams();
        adConfig.context = AppGlobals.context;
        adConfig.source = 0;
        adConfig.extra = null;
        adConfig.autoShow = true;
        adConfig.showCount = 1;
        // Up to two ads are loaded, one per container, with one shown at a time. The timeout is
        // 5000 ms.
        adConfig.loadCount = 2;
        adConfig.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        adConfig.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adConfig.timeout = 5000;
        // The cache setting comes from the trigger, not from the intent extra read in
        // onSafeCreate.
        adConfig.useCache = lockScreenAd.isUseCache();
        adConfig.muted = false;
        adConfig.showClose = true;
        adConfig.paddingLeft = 0;
        adConfig.paddingTop = 0;
        adConfig.paddingRight = 0;
        adConfig.autoPlay = false;
        adConfig.fullScreen = false;
        adConfig.darkMode = false;
        adConfig.paddingBottom = 0;
        adConfig.shake = false;
        ad.setAdConfig(adConfig);
        bannerAd = ad;
        // Starts the load; results arrive through BannerCallback in onLoadSuccess or onLoadFailed.
        bannerAd.refresh();
    }

    /**
     * Forwards load results to the activity only while the activity is still reachable; the
     * activity then applies its own destroyed check.
     */
    public static class BannerCallback extends AdLoadCallbackAdapter {
        public WeakReference<ChargeOnDialog> dialogRef;

        public BannerCallback(ChargeOnDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onLoadFailed(int errorCode, String errorMsg) {
            // dialogRef is set in the constructor, so in practice it is the referent that may be
            // null after collection.
            if (dialogRef != null && dialogRef.get() != null) {
                dialogRef.get().onLoadFailed(errorCode, errorMsg);
            }
        }

        @Override
        public void onLoadSuccess(List<AdView> ads) {
            if (dialogRef != null && dialogRef.get() != null) {
                dialogRef.get().onLoadSuccess(ads);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling does not run; the page closes and
        // finishes through closeLockScreen instead.
        closeLockScreen(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            refreshAd();
            needRefresh = false;
        }
        if (bannerAd != null) {
            bannerAd.resume();
        }
        // Appended on every resume, including returns from the news detail page.
        actionHistory.add(getIntent().getStringExtra("action"));
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onTimeTick(long current) {
    }

    @Override
    public void onCleanStart() {
        Logger.d("AppLog", "开始清理" + Thread.currentThread().getName());
        if (destroyed) {
            return;
        }
        memoryClearLayout.startClean();
    }

    @Override
    public void onScanStart() {
        // A repeated start while a scan is running is ignored. The flag is set before the
        // destroyed and permission checks, so it stays set even when the UI is not updated; only
        // onScanFinished clears it.
        if (scanning) {
            return;
        }
        scanning = true;
        Logger.d("AppLog", "开始扫描" + Thread.currentThread().getName());
        if (destroyed) {
            return;
        }
        if (!CleanPermission.isGranted()) {
            return;
        }
        memoryClearLayout.startScan();
    }

    @Override
    public void onScanFinished(ScanResult result) {
        scanning = false;
        Logger.d("AppLog", "结束扫描" + Thread.currentThread().getName());
        if (destroyed) {
            return;
        }
        if (!CleanPermission.isGranted()) {
            return;
        }
        memoryClearLayout.finishScan();
        // Puts back the ratio computed in updateMemoryRatio after finishScan.
        memoryClearLayout.setMemoryRatio(memoryRatio);
    }

    /**
     * 更新内存图形
     */
    public final void updateMemoryRatio(boolean needPause) {
        memoryRatio = getMemoryUsagePercent();
        if (needPause) {
            memoryClearLayout.reset();
        }
        // 小于等于0时随机取值
        if (memoryRatio <= 0) {
            // For example, on API 26+ without usage-stats permission the read returns 0, so a
            // random value between 50 and 85 is shown, no scan starts and memoryAvailable becomes
            // false.
            memoryRatio = RandomUtils.between(50, 85);
            memoryClearLayout.reset();
            memoryAvailable = false;
        } else {
            if (memoryScanner == null) {
                memoryScanner = MemoryScanner.getInstance();
            }
            if (!scanning) {
                // The activity is always the scan listener. The clean listener is the activity
                // only when clean permission is granted; otherwise null is passed.
                memoryScanner.scan(this, CleanPermission.isGranted() ? this : null);
            }
            memoryAvailable = true;
        }
        // Both branches end by applying the ratio and starting the gauge animation.
        memoryClearLayout.setMemoryRatio(memoryRatio);
        memoryClearLayout.startAnim();
    }

    /**
     * Static, with a weak reference, so the five-minute delayed message does not hold the
     * activity; messages arriving after collection or destroy are dropped.
     */
    public static class MainHandler extends Handler {
        public WeakReference<ChargeOnDialog> dialogRef;

        public MainHandler(ChargeOnDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            if (dialogRef == null) {
                return;
            }
            ChargeOnDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            if (dialog.destroyed) {
                return;
            }
            switch (msg.what) {
                case MSG_CLEAN_FINISHED:
                    dialog.onCleanFinished();
                    break;
                case MSG_UPDATE_OPTIMIZE_POINT:
                    // Re-reads memory with a layout reset, which may start a new scan.
                    refreshFromHandler(dialog, true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCleanFinished() {
        Logger.d("AppLog", "清理完成" + Thread.currentThread().getName());
        if (destroyed) {
            return;
        }
        // Example: with memoryRatio 70 and a new reading of 55, optimized is 15. If the reading
        // fails and the random value is 30, the gauge shows 40. If usage rose, the difference is
        // negative and is passed on as is.
        memoryClearLayout.finishClean();
        int usedAfter = getMemoryUsagePercent();
        int optimizeMemoryPercent;
        if (usedAfter <= 0) {
            // 获取不到内存占比时，随机取优化的占比
            optimizeMemoryPercent = RandomUtils.between(20, 40);
            usedAfter = memoryRatio - optimizeMemoryPercent;
            Logger.d("AppLog", "随机优化内存占比: " + optimizeMemoryPercent + "%");
        } else {
            optimizeMemoryPercent = memoryRatio - usedAfter;
        }
        memoryClearLayout.setMemoryRatio(usedAfter);
        memoryClearLayout.setOptimizedMemoryRatio(optimizeMemoryPercent);
        // 5 * 60 * 1000 = 300000 ms until MSG_UPDATE_OPTIMIZE_POINT refreshes the gauge.
        mainHandler.sendEmptyMessageDelayed(MSG_UPDATE_OPTIMIZE_POINT, 5 * 60 * 1000);
        // Stores the clean time under "lockscreen_optimization_time".
        Prefs.putLong("lockscreen_optimization_time", System.currentTimeMillis(), null);
    }

    public static void refreshFromHandler(ChargeOnDialog dialog, boolean needPause) {
        dialog.updateMemoryRatio(needPause);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Example: down at (100, 500) and up at (450, 600) gives deltaX 350 > 300 and |deltaY| 100
        // < 300, so the page closes. Leftward swipes give a negative deltaX and never close it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float deltaX = ev.getX() - downX;
                float deltaY = ev.getY() - downY;
                if (deltaX > 300 && Math.abs(deltaY) < 300) {
                    closeLockScreen(true);
                }
                break;
        }
        // Every event still reaches super, so child views receive the swipe touches too.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 广告加载失败
     */
    @Override
    public void onLoadFailed(int errorCode, String errorMsg) {
        // Only reached through BannerCallback, so bannerAd is the ad built in loadBannerAd, whose
        // source is 0.
        if (destroyed) {
            return;
        }
        // One failure event is reported per container slot, banner1 and banner2, each with the
        // channel name and the error code.
        reportAdEvent(String.format(Locale.getDefault(), "%s_show_%s_fail_%d", "banner1",
                AppHelper.getChannelName(bannerAd.adConfig.source), errorCode));
        reportAdEvent(String.format(Locale.getDefault(), "%s_show_%s_fail_%d", "banner2",
                AppHelper.getChannelName(bannerAd.adConfig.source), errorCode));
        // Clearing is posted to the main thread, so it works whichever thread reports the failure.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                adContainer1.removeAllViews();
                adContainer2.removeAllViews();
            }
        });
    }

    /**
     * 广告信息加载成功了
     *
     * @param adViews
     */
    @Override
    public void onLoadSuccess(List<AdView> adViews) {
        if (destroyed) {
            // Reports page_destroy instead of attaching the loaded views.
            EventTracker.getInstance().onEvent("lockscreen_ad", "page_destroy");
            return;
        }
        // 第一个
        int count = 0;
        for (AdView view : adViews) {
            // index is the position before the increment, while the tag is 1-based. The first view
            // (index 0, tag 1) goes to adContainer1; every later view goes to adContainer2,
            // clearing it first, so the last one remains.
            final int index = count;
            view.setTag(++count);
            view.setActiveListener(new AdInteractionAdapter() {
                @Override
                public void onAdShow(AdView adView) {
                    reportAdEvent(String.format("%s_show_%s", "banner",
                            AppHelper.getChannelName(bannerAd.adConfig.source)));
                }

                @Override
                public void onAdError(AdView adView, int errorCode, String errorMsg) {
                    reportAdEvent(String.format(Locale.getDefault(), "%s_show_%s_fail_%d",
                            "banner", AppHelper.getChannelName(bannerAd.adConfig.source), errorCode));
                }

                @Override
                public void onAdClick(AdView adView) {
                    // 点击
                    reportAdEvent(String.format("%s_click_%s", "banner",
                            AppHelper.getChannelName(bannerAd.adConfig.source)));
                }

                @Override
                public void onAdClose(AdView adView) {
                    if (destroyed) {
                        return;
                    }
                    ViewParent parent = adView.getParent();
                    // The parent is cleared only when it is a FrameLayout.
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeAllViews();
                    }
                }
            });
            Logger.d("ad_log", "render", index);
            ViewGroup container;
            if (index == 0) {
                adContainer1.removeAllViews();
                container = adContainer1;
            } else {
                adContainer2.removeAllViews();
                container = adContainer2;
            }
            container.addView(view);
            view.render();
        }
    }

    /**
     * Used for cached ads. Events are reported through AppHelper with the trigger key, 4 and the
     * ad's own source. The view is attached only when rendering succeeds.
     */
    public final void loadAdIntoContainer(AdView adView, final ViewGroup adContainer) {
        adView.setActiveListener(new BannerAdCallback() {

            @Override
            public void onAdShow(AdView view) {
                AppHelper.reportShow("lock_screen_key", 4, adView.getAdData().source);
            }

            @Override
            public void onAdError(AdView adv, int code, String msg) {
                AppHelper.reportFail("lock_screen_key", 4, adView.getAdData().source, code);
            }

            @Override
            public void onAdClick(AdView view) {
                // 点击
                AppHelper.reportClick("lock_screen_key", 4, adView.getAdData().source);
            }

            @Override
            public void onAdRenderFail(AdView view) {

            }

            @Override
            public void onRenderSuccess(AdView view) {
                // Android allows a view only one parent, so the view is detached from any previous
                // parent before it is added to the container.
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                adContainer.removeAllViews();
                adContainer.addView(view);
            }

            @Override
            public void onAdClose(AdView view) {
                if (destroyed) {
                    return;
                }
                ViewParent parent = view.getParent();
                if (parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeAllViews();
                }
            }
        });
        adView.render();
    }

    public void reportAdEvent(String eventId) {
        EventTracker.getInstance().onEvent("lockscreen_ad", eventId);
    }

    /**
     * 刷新广告
     */
    public final void refreshAd() {
        Logger.d("AppLog", "刷新广告");
        if (lockScreenAd.isRealTimeLoad()) {
            loadBannerAd();
            return;
        }
        List<AdView> views = lockScreenAd.getCachedAds();
        if (AppHelper.isEmptyCollection(views)) {
            loadBannerAd();
            return;
        }
        if (views.size() == 2) {
            loadAdIntoContainer(views.get(0), adContainer1);
            loadAdIntoContainer(views.get(1), adContainer2);
        } else {
            loadAdIntoContainer(views.get(0), adContainer1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventTracker.getInstance().onEvent("lockscreen", "page_destroy");
        // Pages that close within 1000 ms of creation report page_close_1s, and the trigger's
        // onDismiss is not called for them.
        if (System.currentTimeMillis() - createTime < 1000) {
            EventTracker.getInstance().onEvent("lockscreen", "page_close_1s");
        } else {
            if (lockScreenAd != null) {
                lockScreenAd.onDismiss();
            }
        }
        // A failure to unregister is logged rather than thrown, so the rest of the teardown still
        // runs.
        try {
            if (dismissReceiver != null) {
                unregisterReceiver(dismissReceiver);
            }
        } catch (Throwable throwable) {
            Logger.log(
                    Logger.LogLevel.ERROR, "lockscreen", "unregister", throwable);
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        MainThread.handler.removeCallbacks(timeUpdater);
        if (webView != null) {
            webView.release();
        }
        if (memoryClearLayout != null) {
            memoryClearLayout.release();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Reports the close event only if no earlier path has already closed the page.
        closeLockScreen(false);
        TriggerManager.getInstance().onLockScreenDismiss();
    }

    /**
     * 获取内存占用百分比
     *
     * @return 内存占用百分比
     */
    public final int getMemoryUsagePercent() {
        boolean permit = UsageStatsUtils.hasPermission(AppGlobals.context);
        if (!permit) {
            Logger.d("AppLog", "没有查看app使用情况的权限,无法获取内存占用情况");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !permit) {
            return 0;
        }
        final long availMemory = AppHelper.getFreeMemoryMb();
        final long totalSize = AppHelper.getTotalMemoryMb();
        if (totalSize == 0) {
            return 0;
        }
        // The product is computed as a long before dividing, so large memory sizes do not overflow
        // an int.
        return 100 - (int) ((availMemory * 100) / totalSize);
    }
}
