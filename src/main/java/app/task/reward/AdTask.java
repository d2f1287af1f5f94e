/*
 * Reads an ad- or feature-backed reward task from JSON and decides what to launch when it is
 * tapped. onStart sets status to 1, and performAction then plays a reward video for the caller's
 * slot. Otherwise performAction checks the daily limit and cooldown, picks a screen from
 * taskAction, and starts it for result with request code 9999. needsConfirm counts a finished run,
 * resets status and may start a cooldown, which each isValid call counts down by one. show,
 * onStart, launches and needsConfirm each send a stats event under "money".
 */
package app.task.reward;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.galneto.cleaner.business.activity.MessageBoxOpenActivity;
import com.galneto.cleaner.business.clean.CoolingDownActivity;
import com.galneto.cleaner.business.clean.MemoryBoostActivity;
import com.galneto.cleaner.business.clean.TrashCleanActivity;
import com.galneto.cleaner.business.m.CoinVideoActivity;
import com.galneto.cleaner.business.m.InputInviteCodeActivity;
import com.galneto.cleaner.business.m.game.CmGameListActivity;
import com.galneto.cleaner.business.playapp.TrialTaskListActivity;
import com.galneto.extreme.R;
import com.ludashi.business.ad.AdsConfig;

import app.framework.ad.core.AdConfigManager;
import module.sdk.ui.base.utils.CollectionUtils;
import base.core.util.function.ValueCallback;
import framework.utils.log.Logger;
import core.framework.function.stats.EventTracker;
import appbase.env.runtime.global.AppGlobals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdTask extends BaseTask {
    public String name;
    public String rewardLubi;
    public int intervalTime;
    public int dayMaxTimes;
    public int dayDoneTimes;
    /**
     * Remaining cooldown. needsConfirm copies intervalTime into it and isValid lowers it by one
     * per call; performAction does nothing while it is above zero.
     */
    public int cooldownLeft;
    /**
     * onStart sets this to 1 and needsConfirm sets it to 0; any other value from JSON takes the
     * not-started branch of performAction.
     */
    public int status;
    public List<AdsConfig> slotConfigs;
    /**
     * Defaults to 1. At the daily limit, 1 makes a tap do nothing, while any other value still
     * opens the screen but strips the task action extra.
     */
    public int disabledTimes;

    /**
     * Makes show send its event at most once per instance.
     */
    public boolean showReported = false;

    public AdTask(JSONObject object, String taskAction) {
        super(-1, taskAction);
        if (object == null) return;
        this.status = object.optInt("status", 0);
        this.name = object.optString("name");
        this.rewardLubi = object.optString("jiangliLubi");
        this.intervalTime = object.optInt("shijianJiange", 0);
        this.dayMaxTimes = object.optInt("day_max_times", 0);
        this.dayDoneTimes = object.optInt("day_done_times", 0);
        this.cooldownLeft = object.optInt("shengyuLengqueShijian", 0);
        this.disabledTimes = object.optInt("disabled_times", 1);
        // With a null object the constructor returns before this line, so slotConfigs stays null
        // and the other fields keep their Java defaults.
        slotConfigs = new ArrayList<>();
        JSONArray array = object.optJSONArray("slotId");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                slotConfigs.add(new AdsConfig(array.optJSONObject(i)));
            }
        }
    }

    @Override
    public boolean isValid() {
        // Pre-decrements, so every call uses up one unit: from 3 the calls return false (2), false
        // (1), then true (0), and later calls keep going below zero.
        return --cooldownLeft <= 0;
    }

    @Override
    public void show() {
        if (showReported) {
            return;
        }
        showReported = true;
        EventTracker.getInstance().onEvent("money", String.format("show_%s", taskAction));
    }

    @Override
    public void onStart() {
        this.status = 1;
        EventTracker.getInstance().onEvent("money", String.format("done_%s", taskAction));
    }

    @Override
    public void performAction(Fragment fragment, String slotId, ValueCallback<String, Void> callback) {
        // A run is in progress, so the caller's slotId is used instead of this task's own
        // slotConfigs.
        if (status == 1) {
            AdsConfig config = AdConfigManager.Holder.INSTANCE.getConfig(slotId, null);
            // With no config for the slot, nothing is launched and the callback, if given,
            // receives taskAction.
            if (config == null) {
                if (callback != null) {
                    callback.apply(taskAction);
                }
                return;
            }
            // A null or empty slotId is passed on as "".
            Intent intent = CoinVideoActivity.createIntent(TextUtils.isEmpty(config.slotId) ? "" : config.slotId, config.source);
            intent.putExtra("extra_task_action", taskAction);
            fragment.startActivityForResult(intent, 9999);
        } else {
            // At the limit with disabledTimes 1 the tap is ignored; with other values it falls
            // through to the cooldown check.
            if (isDailyLimitReached() && disabledTimes == 1) {
                return;
            }
            // A running cooldown blocks the tap even when the limit-reached path would otherwise
            // open the screen.
            if (cooldownLeft > 0) {
                return;
            }

            // Pick the screen that carries out the task
            Intent intent = null;
            AdsConfig adsConfig;
            // An action with no case leaves intent null, so nothing is launched and no click event
            // is sent.
            switch (taskAction) {
                case "qinglilaji":
                    intent = TrashCleanActivity.createIntent();
                    break;
                case "tongzhilanqingli":
                    intent = MessageBoxOpenActivity.createIntent();
                    break;
                case "shoujijiasu":
                    intent = MemoryBoostActivity.createIntent();
                    break;
                case "zhinengjiangwen":
                    intent = CoolingDownActivity.createIntent();
                    break;
                case "shiwanxiaoyouxi":
                    intent = CmGameListActivity.createIntent();
                    break;
                case "shiwanrenwu":
                    intent = TrialTaskListActivity.createIntent(AppGlobals.context);
                    break;
                case "shuruyaoqingma":
                    intent = InputInviteCodeActivity.createIntent();
                    break;
                case "kanshipin":
                    // pickConfig chooses from this task's own slot list; if it returns null, no
                    // intent is built and the tap does nothing.
                    adsConfig = AdConfigManager.pickConfig(slotConfigs, null);
                    if (adsConfig != null) {
                        if (TextUtils.isEmpty(adsConfig.slotId)) {
                            intent = CoinVideoActivity.createIntent("", adsConfig.source);
                        } else {
                            intent = CoinVideoActivity.createIntent(adsConfig.slotId, adsConfig.source);
                        }
                    }

                    break;

                case "xiaojinbi1":
                case "xiaojinbi2":
                case "xiaojinbi3":
                case "xiaojinbi4":

                    adsConfig = AdConfigManager.pickConfig(slotConfigs, null);
                    if (adsConfig != null) {
                        if (TextUtils.isEmpty(adsConfig.slotId)) {
                            intent = CoinVideoActivity.createIntent("", adsConfig.source);
                        } else {
                            intent = CoinVideoActivity.createIntent(adsConfig.slotId, adsConfig.source);
                        }
                    }


                    break;
            }


            if (intent != null) {
                intent.putExtra("extra_task_action", taskAction);
            } else if ("tongzhilanqingli".equals(taskAction)) {
                CollectionUtils.showToast(R.string.lucky_money_not_support);
                return;
            }

            if (intent != null) {
                try {
                    // At the limit with disabledTimes other than 1, the screen still opens, but
                    // without extra_task_action.
                    if (isDailyLimitReached() && disabledTimes != 1) {
                        Logger.d("dev", "removeExtra");
                        intent.removeExtra("extra_task_action");
                    }

                    // The click event is sent only when a launch is attempted.
                    EventTracker.getInstance().onEvent("money", String.format("click_%s", taskAction));
                    fragment.startActivityForResult(intent, 9999);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isDailyLimitReached() {
        // Entering an invite code has no daily limit
        if ("shuruyaoqingma".equals(taskAction)) {
            return false;
        }
        // With dayMaxTimes 0 this is true from the start, because 0 >= 0.
        return dayDoneTimes >= dayMaxTimes;
    }

    public boolean isWaiting() {
        // True only while a cooldown is running, the limit is not reached and no run is in
        // progress.
        return cooldownLeft > 0 && !isDailyLimitReached() && status != 1;
    }

    // Counts a completed run; returns true when a cooldown starts
    @Override
    public boolean needsConfirm() {
        EventTracker.getInstance().onEvent("money", String.format("suc_%s", taskAction));

        dayDoneTimes++;
        status = 0;
        // Short-circuiting means cooldownLeft is reset only when runs remain today. Example: max 5
        // and interval 30; done becomes 3, so cooldownLeft is 30 and the result is true. When done
        // becomes 5, the cooldown is left unchanged and the result is false. With interval 0 the
        // cooldown becomes 0 and the result is false.
        if (dayDoneTimes < dayMaxTimes && (cooldownLeft = intervalTime) > 0) {
            return true;
        }
        return false;
    }
}
