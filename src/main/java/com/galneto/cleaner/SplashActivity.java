/*
 * Runs the splash screen: it shows the splash ad, sets up push and ad SDKs for the current
 * process, and then hands off to MainActivity. When an ad loads, it is recorded in shared zoom
 * managers so MainActivity can animate it, and the splash background is updated to match the ad.
 * The base class asks to leave through onSplashJumpRequested. If the live-wallpaper picker is
 * open, the jump is stored in jumpPending and done by onResume once the user returns. jumpToMain
 * is the single exit and is guarded by hasJumped.
 */
package com.galneto.cleaner;

import appbase.env.runtime.global.AppGlobals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.galneto.cleaner.home.MainActivity;
import com.galneto.cleaner.service.UmengInitHelperService;
import com.galneto.extreme.R;
import com.ludashi.function.splash.BaseSplashActivity;
import com.qq.e.ads.splash.SplashAD;

import app.launch.PlaceholderHolder;
import app.lockscreen.banner.AppHelper;
import module.cleaner.app.feature.service.start.ServiceStarter;
import app.services.AnalyticsInitializer;
import app.services.PushHandlerFactory;
import ad.model.AdViewResult;
import modules.shared.ads.splash.gdt.GdtSplashManager;
import modules.shared.ads.splash.tt.TtSplashManager;
import modules.shared.ads.splash.zoom.ZoomOutManager;
import module.common.ad.splash.zoom.SplashZoomTask;
import module.common.base.cache.ad.SplashPosId;
import app.framework.base.storage.Prefs;
import framework.thread.MainThread;
import module.common.base.util.ProcessUtils;
import framework.utils.log.Logger;
import core.framework.function.stats.EventTracker;
import module.common.function.push.PushBridge;
import module.common.function.push.PushManager;
import module.common.function.push.PushRunnable;
import module.common.function.push.router.PushRouterProvider;
import module.common.function.watchdog.WatchDog;

public class SplashActivity extends BaseSplashActivity {

    /**
     * 闪屏背景图，默认背景设置成透明
     */
    public ImageView splashBgView;

    public final PlaceholderHolder splashHelper = new PlaceholderHolder();


    /**
     * 是否需要跳转
     */
    public boolean jumpPending = false;
    /**
     * 跳转到系统设置壁纸正在进行中
     */
    public boolean settingWallpaper = false;

    /**
     * The launch gate in ClearApplication calls this with false to restart the app here while
     * privacy is not yet accepted; the flag travels as the finish_without_route extra.
     */
    public static Intent createIntent(boolean finishWithoutRoute) {
        Intent route = new Intent(AppGlobals.context, SplashActivity.class);
        route.putExtra("finish_without_route", finishWithoutRoute);
        return route;
    }

    @Override
    public boolean keepSplashVisible() {
        return true;
    }

    @Override
    public void scheduleTimeout() {
        // If no jump has happened yet, timeoutRunnable from the base class fires 2000 ms after
        // this call on the main looper.
        MainThread.handler.postDelayed(timeoutRunnable, 2_000L);
    }

    /**
     * onResume and onSplashJumpRequested can both reach this, so hasJumped makes any call after
     * the first do nothing.
     */
    public final void jumpToMain() {
        Logger.d("splash_debug", " 需要跳转 ");
        if (hasJumped) {
            return;
        }
        if (finishWithoutRoute) {
            //不想处理流程
            finish();
            return;
        }
        try {
            startMainActivity();
        } catch (Throwable e) {
            Logger.w("splash_page", e);
        }
        //跳转回来后finish自己
        finish();
    }

