/*
 * Ad callbacks for a banner shown in a BannerAdDialog. Show, show-failure and click events are
 * logged under the dialog's eventTag with the channel name of the ad's source, and the other
 * callbacks do nothing.
 */
package app.reward.dialog;

import app.lockscreen.banner.AppHelper;
import ad.listener.BannerAdCallback;
import ad.view.common.AdView;
import core.framework.function.stats.EventTracker;

import java.util.Locale;

public class BannerAdListener implements BannerAdCallback {
    public final BannerAdDialog dialog;

    public BannerAdListener(BannerAdDialog dialog) {this.dialog = dialog;}

    @Override
    public void onAdShow(AdView view) {
        //展示回调
        EventTracker.getInstance().onEvent(dialog.eventTag, String.format("%s_show_%s", "suc_banner", AppHelper.getChannelName(view.getAdData().source)));
    }

    /**
     * Uses the same event form as a load failure in BannerAdDialog, so both kinds of failure end
     * with the error code.
     */
    @Override
    public void onAdError(AdView view, int errno, String msg) {
        //展示失败回调
        EventTracker.getInstance().onEvent(dialog.eventTag, String.format(Locale.getDefault(),"%s_show_%s_fail_%d", "suc_banner", AppHelper.getChannelName(view.getAdData().source), errno));
    }

    @Override
    public void onAdClick(AdView view) {
        //点击回调
        EventTracker.getInstance().onEvent(dialog.eventTag, String.format("%s_click_%s", "suc_banner", AppHelper.getChannelName(view.getAdData().source)));
    }

    @Override
    public void onAdClickFailed(AdView view) {
    }

    @Override
    public void onAdClose(AdView view) {
    }

    @Override
    public void onVideoCompleted(AdView view) {
    }
}
