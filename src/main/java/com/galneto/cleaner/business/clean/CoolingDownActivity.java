/*
 * Phone-cooling scan screen. On create it loads ad config, records a push click when it was opened
 * from a local push, and requests an interstitial before the base content is built. When the base
 * class starts a scan, a banner ad is built for bannerContainer; onResume resumes and refreshes
 * it, and onDestroy releases it. When the scan ends, it opens CoolingSnowActivity's result or snow
 * screen with taskAction and then finishes.
 */
package com.galneto.cleaner.business.clean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.clean.sdk.cooling.BaseCoolingActivity;
import com.galneto.cleaner.home.MainActivity;

import appbase.env.runtime.global.AppGlobals;
import app.ads.tracking.AdInteractionAdapter;
import app.ads.banner.BannerAd;
import app.lockscreen.banner.AppHelper;
import app.result.config.ResultAdManager;
import ad.model.AdLoadParams;
import ad.view.common.AdView;
import core.framework.function.stats.EventTracker;

public class CoolingDownActivity extends BaseCoolingActivity {
    /**
     * Read from "extra_task_action" in onCreateContent. A non-empty value flips the interstitial
     * request flag and is passed on to the next screen.
     */
    public String taskAction;

    /**
     * Same as createPushIntent(false); the push flag only decides whether the
     * "push"/"cooling_click" event is logged.
     */
    public static Intent createIntent() {
        Intent intent = new Intent(AppGlobals.context, CoolingDownActivity.class);
        intent.putExtra("from_Local_push", false);
        return intent;
    }

    public static Intent createPushIntent(boolean fromPush) {
        Intent intent = new Intent(AppGlobals.context, CoolingDownActivity.class);
        intent.putExtra("from_Local_push", fromPush);
        return intent;
    }

    @Override
    public void onScanStart() {
        super.onScanStart();

        // bannerAd stays null until the base class calls onScanStart, so the null checks in
        // onResume and onDestroy cover a screen that is left before any scan starts.
        BannerAd coolingScanBannerAd = new BannerAd("cooling_scan_banner");
        coolingScanBannerAd.showListener = new AdInteractionAdapter() {
            @Override
            public void onAdClose(AdView view) {
                // Removes the closed ad's views from the inherited container.
                getBannerContainer(CoolingDownActivity.this).removeAllViews();
            }
        };
        coolingScanBannerAd.container = bannerContainer;

        AdLoadParams adConfig = new AdLoadParams();
        // 基础参数config
        adConfig.context = this;
        adConfig.scene = 0;
        adConfig.adUnitId = null;
        adConfig.preload = true;
        adConfig.adCount = 1;
        adConfig.loadCount = 1;
        // 广告view相关params
        adConfig.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        adConfig.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adConfig.timeoutMillis = 5000;
        adConfig.cacheEnabled = true;
        adConfig.closable = true;
        adConfig.clickable = true;
        // 广告可控的 Layout 相关参数
        adConfig.marginLeft = 0;
        adConfig.marginRight = 0;
        adConfig.marginTop = 0;
        adConfig.showTitle = false;
        adConfig.showDesc = false;
        adConfig.showIcon = false;
        adConfig.marginBottom = 0;
        adConfig.forceRefresh = false;

        coolingScanBannerAd.adConfig = adConfig;
        bannerAd = coolingScanBannerAd;
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started before the default back handling runs.
        startActivity(MainActivity.createIntent());
        super.onBackPressed();
    }

    @Override
    public void onScanFinished(boolean isNormal, int problem) {
        // A normal scan opens the result page with a hot count of 0. Otherwise the problem count
        // goes to the snow screen under "heat_problem_key".
        if (isNormal) {
            CoolingSnowActivity.openResult(this, 0, taskAction);
        } else {
            CoolingSnowActivity.openSnow(this, problem, taskAction);
        }
        // Finishing here keeps the scan screen from staying under whichever screen was just
        // opened.
        finish();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        AppHelper.loadAdsConfig();
        Intent intent = getIntent();
        boolean fromPush = intent.getBooleanExtra("from_Local_push", false);
        taskAction = intent.getStringExtra("extra_task_action");
        if (fromPush) {
            EventTracker.getInstance().onEvent("push", "cooling_click");
        }
        //加载插屏
        ResultAdManager.getInstance().loadAndShowAd(this, 6, "cooling_chaping", !TextUtils.isEmpty(taskAction));
        super.onCreateContent(savedInstanceState);
    }

    /**
     * Static accessor that lets the anonymous ad listener reach the inherited bannerContainer.
     */
    public static ViewGroup getBannerContainer(CoolingDownActivity coolingDownActivity) {
        return coolingDownActivity.bannerContainer;
    }

    public static void openMainActivity(Activity activity) {
        activity.startActivity(MainActivity.createIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
            bannerAd.refresh();
        }
    }

    @Nullable
    public BannerAd bannerAd;

}
