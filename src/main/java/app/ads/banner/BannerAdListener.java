/*
 * Receives one ad view's interaction callbacks on behalf of a BaseBannerAd and the container it
 * renders into. For the lock screen slot, show, error, click and close go straight to the ad's
 * show listener. For other slots, show and click are reported and forwarded once per load, and
 * errors are only reported. The listener reads and writes the ad's needsRefresh and clicked flags,
 * which BannerAd.refresh and bindContainer also use.
 */
package app.ads.banner;

import android.text.TextUtils;
import android.view.ViewGroup;

import ad.model.AdLoadParams;
import ad.listener.BannerAdCallback;
import ad.view.common.AdView;
import app.ad.banner.AdBannerReporter;
import app.lockscreen.banner.AppHelper;

// 广告交互回调
public class BannerAdListener implements BannerAdCallback {
    public final BaseBannerAd ad;
    public final ViewGroup container;

    public BannerAdListener(BaseBannerAd ad, ViewGroup container) {
        this.ad = ad;
        this.container = container;
    }

    @Override
    public void onAdShow(AdView adView) {
        if ("lock_screen_banner".equals(this.ad.jobTag)) {
            if (this.ad.showListener != null) {
                this.ad.showListener.onAdShow(adView);
            }
        } else if (!this.ad.needsRefresh) {
            this.ad.needsRefresh = true;
            AdBannerReporter reporter = this.ad.tracker;
            if (reporter != null && !TextUtils.isEmpty(reporter.adGroup)) {
                reporter.reportEvent(String.format("%s_show_%s", reporter.adGroup, AppHelper.getChannelName(reporter.adSource)));
            }
            if (this.ad.showListener != null) {
                this.ad.showListener.onAdShow(adView);
            }
        }
    }


    @Override
    public void onAdError(AdView adView, int code, String message) {
        if ("lock_screen_banner".equals(this.ad.jobTag)) {
            if (this.ad.showListener != null) {
                this.ad.showListener.onAdError(adView, code, message);
            }
        } else if (this.ad.tracker != null) {
            // For other slots the error is reported but never reaches showListener.
            this.ad.tracker.reportShowFail(code);
        }
    }

    @Override
    public void onAdClick(AdView adView) {
        /*
         * 锁屏广告位直接转发点击；其他广告位只处理第一次点击并上报
         */
        if ("lock_screen_banner".equals(this.ad.jobTag)) {
            if (this.ad.showListener != null) {
                this.ad.showListener.onAdClick(adView);
            }
        } else if (!this.ad.clicked) {
            // bindContainer resets clicked to false, so each new bind counts clicks afresh.
            this.ad.clicked = true;
            if (this.ad.showListener != null) {
                this.ad.showListener.onAdClick(adView);
            }
            AdBannerReporter reporter = this.ad.tracker;
            if (reporter != null && !TextUtils.isEmpty(reporter.adGroup)) {
                reporter.reportEvent(String.format("%s_click_%s", reporter.adGroup, AppHelper.getChannelName(reporter.adSource)));
            }
        }
    }

    @Override
    public void onAdLoaded(AdView adView) {
    }

    /**
     * The ad is detached from any earlier parent first, because a view cannot have two parents.
     * The container then holds only this ad, at the configured width (or match parent) and wrap
     * content height.
     */
    @Override
    public void onRenderSuccess(AdView adView) {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        this.container.removeAllViews();
        AdLoadParams config = this.ad.adConfig;
        if (config != null) {
            this.container.addView(adView, config.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            this.container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onAdClose(AdView adView) {
        // Both branches forward the close in the same way whenever a show listener is set.
        if ("lock_screen_banner".equals(this.ad.jobTag)) {
            if (this.ad.showListener != null) {
                this.ad.showListener.onAdClose(adView);
            }
        } else if (this.ad.showListener != null) {
            this.ad.showListener.onAdClose(adView);
        }
    }
}
