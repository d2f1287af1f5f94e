/*
 * Reward-video screen for a coin task. It reads the task action when loading starts and returns
 * that action with the result code whenever the ad closes. It also formats "money_ad" stats events
 * from the action and the channel name. The base class sets the code on completion and on error,
 * and back press sets RESULT_CANCELED.
 */
package com.galneto.cleaner.business.m;

import android.content.Intent;

import appbase.env.runtime.global.AppGlobals;
import app.lockscreen.banner.AppHelper;
import framework.utils.log.Logger;
import core.framework.function.stats.EventTracker;

public class CoinVideoActivity extends BaseRewardVideoActivity {

    public String taskAction;
    /**
     * Stays 0 until the base class sets 1000 on completion or 1001 on a video error.
     */
    public int resultCode = 0;

    /**
     * The task action is not put here; callers add "extra_task_action" to the returned intent, or
     * taskAction stays null.
     */
    public static Intent createIntent(String adId, int source) {
        Intent intent = new Intent(AppGlobals.context, CoinVideoActivity.class);
        intent.putExtra("extra_ad_id", adId);
        intent.putExtra("extra_ad_source", source);
        return intent;
    }

    @Override
    public void startLoad() {
        // Read before super.startLoad runs, so taskAction is already set for anything that loading
        // triggers.
        taskAction = getIntent().getStringExtra("extra_task_action");
        Logger.d("dev", "CoinVideoActivity: " + taskAction);
        super.startLoad();
    }

    @Override
    public void closeAd(boolean needToast) {
        // The result is set before the base close runs, so it is in place when the screen
        // finishes.
        Intent intent = new Intent();
        intent.putExtra("extra_task_action", taskAction);
        setResult(resultCode, intent);

        super.closeAd(needToast);
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is 0, the same as the starting value.
        resultCode = RESULT_CANCELED;
        closeAd(false);
    }

    /**
     * For example, with taskAction "sign" and channel name C, reportShow sends
     * "sign_excitation_show_C" and reportShowFail with code 3 sends
     * "sign_excitation_show_C_fail_3".
     */
    public void reportAdEvent(String event, Object... value) {
        EventTracker.getInstance().onEvent("money_ad", String.format(event, value));
    }

    public void reportTry(int source) {
        reportAdEvent("%s_excitation_try_%s", this.taskAction, AppHelper.getChannelName(source));
    }

    public void reportClick(int source) {
        reportAdEvent("%s_excitation_click_%s", this.taskAction, AppHelper.getChannelName(source));
    }

    public void reportShow(int source) {
        reportAdEvent("%s_excitation_show_%s", this.taskAction, AppHelper.getChannelName(source));
    }

    public void reportShowFail(int source, int errorCode) {
        reportAdEvent("%s_excitation_show_%s_fail_%d", this.taskAction, AppHelper.getChannelName(source), errorCode);
    }
}
