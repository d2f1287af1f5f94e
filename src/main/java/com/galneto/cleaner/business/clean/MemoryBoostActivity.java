/*
 * Phone-boost screen built on BaseBoostActivity. On create it reads the task action, loads ad
 * config, requests the type-5 interstitial and logs launcher or push entry events; onNewIntent
 * logs those entry events again when an existing instance is reused. When the base class starts a
 * scan, a banner ad is built for bannerContainer. Its show callback moves the status text into the
 * list header, and its close callback empties the container and refreshes the list. onResume
 * always resumes the banner but refreshes it only after a scan has started, and onDestroy releases
 * it.
 */
package com.galneto.cleaner.business.clean;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.clean.sdk.R;
import com.clean.sdk.boost.BaseBoostActivity;
import com.galneto.cleaner.home.MainActivity;

import appbase.env.runtime.global.AppGlobals;
import app.ads.tracking.AdInteractionAdapter;
import app.ads.tracking.AdLoadCallbackAdapter;
import app.ads.banner.BannerAd;
import app.lockscreen.banner.AppHelper;
import app.result.config.ResultAdManager;
import ad.model.AdLoadParams;
import ad.view.common.AdView;
import framework.utils.log.Logger;
import core.framework.function.stats.EventTracker;

import java.util.List;

public class MemoryBoostActivity extends BaseBoostActivity {

    @Nullable
    public BannerAd bannerAd;
    public String taskAction;
    /**
     * Log tag made from the simple class name plus a fixed suffix; onBackPressed uses it.
     */
    public static final String TAG = MemoryBoostActivity.class.getSimpleName() + ":alger:boost";

    public static Intent createIntent() {
        return new Intent(AppGlobals.context, MemoryBoostActivity.class);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        try {
            // A failure while reading the extra is only printed. taskAction then stays null, which
            // sets the interstitial flag to false.
            taskAction = getIntent().getStringExtra("extra_task_action");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppHelper.loadAdsConfig();
        //加载插屏
        ResultAdManager.getInstance().loadAndShowAd(this, 5, "phone_boost_chaping", !TextUtils.isEmpty(taskAction));
        handleLaunchFlags(getIntent());
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleLaunchFlags(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
            // Resume runs for any existing banner; refresh also requires the base class's
            // scanStarted flag.
            if (scanStarted && bannerAd != null) {
                bannerAd.refresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so back opens MainActivity but does not itself
        // finish this screen. A failed start is logged instead of crashing.
        try {
            startActivity(MainActivity.createIntent());
        } catch (Throwable e) {
            Logger.e(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Returns early on a null intent. The two extras are checked separately, so one intent can log
     * both events.
     */
    public final void handleLaunchFlags(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra("from_launcher", false)) {
            EventTracker.getInstance().onEvent("speed", "open_icon");
        }
        if (intent.getBooleanExtra("from_Local_push", false)) {
            EventTracker.getInstance().onEvent("push", "speed_click");
        }

    }

    public static ViewGroup getBannerContainer(MemoryBoostActivity memoryBoostActivity) {
        return memoryBoostActivity.bannerContainer;
    }

    /**
     * Called from the banner's onAdShow. After refreshing the list, it copies the status text into
     * the header indicator and hides the status view. The visibility check makes this a one-time
     * move, so later ad shows leave the header text alone.
     */
    public static void updateHeaderIndicator(MemoryBoostActivity memoryBoostActivity) {
        if (memoryBoostActivity.adapter != null) {
            memoryBoostActivity.adapter.notifyDataSetChanged();
        }
        // 更新header中的indicator
        TextView tv = memoryBoostActivity.headerView.findViewById(R.id.tv_indicator_in_header);
        if (tv.getVisibility() != View.VISIBLE) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(memoryBoostActivity.statusView.getText());
            memoryBoostActivity.statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScanStart() {
        super.onScanStart();


        BannerAd bannerAd = new BannerAd("phone_boost_scan_banner");
        bannerAd.loadListener = new AdLoadCallbackAdapter() {
            @Override
            public void onLoadSuccess(List<AdView> adViews) {
            }
        };
        bannerAd.container = bannerContainer;
        bannerAd.showListener = new AdInteractionAdapter() {
            @Override
            public void onAdClose(AdView view) {
                getBannerContainer(MemoryBoostActivity.this).removeAllViews();
                if (MemoryBoostActivity.this.adapter != null) {
                    MemoryBoostActivity.this.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAdShow(AdView adView) {
                updateHeaderIndicator(MemoryBoostActivity.this);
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
        bannerAd.adConfig = adConfig;
        // The field is assigned only after the banner is fully configured, so onResume and
        // onDestroy never see a half-built banner.
        this.bannerAd = bannerAd;
    }
}
