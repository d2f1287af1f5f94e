package lib.cleaner.core.home.callback;

import com.galneto.cleaner.home.fragment.ToolBoxFragment;

import ad.view.common.AdView;
import app.ads.tracking.AdInteractionAdapter;
import core.framework.function.stats.EventTracker;

/**
 * The toolbox tab's banner: marks the tab as showing ads once one loaded, and empties the banner
 * place when the ad is closed.
 */
public class BannerAdListener extends AdInteractionAdapter {
    public final ToolBoxFragment fragment;

    public BannerAdListener(ToolBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(AdView adView) {
        fragment.adsEnabled = true;
    }

    @Override
    public void onAdShow(AdView adView) {
        EventTracker.getInstance().onEvent("toolbox", "banner_show");
    }

    @Override
    public void onAdClick(AdView adView) {
        EventTracker.getInstance().onEvent("toolbox", "banner_click");
    }

    @Override
    public void onAdClose(AdView adView) {
        fragment.adContainer.removeAllViews();
    }
}
