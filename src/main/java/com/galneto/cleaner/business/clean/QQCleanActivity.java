/*
 * Cleaning screen built on BaseCleanQQActivity. createIntent does not open it directly; it
 * launches ApplyPermissionActivity with this screen's intent in "extra_key_jump". On create it
 * loads ad config, requests the type-2 interstitial and builds a banner ad with no container. The
 * base class later supplies the container through onBannerContainerReady, which attaches the
 * banner and refreshes it. When cleaning finishes, the cleaned byte count goes to
 * CommonResultActivity as result type 2 and the screen finishes.
 */
package com.galneto.cleaner.business.clean;

import appbase.env.runtime.global.AppGlobals;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.clean.sdk.wxqq.BaseCleanQQActivity;
import com.galneto.cleaner.business.result.CommonResultActivity;

import app.ads.tracking.AdInteractionAdapter;
import app.ads.banner.BannerAd;
import app.lockscreen.banner.AppHelper;
import app.result.config.ResultAdManager;
import ad.model.AdLoadParams;
import ad.view.common.AdView;

public class QQCleanActivity extends BaseCleanQQActivity {
    /**
     * Set only in onBannerContainerReady. It is null until then, hence the check in the banner's onAdClose.
     */
    public ViewGroup bannerContainer;

    public static Intent createIntent() {
        return new Intent(AppGlobals.context, ApplyPermissionActivity.class)
                .putExtra("extra_key_jump", new Intent(AppGlobals.context, QQCleanActivity.class));
    }

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        AppHelper.loadAdsConfig();

        //加载插屏
        ResultAdManager.getInstance().loadAndShowAd(this, 2, "qq_clean_chaping", false);

        BannerAd qqCleanBannerAd = new BannerAd("qq_clean_scan_banner");
        qqCleanBannerAd.showListener = new AdInteractionAdapter() {
            @Override
            public void onAdClose(AdView view) {
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
            }
        };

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

        qqCleanBannerAd.adConfig = adConfig;
        // bannerAd is assigned only here, and onResume and onDestroy call it without a null check,
        // so they rely on onCreateContent having reached this point.
        bannerAd = qqCleanBannerAd;
    }

    public BannerAd bannerAd;


    @Override
    public void onCleanFinished(long clearSizeByte) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_trash_size", clearSizeByte);
        startActivity(CommonResultActivity.createResultIntent(2, bundle));
        finish();
    }

    @Override
    public void onBannerContainerReady(ViewGroup adContainer) {
        bannerContainer = adContainer;
        bannerAd.container = adContainer;
        bannerAd.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerAd.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume does not refresh; the banner is loaded only when onBannerContainerReady calls
        // refresh.
        bannerAd.resume();
    }
}
