package module.cleaner.main.business.money;

import com.galneto.cleaner.business.m.InputInviteCodeActivity;

import org.json.JSONObject;

import app.framework.common.network.batch.ConfigRequest;
import module.cleaner.main.business.money.model.TaskCenter;
import module.sdk.ui.base.utils.CollectionUtils;

/**
 * Submits an invite code a friend gave ("tijiaoYaoqingma"). The server takes one code per device,
 * refusing unknown codes and the device's own, and answers with a coin answer; the reward shows in
 * the invite screen's reward popup, a refusal as a toast.
 */
public class InviteSubmitCallback extends ConfigRequest {
    public final InputInviteCodeActivity activity;
    public final String code;

    public InviteSubmitCallback(InputInviteCodeActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public String getModuleName() {
        return "tijiaoYaoqingma";
    }

    @Override
    public JSONObject getParams() {
        return TaskCenter.params("code", code);
    }

    @Override
    public boolean onResponse(boolean success, JSONObject data) {
        if (TaskCenter.Holder.instance.take(data)) {
            InputInviteCodeActivity.showInviteBanner(activity, data.optInt("lubi", 0));
        } else {
            CollectionUtils.showToast(TaskCenter.message(data));
        }
        return success;
    }
}
