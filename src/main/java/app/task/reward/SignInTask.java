/*
 * A type-1 sign-in item built from two JSON objects: the sign-in state, which must be non-null,
 * and an exchange configuration parsed into ExchangeConfig. That second object may be null. show
 * sends nothing.
 */
package app.task.reward;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignInTask extends BaseTask {
    public int signDays;
    public List<String> dayRewards;
    public boolean todaySigned;
    public boolean todayDouble;
    public ExchangeConfig rateConfig;

    public SignInTask(JSONObject config, JSONObject exchangeConfig) {
        super(1, "sign_in");
        rateConfig = new ExchangeConfig(exchangeConfig);
        signDays = config.optInt("qd_days", 0);
        todaySigned = config.optBoolean("toady_sign_in", false);
        todayDouble = config.optBoolean("today_double", false);

        JSONArray array = config.optJSONArray("qd_config");
        if (array != null) {
            // dayRewards stays null when the array is missing.
            dayRewards = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                dayRewards.add(array.optString(i));
            }
        }
    }

    @Override
    public void show() {
    }

    /**
     * The fields are initialized where declared, so a null object leaves a rate of 0 and an empty
     * option list.
     */
    public static class ExchangeConfig {
        public int lubiRate = 0;
        public List<String> rmbOptions = new ArrayList<>();

        public ExchangeConfig(JSONObject object) {
            if (object == null) return;
            lubiRate = object.optInt("lubiHuilv", 0);
            JSONArray array = object.optJSONArray("option_values");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Each option_values entry must be a JSON object. Entries with a missing or
                    // empty rmb are skipped, so rmbOptions can be shorter than the array.
                    String rmb = array.optJSONObject(i).optString("rmb", "");
                    if (!TextUtils.isEmpty(rmb)) {
                        rmbOptions.add(rmb);
                    }
                }
            }
        }
    }
}