    /**
     * 记录已加载的开屏广告，供缩放动画使用
     *
     * @param adResult       已加载的开屏广告
     * @param content        广告素材的载体 View
     */
    @Override
    public void onSplashAdLoaded(AdViewResult adResult, View content) {
        // The controller keeps the current ad and its view, and these are read again below to
        // choose how the background changes.
        ZoomOutManager controller = ZoomOutManager.Holder.instance;
        View decorView = getWindow().getDecorView();
        controller.currentResult = adResult;
        controller.currentView = content;
        int type = adResult.type;
        // Type 1 stores the ad's on-screen position and the full window size and then calls
        // prepare. Type 2 also records the ad view's own width and height. Any other type only
        // updates the controller.
        if (type == 1) {
            // 穿山甲开屏广告
            TtSplashManager ttHolder = TtSplashManager.getInstance();
            ttHolder.splashAd = (TTSplashAd) adResult.ad;
            ttHolder.splashView = content;
            content.getLocationOnScreen(ttHolder.location);
            ttHolder.screenWidth = decorView.getWidth();
            ttHolder.screenHeight = decorView.getHeight();
            ttHolder.prepare(AppGlobals.context);
        } else if (type == 2) {
            // 广点通开屏广告
            GdtSplashManager gdtHolder = GdtSplashManager.Holder.instance;
            gdtHolder.splashAd = (SplashAD) adResult.ad;
            gdtHolder.splashView = content;
            content.getLocationOnScreen(gdtHolder.splashLocation);
            gdtHolder.splashWidth = content.getWidth();
            gdtHolder.splashHeight = content.getHeight();
            gdtHolder.screenWidth = decorView.getWidth();
            gdtHolder.screenHeight = decorView.getHeight();
        }

        // 闪屏页背景图随着广告素材变化
        if (controller.currentResult != null) {
            if (controller.currentResult.type == 1) {
                View contentView = controller.currentView;
                if (contentView != null) {
                    // Posting to the content view delays the zoom task until the view has been
                    // laid out, so its size and position are real.
                    contentView.post(new SplashZoomTask(controller, splashBgView));
                }
            } else if (controller.currentResult.type == 2) {
                // The ad SDK may return no zoom-out bitmap; in that case the background stays as
                // it was set in setContentView.
                Bitmap bitmap = ((SplashAD) (controller.currentResult.ad)).getZoomOutBitmap();
                if (bitmap != null) {
                    splashBgView.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    public void initThirdPartySdks() {
        // The analytics SDK starts here only on the test channel; in other builds
        // ClearApplication.onCreate starts it through initIfPermitted.
        if (AppGlobals.appInfo.isTestChannel()) {
            AnalyticsInitializer.initAnalytics();
        }

        final String baiduAppId = "";
        if (TextUtils.isEmpty(baiduAppId)) {
            BDAdConfig config = new BDAdConfig.Builder()
                    .setAppName(AppGlobals.appInfo.appName)
                    .setAppsid(baiduAppId)
                    .build(AppGlobals.context);
            config.init();

            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }

        String currentProcess = ProcessUtils.getProcessName();
        PushHandlerFactory currentHandlerFactory = PushHandlerFactory.get(currentProcess);
        // A push factory may not exist for every process name; without one, no push bridge or
        // router is set up here. register gets its own router provider, separate from the one
        // posted in PushRunnable.
        if (null != currentHandlerFactory) {
            PushBridge.attachRouter(currentHandlerFactory.createBridge());
            Logger.d("UmengPush", "初始化UmengPush");
            PushRouterProvider routerProvider = currentHandlerFactory.createRouterProvider();
            MainThread.post(new PushRunnable(routerProvider));
            PushManager.register(currentHandlerFactory.createRouterProvider());
        }

        ServiceStarter.startService(new Intent(
                AppGlobals.context, UmengInitHelperService.class
        ));
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d("splash_debug", "onStop");
        // This only counts when this splash is still the top activity; if another activity of the
        // app took over, the jump is not blocked.
        if (AppGlobals.getTopActivity() instanceof SplashActivity) {
            //如果在自己第三方壁纸显示期间就屏蔽跳转
            if (WatchDog.getInstance().wallpaperEnabled) {
                settingWallpaper = true;
                Logger.d("splash_debug", "onStop  mSetWallPapering设置为true");
            }
        }

    }

    @Override
    public void checkWallpaperState() {
        // The first block runs only after the user was sent to the picker once. If the wallpaper
        // service is now active, it sends the set_suc event, and the success key makes sure that
        // event is sent at most once.
        if (Prefs.getBoolean("is_already_set_wall_paper_key", false)) {
            //如果已经点击了设置壁纸，就检查壁纸当前是否开启成功
            if (AppHelper.isWallpaperServiceActive(AppGlobals.context)) {
                //只要检查一次成功即可，后面都会是true
                if (!Prefs.getBoolean("is_already_set_wall_paper_success_key", false)) {
                    EventTracker.getInstance().onEvent("wallpaper", "set_suc");
                    Prefs.putBoolean("is_already_set_wall_paper_success_key", true, null);
                }
            }
        }
        // The picker opens at most once per install, because the key is written right after the
        // first attempt whether or not the user sets the wallpaper.
        if (!Prefs.getBoolean("is_already_set_wall_paper_key", false)) {
            //如果开启了壁纸开关，就跳转到壁纸设置的界面
            if (WatchDog.getInstance().wallpaperEnabled) {
                settingWallpaper = true;
                Logger.d("splash_debug", "跳转系统设置壁纸");
                if (WatchDog.Holder.INSTANCE.wallpaperEnabled) {
                    //跳转到系统的设置动态壁纸界面
                    AppHelper.changeLiveWallpaper(this);
                }
                Prefs.putBoolean("is_already_set_wall_paper_key", true, null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the foreground means the wallpaper picker is closed, so the blocking flag
        // is cleared before the stored jump is replayed.
        settingWallpaper = false;
        Logger.d("splash_debug", "onResume");

        //jumpPending代表需要跳转了
        if (jumpPending) {
            jumpToMain();
        }
    }

    @Override
    public void onSplashJumpRequested() {
        //先判断是否正在设置壁纸，如果是就不跳转
        if (settingWallpaper) {
            Logger.d("splash_debug", "jumpActivity mSetWallPapering   不跳转 ");
            jumpPending = true;
        } else {
            //不需要进入设置壁纸的流程就直接跳转
            jumpToMain();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SplashPosId.prepareFetching("splashAd");
    }

    @Override
    public void startMainActivity() {
        Intent homeIntent = getIntent().setClass(getApplicationContext(), MainActivity.class);
        homeIntent.putExtra("SHOULD_ZOOM_OUT", mShouldZoomOut);
        startActivity(homeIntent);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The base class inflates the layout first; the views looked up below exist only after
        // that.
        super.setContentView(layoutResID);

        // 隐藏底部提示
        findViewById(R.id.fl_splash_bottom_layout).setVisibility(View.GONE);

        // 在最底层加入闪屏背景布局
        FrameLayout frame = findViewById(R.id.frame);
        // Index 0 puts the background below the frame's other children, so the ad is drawn over
        // it.
        frame.addView(LayoutInflater.from(this).inflate(R.layout.view_splash, frame, false), 0);
        splashBgView = findViewById(R.id.splash_bg);
        // Resource 0 removes any background, which leaves the image view transparent until an ad
        // bitmap is set.
        splashBgView.setBackgroundResource(0);
    }

}
