/*
 * Runs the same reward-video flow as CoinVideoActivity, but sends stats to the "home_ad" category,
 * and each event name starts with the fixed word "excitation" instead of the task action.
 */
package com.galneto.cleaner.business.m;

import app.lockscreen.banner.AppHelper;
import core.framework.function.stats.EventTracker;

/**
 * 首页激励视频广告。
 */
public class HomeCoinVideoActivity extends CoinVideoActivity {

    @Override
    public void reportAdEvent(String event, Object... value) {
        // For example, reportShowFail with code 3 for channel C sends "excitation_show_C_fail_3"
        // under "home_ad".
        EventTracker.getInstance().onEvent("home_ad", String.format(event, value));
    }

    @Override
    public void reportTry(int source) {
        reportAdEvent("%s_try_%s", "excitation", AppHelper.getChannelName(source));
    }

    @Override
    public void reportClick(int source) {
        reportAdEvent("%s_click_%s", "excitation", AppHelper.getChannelName(source));
    }

    @Override
    public void reportShow(int source) {
        reportAdEvent("%s_show_%s", "excitation", AppHelper.getChannelName(source));
    }

    @Override
    public void reportShowFail(int source, int errorCode) {
        reportAdEvent("%s_show_%s_fail_%d", "excitation", AppHelper.getChannelName(source), errorCode);
    }
}
