package lib.adsdk.ui.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The task wall's own settings (its page addresses, app id, user and token).
 */
public final class PrefsManager {

    private static PrefsManager instance;

    public final SharedPreferences preferences;

    private PrefsManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("mdtec_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }
}
