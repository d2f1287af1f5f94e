package com.ludashi.ad.view.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galneto.extreme.R;

import ad.AdSdkManager;
import ad.listener.AdEventListener;
import ad.listener.BackAdLoadCallback;
import ad.model.AdLoadParams;
import ad.model.AdResult;
import app.lockscreen.banner.AppHelper;
import core.framework.function.stats.EventTracker;
import module.sdk.stats.page.RewardVideoCallback;
import module.sdk.ui.base.utils.CollectionUtils;

/**
 * Base of the reward-video screens: loads the reward video the intent names ("extra_ad_id" slot,
 * "extra_ad_source" platform), shows it full screen and turns its events into the
 * RewardVideoCallback calls.
 */
public abstract class AbsRewardVideoActivity extends Activity implements RewardVideoCallback {
    public FrameLayout adContainer;
    public AdResult adResult;
    public int source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useImmersiveBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        adContainer = new FrameLayout(this);
        adContainer.setBackgroundColor(Color.BLACK);
        setContentView(adContainer);
        startLoad();
    }

    public void startLoad() {
        source = getIntent().getIntExtra("extra_ad_source", 0);
        AdLoadParams params = new AdLoadParams();
        params.activity = this;
        params.source = source;
        params.codeId = getIntent().getStringExtra("extra_ad_id");
        reportTry(source);
        AdSdkManager.getInstance().loadRewardVideoAd(params, new BackAdLoadCallback() {
            @Override
            public void onLoadError(int code, String message) {
                onLoadFailed(source, code, message);
            }

            @Override
            public void onLoadSuccess(AdResult result) {
                adResult = result;
                result.eventListener = new VideoEvents();
                AbsRewardVideoActivity.this.onLoadSuccess(source);
            }

            @Override
            public void onRenderError(int code, String message) {
                onVideoError(source, message);
            }

            @Override
            public void onAdRendered(AdResult result) {
                if (!isFinishing()) {
                    result.show(AbsRewardVideoActivity.this, adContainer);
                }
            }
        });
    }

    /** A load is tried; with isAutoReport the base reports it ("reward_video", "try_<channel>"). */
    public void reportTry(int source) {
        if (isAutoReport()) {
            EventTracker.getInstance().onEvent("reward_video", "try_" + AppHelper.getChannelName(source));
        }
    }

    public void reportClick(int source) {
        if (isAutoReport()) {
            EventTracker.getInstance().onEvent("reward_video", "click_" + AppHelper.getChannelName(source));
        }
    }

    /** Leaves the screen; needToast tells the user no reward was earned. */
    public void closeAd(boolean needToast) {
        if (needToast) {
            CollectionUtils.showToast(R.string.ads_no_reward);
        }
        finish();
    }

    /** Whether this base reports the try and click events itself. */
    public boolean isAutoReport() {
        return true;
    }

    /** Whether the status bar is laid over the video. */
    public boolean useImmersiveBar() {
        return true;
    }

    /** The shown video's events: a close after the reward completes the video first. */
    final class VideoEvents implements AdEventListener {
        @Override
        public void onAdShow() {
            AbsRewardVideoActivity.this.onAdShow(source);
            onAdExpose(source);
        }

        @Override
        public void onAdClicked() {
            reportClick(source);
        }

        @Override
        public void onAdDismiss() {
            if (adResult.rewarded) {
                onVideoComplete(source);
            }
            onAdClose(source);
        }
    }
}
