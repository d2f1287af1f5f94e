/*
 * Turns reward-video SDK callbacks into result codes, stats and closing of the screen. Completion
 * stores 1000 and a video error stores 1001 in the subclass's resultCode. Close, video error and
 * load failure all end in closeAd, and only a normal close passes false for the toast. On a video
 * error it also finishes the SDK player activity if it is still on top, found by matching the top
 * activity's class name against getAdActivityNames. Show and failure stats go through the report
 * methods, which subclasses may override.
 */
package com.galneto.cleaner.business.m;

import android.app.Activity;
import android.view.View;

import androidx.annotation.CallSuper;

import com.bytedance.sdk.openadsdk.activity.base.TTRewardExpressVideoActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTRewardVideoActivity;
import com.galneto.extreme.R;
import com.ludashi.ad.view.base.AbsRewardVideoActivity;
import com.qq.e.ads.PortraitADActivity;

import module.common.base.util.activity.ActivityTracker;
import framework.utils.log.Logger;
import module.sdk.stats.page.RewardVideoCallback;
import module.sdk.ui.base.utils.CollectionUtils;

import java.lang.ref.WeakReference;

/**
 * 激励视频广告基类，封装了激励视频常用公共逻辑。
 */
public abstract class BaseRewardVideoActivity extends AbsRewardVideoActivity implements RewardVideoCallback {

    /**
     * Optional error view; a video error hides it when set.
     */
    public View errorView;

    /**
     * 关闭视频广告的回调。
     */
    @Override
    public void onAdClose(int source) {
        // A close by the user never asks closeAd for a toast.
        Logger.e("ad_log", "reward video ad close, source = " + source);
        closeAd(false);
    }

    /**
     * 此回调表示视频广告播放完毕
     */
    @Override
    @CallSuper
    public void onVideoComplete(int source) {
        // The cast below means every subclass must extend CoinVideoActivity; 1000 marks the video
        // as fully watched.
        Logger.e("ad_log", "reward video ad complete, source = " + source);
        ((CoinVideoActivity) this).resultCode = 1000;
    }

    @CallSuper
    @Override
    public void onVideoError(int source, String errorMessage) {
        // The failure is reported before resultCode becomes 1001, and closeAd then hands that code
        // back to the caller.
        Logger.e("ad_log", "reward video error, source = " + source + ",errorMessage: " + errorMessage);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        // 关闭仍停留在前台的广告页面
        WeakReference<Activity> topActivity = ActivityTracker.getInstance().topActivityRef;
        // The tracker's top activity is held weakly and may already be gone, so both the reference
        // and its target are checked.
        if (topActivity != null && topActivity.get() != null) {
            String adActivityNames = getAdActivityNames(source);
            // This is a substring match against the joined names, so for source 1 either of the
            // two player classes matches.
            if (adActivityNames.contains(topActivity.get().getClass().getName())) {
                // Any exception from finishing the other screen is swallowed, so the error path
                // still reaches closeAd.
                try {
                    topActivity.get().finish();
                } catch (Exception ignored) {
                }
            }
        }

        ((CoinVideoActivity) this).reportShowFail(source, 0);
        CollectionUtils.showToast(R.string.mm_video_error);
        ((CoinVideoActivity) this).resultCode = 1001;
        closeAd(true);
    }

    /**
     * 此回调表示视频广告展示
     */
    @Override
    public void onAdShow(int source) {
        Logger.e("ad_log", "reward video ad show, source = " + source);
        ((CoinVideoActivity) this).reportShow(source);
    }

    /**
     * 视频广告加载失败
     */
    @Override
    public void onLoadFailed(int source, int errorCode, String errorMessage) {
        // A load failure reports the SDK error code but leaves resultCode as it was, 0 unless it
        // was set earlier.
        Logger.e("ad_log", "load reward video failed, source = " + source + ", errorCode = " + errorCode +",errorMessage: " + errorMessage);
        ((CoinVideoActivity) this).reportShowFail(source, errorCode);
        CollectionUtils.showToast(R.string.mm_video_error);
        closeAd(true);
    }

    /**
     * 此回调表示视频广告曝光
     */
    @Override
    public void onAdExpose(int source) {
        Logger.e("ad_log", "reward video ad expose, source = " + source);
    }

    /**
     * 视频广告加载成功
     */
    @Override
    public void onLoadSuccess(int source) {
        Logger.e("ad_log", "load reward video succeed, source = " + source);
    }

    /**
     * Source 1 returns two class names joined with no separator, source 2 returns one name, and
     * any other source returns an empty string that matches no class.
     */
    public final String getAdActivityNames(int source) {
        switch (source) {
            case 1:
                return TTRewardExpressVideoActivity.class.getName() + TTRewardVideoActivity.class.getName();
            case 2:
                return PortraitADActivity.class.getName();
            default:
                return "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Automatic reporting is off; show and failure events are sent here through the report methods
     * instead.
     */
    @Override
    public boolean isAutoReport() {
        return false;
    }

    @Override
    public boolean useImmersiveBar() {
        return false;
    }
}
