package com.ludashi.function.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.galneto.cleaner.SplashActivity;
import com.galneto.extreme.R;
import com.ludashi.business.ad.AdsConfig;

import ad.AdSdkManager;
import ad.listener.AdClickListener;
import ad.listener.FullScreenLoadCallback;
import ad.model.AdLoadParams;
import ad.model.AdLoadedResult;
import ad.model.AdViewResult;
import app.framework.ad.core.AdConfigManager;
import app.framework.base.storage.Prefs;
import app.launch.BrowserLaunchCallback;
import app.launch.DeferredInitTask;
import app.launch.SecondaryBrowserLaunchCallback;
import framework.thread.MainThread;
import module.common.base.cache.ad.SplashPosId;

/**
 * The launcher screen's flow. Until the user agrees to the user agreement and privacy policy
 * ("sp_accept_lds_privacy_code" in the "app" prefs), it shows only the consent; declining closes
 * the app. After consent: the third-party SDKs start, the wallpaper state is checked, the splash ad
 * loads and shows, and when it ends (or the timeout runs out, or there is none) the jump to the
 * next screen is requested.
 */
public abstract class BaseSplashActivity extends Activity {

    public static final String KEY_PRIVACY_ACCEPTED = "sp_accept_lds_privacy_code";
    public static final String SPLASH_AD_TAG = "splashAd";

    /** Requests the jump; the subclass schedules it with scheduleTimeout. */
    public Runnable timeoutRunnable;
    public boolean hasJumped;
    /** Close without opening the next screen (set by the starter). */
    public boolean finishWithoutRoute;
    /** A splash ad was shown, so the next screen may zoom it out. */
    public boolean mShouldZoomOut;

    /** Whether the splash stays up until the timeout when there is no ad, instead of jumping at once. */
    public abstract boolean keepSplashVisible();

    public abstract void scheduleTimeout();

    public abstract void onSplashAdLoaded(AdViewResult result, View content);

    public abstract void initThirdPartySdks();

    public abstract void checkWallpaperState();

    public abstract void onSplashJumpRequested();

    public abstract void startMainActivity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishWithoutRoute = getIntent().getBooleanExtra("finish_without_route", false);
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                requestJump();
            }
        };
        setContentView(R.layout.activity_splash_base);
        if (Prefs.getInt(KEY_PRIVACY_ACCEPTED, 0, "app") >= 1) {
            startSplash();
        } else {
            showConsent();
        }
    }

    public void showConsent() {
        findViewById(R.id.privacy_panel).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BrowserLaunchCallback((SplashActivity) BaseSplashActivity.this).apply(null);
            }
        });
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SecondaryBrowserLaunchCallback((SplashActivity) BaseSplashActivity.this).apply(null);
            }
        });
        findViewById(R.id.btn_privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.putInt(KEY_PRIVACY_ACCEPTED, 1, "app");
                findViewById(R.id.privacy_panel).setVisibility(View.GONE);
                startSplash();
            }
        });
        findViewById(R.id.btn_privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }

    public void startSplash() {
        initThirdPartySdks();
        MainThread.post(new DeferredInitTask((SplashActivity) this));
        checkWallpaperState();
        AdsConfig config = SplashPosId.next != null ? SplashPosId.next
                : AdConfigManager.Holder.INSTANCE.getConfig(SPLASH_AD_TAG);
        if (config == null || !config.isValid()) {
            if (keepSplashVisible()) {
                scheduleTimeout();
            } else {
                requestJump();
            }
            return;
        }
        scheduleTimeout();
        AdLoadParams params = new AdLoadParams();
        params.context = this;
        params.activity = this;
        params.source = config.source;
        params.codeId = config.slotId;
        AdSdkManager.getInstance().loadSplashAd(params, new FullScreenLoadCallback() {
            @Override
            public void onLoadError(int code, String message) {
                requestJump();
            }

            @Override
            public void onLoadSuccess(AdLoadedResult result) {
                if (hasJumped || isFinishing()) {
                    return;
                }
                // The ad now runs the screen until it ends.
                MainThread.handler.removeCallbacks(timeoutRunnable);
                mShouldZoomOut = result.type == 1 || result.type == 2;
                result.show(BaseSplashActivity.this, new AdClickListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdDismiss() {
                    }

                    @Override
                    public void onAdClose() {
                        requestJump();
                    }

                    @Override
                    public void onVideoComplete() {
                    }
                });
                onSplashAdLoaded(result, result.view);
            }
        });
    }

    public void requestJump() {
        if (hasJumped || isFinishing()) {
            return;
        }
        MainThread.handler.removeCallbacks(timeoutRunnable);
        onSplashJumpRequested();
    }

    @Override
    public void finish() {
        hasJumped = true;
        super.finish();
    }

    @Override
    public void onDestroy() {
        MainThread.handler.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }
}
