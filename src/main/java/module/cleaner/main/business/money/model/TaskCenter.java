package module.cleaner.main.business.money.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.galneto.extreme.R;

import app.framework.common.network.batch.ConfigRequest;
import app.net.config.ServerConfig;
import app.task.reward.BaseTask;
import appbase.env.runtime.global.AppGlobals;
import module.sdk.framework.utils.callback.Callback;
import modules.shared.framework.net.http.HttpRequester;

/**
 * This device's coins and tasks as the coin-task server last answered them. The server keeps the
 * account under the device id (user_id in every call); its coin answers read
 * {"errno": 0, "lubi": coins added, "coins": new balance, "msg": text}.
 */
public class TaskCenter {

    public static class Holder {
        public static final TaskCenter instance = new TaskCenter();
    }

    /** The coin balance; the wallet balance is this same value (WalletManager). */
    public long coins;
    /** The loaded tasks by action ("sign_in" is the sign-in task). */
    public final Map<String, BaseTask> tasks = new HashMap<>();

    /**
     * Reports a finished task (the H5 task page); callback gets (Boolean success, String message)
     * on the main thread.
     */
    public void submitTask(String action, final Callback callback) {
        HttpRequester.request(null, ServerConfig.taskApiUrl, new ActionRequest(action) {
            @Override
            public boolean onResponse(boolean success, JSONObject data) {
                boolean ok = take(data);
                callback.call(ok, message(data));
                return ok;
            }
        });
    }

    /** Keeps the balance of a coin answer (null when the call failed); returns whether it succeeded. */
    public boolean take(JSONObject answer) {
        boolean ok = answer != null && answer.optInt("errno", -1) == 0;
        if (ok) {
            coins = answer.optLong("coins", coins);
        }
        return ok;
    }

    /** The server's message in a coin answer, or the network error when the call failed. */
    public static String message(JSONObject answer) {
        return answer == null ? AppGlobals.context.getString(R.string.ui_base_network_error) : answer.optString("msg");
    }

    /** The params of a coin call: this device's user_id, plus the key and value given, if any. */
    public static JSONObject params(String key, Object value) {
        try {
            return new JSONObject().put("user_id", AppGlobals.appInfo.getDeviceId()).putOpt(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The "taskAction" call: this device did the task named action ("sign_in" signs in,
     * "sign_in_double" doubles today's sign-in reward); the answer is a coin answer.
     */
    public abstract static class ActionRequest extends ConfigRequest {
        public final String action;

        public ActionRequest(String action) {
            this.action = action;
        }

        @Override
        public String getModuleName() {
            return "taskAction";
        }

        @Override
        public JSONObject getParams() {
            return params("action", action);
        }
    }
}
