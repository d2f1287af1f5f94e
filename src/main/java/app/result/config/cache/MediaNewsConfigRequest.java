/*
 * Handles the mediaNewsConfig2 module response. A successful, non-null response is logged and
 * copied into ResultConfigCache; anything else is only logged. onResponse returns true in both
 * cases.
 */
package app.result.config.cache;

import app.framework.common.network.batch.ConfigRequest;
import framework.utils.log.Logger;

import org.json.JSONObject;

public class MediaNewsConfigRequest extends ConfigRequest {

    @Override
    public boolean onResponse(boolean success, JSONObject jsonData) {
        if (success && jsonData != null) {
            Logger.log("news_config", jsonData.toString());
            ResultConfigCache.saveConfigs(jsonData);
        } else {
            Logger.log("news_config", "无配置或拉取配置失败");
        }
        return true;
    }

    @Override
    public String getModuleName() {
        // 后台请求配置
        return "mediaNewsConfig2";
    }
}
