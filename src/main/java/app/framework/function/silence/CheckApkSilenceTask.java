package app.framework.function.silence;

import org.json.JSONObject;

import app.framework.base.storage.Prefs;
import app.framework.common.network.batch.ConfigRequest;

/**
 * The daily pull of the silent-APK config (module "apkSilence"): the time of the last answer is
 * kept as "sp_silence_apk_pull_time", so the next pull waits for another day.
 */
public class CheckApkSilenceTask extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "apkSilence";
    }

    @Override
    public boolean onResponse(boolean success, JSONObject data) {
        if (success) {
            Prefs.putLong("sp_silence_apk_pull_time", System.currentTimeMillis());
        }
        return success;
    }
}
