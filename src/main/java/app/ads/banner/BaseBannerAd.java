/*
 * Shared state and lifecycle for a banner slot job, with fluent setters typed to the subclass T. A
 * subclass loads views into adViewWrapper. bindContainer then gives each view a BannerAdListener
 * and renders it unless manual rendering is set, while resume and releaseAds walk the same list.
 * destroy marks the job canceled, drops both listeners and releases the views, so a load that
 * finishes later is released in bindContainer instead of being shown.
 */
package app.ads.banner;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ad.model.AdLoadParams;
import ad.view.common.AdView;
import app.ad.banner.AdBannerReporter;
import app.ads.tracking.AdInteractionAdapter;
import app.ads.tracking.AdLoadCallbackAdapter;

import framework.utils.log.Logger;

public abstract class BaseBannerAd<T extends BaseBannerAd<T>> extends AdJob {
    public int adSource;

    @Nullable
    public AdViewWrapper adViewWrapper;
    public AdLoadParams adConfig;
    public AdLoadCallbackAdapter loadListener;
    public AdInteractionAdapter showListener;

    /**
     * Starts true so that the first refresh may load. BannerAd and BannerAdListener both change
     * it.
     */
    public boolean needsRefresh = true;

    /**
     * Set by BannerAdListener on the first click outside the lock screen slot, and reset in
     * bindContainer.
     */
    public boolean clicked = false;

    public AdBannerReporter tracker;

    public BaseBannerAd(int type, String tag) {
        super(type, tag);
    }

    /**
     * Maps adSource 1, 2 and 4 to source names; any other value gives an empty string.
     */
    public String getSourceName() {
        switch (this.adSource) {
            case 1:
                return "toutiao";
            case 2:
                return "gdt";
            case 4:
                return "kshou";
            default:
                return "";
        }
    }

    public void bindContainer(ViewGroup container) {
        if (this.canceled) {
            releaseAds();
            Logger.w("ad_log", this.jobTag, getSourceName(), "load success but cancel");
            return;
        }

        AdViewWrapper adViewWrapper = this.adViewWrapper;
        if (adViewWrapper == null) {
            Logger.w("ad_log", this.jobTag, getSourceName(), "NULL adViewWrapper");
            return;
        }
        if (container != null) {
            for (AdView adView : adViewWrapper.adViews) {
                // Reset for each view, so after binding, the first click on any of the views is
                // the one reported.
                this.clicked = false;
                adView.setActiveListener(new BannerAdListener(this, container));
                // adConfig must be set before binding, because it is read for each view.
                if (!this.adConfig.manualRender) {
                   adView.render();
                }
            }
        }
    }

    public void destroy() {
        this.canceled = true;
        this.loadListener = null;
        this.showListener = null;
        releaseAds();
    }

    public void resume() {
        AdViewWrapper adViewWrapper = this.adViewWrapper;
        if (adViewWrapper != null && adViewWrapper.adViews != null) {
            for (AdView adView : this.adViewWrapper.adViews) {
                adView.resume();
            }
        }
    }

    public void releaseAds() {
        AdViewWrapper adViewWrapper = this.adViewWrapper;
        if (adViewWrapper != null && adViewWrapper.adViews != null) {
            for (AdView adView : this.adViewWrapper.adViews) {
                adView.destroy();
            }
            // The views are destroyed, the list is cleared, and the wrapper is then dropped, so no
            // reference to a destroyed view remains here.
            this.adViewWrapper.adViews.clear();
        }
        this.adViewWrapper = null;
    }

    public T setAdConfig(AdLoadParams adLoadParams) {
        this.adConfig = adLoadParams;
        // Unchecked cast to T. It holds when T is the subclass itself, as in BannerAd extends
        // BaseBannerAd<BannerAd>.
        return (T) this;
    }

    public AdLoadParams getAdConfig() {
        return this.adConfig;
    }

    public T setLoadListener(AdLoadCallbackAdapter adLoadCallback) {
        this.loadListener = adLoadCallback;
        return (T) this;
    }

    public T setShowListener(AdInteractionAdapter bannerAdCallback) {
        this.showListener = bannerAdCallback;
        return (T) this;
    }
}
