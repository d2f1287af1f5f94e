package lib.adsdk.ui.core.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the app ids the task wall may share through ("third_share_appids", comma-separated).
 */
public class ThirdShareCallback implements HttpUtils.Callback {

    public final Context context;

    public ThirdShareCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(String body) {
        if (body == null || context == null) {
            return;
        }
        try {
            JSONArray ids = new JSONObject(body).getJSONArray("data");
            StringBuilder joined = new StringBuilder();
            for (int i = 0; i < ids.length(); i++) {
                joined.append(i == 0 ? "" : ",").append(ids.getString(i));
            }
            PrefsManager.getInstance(context).preferences.edit().putString("third_share_appids", joined.toString()).apply();
        } catch (JSONException e) {
            // An answer without the id list leaves the ids kept before.
        }
    }
}
