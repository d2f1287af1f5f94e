package module.cleaner.app.init;

import core.framework.function.stats.EventTracker;

/**
 * The app-wide ad listener (AdConfig.eventListener): counts every ad shown, clicked and closed
 * under the "ad" category.
 */
public class AdEventListener implements ad.listener.AdEventListener {

    @Override
    public void onAdShow() {
        EventTracker.getInstance().onEvent("ad", "show");
    }

    @Override
    public void onAdClicked() {
        EventTracker.getInstance().onEvent("ad", "click");
    }

    @Override
    public void onAdDismiss() {
        EventTracker.getInstance().onEvent("ad", "dismiss");
    }
}
