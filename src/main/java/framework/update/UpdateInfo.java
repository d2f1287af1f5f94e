/*
 * Reads one update offer from the server's JSON and lists the states the update process can be in.
 */
package framework.update;

import org.json.JSONObject;

/**
 * A version of the app the update server offers.
 */
public class UpdateInfo {

    public enum State {
        Idle, Checking, Downloading, Downloaded, Failed
    }

    public final int versionCode;
    public final String apkUrl;
    public final String md5;

    /**
     * A missing key gives 0 or "", so an offer without version_code never beats the running
     * version.
     */
    public UpdateInfo(JSONObject json) {
        versionCode = json.optInt("version_code");
        apkUrl = json.optString("apk_url");
        md5 = json.optString("md5");
    }
}
