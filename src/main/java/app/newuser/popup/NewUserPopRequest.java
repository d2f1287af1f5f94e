/*
 * Singleton request for the new-user popup. Building it reads the stored new-install flag and
 * clears it, so an instance built later sees false unless the flag is set again.
 */
package app.newuser.popup;

import lib.core.net.request.BaseRequest;
import app.framework.base.storage.Prefs;
import framework.utils.log.Logger;

import org.json.JSONObject;

//新用户红包请求
public class NewUserPopRequest extends BaseRequest {

    public boolean newInstall;

    NewUserPopRequest() {
        newInstall = Prefs.getBoolean("tag_new_install", false, "newuserpopconfig");
        Logger.e("newPop", "newInstall: " + newInstall);
        if (newInstall) {
            //标记不再是新安装用户
            Prefs.putBoolean("tag_new_install", false,"newuserpopconfig");
        }
    }

    /**
     * The holder builds the single instance on first access, which is when the flag is read and
     * cleared.
     */
    public static class InstanceHolder {
        public static final NewUserPopRequest instance = new NewUserPopRequest();
    }


    @Override
    public String getApiName() {
        return "showNewUserPop2";
    }

    @Override
    public boolean onResult(final boolean ok, final JSONObject result) {
        // Logs the ok flag and the raw result, printing null when there is no result.
        Logger.e("newPop", ok + ", result: " + (result == null ? "null" : result.toString()));
        if (ok && result != null) {
            boolean isShow = result.optBoolean("show", false);
            int amount = result.optInt("money", 0);
        }
        return true;
    }
}
