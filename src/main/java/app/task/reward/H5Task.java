/*
 * A detailed task whose tap opens a web task screen built from a URL, a timing length and a
 * special reward flag, instead of a native screen. The in-progress path matches AdTask and plays a
 * reward video for the caller's slot. The web screen is started with startActivity, so no result
 * with request code 9999 comes back for it.
 */
package app.task.reward;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.galneto.cleaner.business.m.CoinVideoActivity;
import com.galneto.cleaner.business.m.H5TaskActivity;
import com.ludashi.business.ad.AdsConfig;
import app.framework.ad.core.AdConfigManager;
import base.core.util.function.ValueCallback;
import core.framework.function.stats.EventTracker;

import org.json.JSONObject;

public class H5Task extends DetailedTask {
    public boolean specialReward;
    public long timingLength;
    public String targetUrl;

    @Override
    public void performAction(Fragment fragment, String slotId, ValueCallback<String, Void> callback) {
        if (status == 1) {
            AdsConfig config = AdConfigManager.Holder.INSTANCE.getConfig(slotId, null);
            if (config == null) {
                if (callback != null) {
                    callback.apply(taskAction);
                }
                return;
            }
            Intent intent = CoinVideoActivity.createIntent(TextUtils.isEmpty(config.slotId) ? "" : config.slotId, config.source);
            intent.putExtra("extra_task_action", taskAction);
            fragment.startActivityForResult(intent, 9999);
        } else {
            if (isDailyLimitReached() && disabledTimes == 1) {
                return;
            }
            if (cooldownLeft > 0) {
                // Cooldown blocks the tap here as it does in AdTask, including in the
                // limit-reached case.
                return;
            }


            Intent intent = H5TaskActivity.createIntent(targetUrl, timingLength, specialReward);
            // At the limit with disabledTimes other than 1, the page opens without the task action
            // extra and no click event is sent.
            if (isDailyLimitReached() && disabledTimes != 1) {
                fragment.startActivity(intent);
                return;
            }

            intent.putExtra("extra_task_action", taskAction);
            EventTracker.getInstance().onEvent("money", String.format("click_%s", taskAction));
            fragment.startActivity(intent);
        }
    }

    public H5Task(JSONObject object, String taskAction) {
        super(object, taskAction);
        // Unlike the parent constructors, this one reads the object directly, so a non-null object
        // is required.
        this.targetUrl = object.optString("targetUrl");
        this.timingLength = object.optLong("timingLength", 0L);
        this.specialReward = object.optBoolean("specialReward", false);
    }
}
