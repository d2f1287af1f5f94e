/*
 * Forwards the shown ad's events. Show and click each log an event, named with the channel of the
 * fragment's adResult, under the page name for its pageType. Dismissal is handed to
 * ScreenAdFragment.dismissAd. ScreenAdShowRunnable attaches this listener just before showing the
 * ad.
 */
package app.result.ui;

import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.cleaner.business.result.fragment.ScreenAdFragment;

import ad.listener.AdEventListener;
import app.lockscreen.banner.AppHelper;
import core.framework.function.stats.EventTracker;

/**
 * 屏幕广告监听器
 */
public class ScreenAdListener implements AdEventListener {
    public final ScreenAdFragment fragment;

    public ScreenAdListener(ScreenAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdShow() {
        // For example, channel X gives "chaping_show_X"; a click on the same channel gives
        // "chaping_click_X".
        EventTracker.getInstance().onEvent(CommonResultActivity.getPageName(fragment.pageType), String.format("%s_show_%s", "chaping", AppHelper.getChannelName(fragment.adResult.source)));
    }

    @Override
    public void onAdClicked() {
        EventTracker.getInstance().onEvent(CommonResultActivity.getPageName(fragment.pageType), String.format("%s_click_%s", "chaping", AppHelper.getChannelName(fragment.adResult.source)));
    }

    @Override
    public void onAdDismiss() {
        ScreenAdFragment.dismissAd(fragment);
    }
}
