package modules.cleaner.app.user.login;

import app.framework.base.storage.Prefs;
import appbase.env.runtime.global.AppGlobals;

/**
 * The signed-in user. The account is the device's: signing in stores the device id as the user
 * id, which the user server knows the coin account by.
 */
public class UserManager {
    private static final UserManager instance = new UserManager();

    public String userId = Prefs.getString("user_id", "", "user");

    public static UserManager getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return userId != null && !userId.isEmpty();
    }

    public void login() {
        userId = AppGlobals.appInfo.getDeviceId();
        Prefs.putString("user_id", userId, "user");
    }

    public void logout() {
        userId = "";
        Prefs.putString("user_id", "", "user");
    }

    /** Reads the stored account again. */
    public static void refresh() {
        instance.userId = Prefs.getString("user_id", "", "user");
    }
}
