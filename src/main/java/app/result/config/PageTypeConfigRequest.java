/*
 * Request for the resultPageConfig module. Its only parameter is result_page_type, a name derived
 * from the numeric page type. getParams builds and logs the JSON body. getModuleName returns the
 * same name that ConfigListLoader reads back as the response array key.
 */
package app.result.config;

import org.json.JSONException;
import org.json.JSONObject;

import app.framework.common.network.batch.ConfigRequest;
import framework.utils.log.Logger;

/**
 * <p>
 * Summary: 页面配置
 */
public final class PageTypeConfigRequest extends ConfigRequest {

    public final int pageType;

    public PageTypeConfigRequest(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public JSONObject getParams() {
        JSONObject object = new JSONObject();
        try {
            // Types with no case below, such as 8, 9, 10, 12 or 13, are sent with this default
            // unchanged.
            String resultTypeStr = "";
            switch (pageType) {
                case 1:
                    resultTypeStr = "trash_clean";
                    break;
                case 2:
                    resultTypeStr = "qq_clean";
                    break;
                case 3:
                    resultTypeStr = "wx_clean";
                    break;
                case 4:
                    resultTypeStr = "notification_clean";
                    break;
                case 5:
                    resultTypeStr = "phone_speed";
                    break;
                case 6:
                    resultTypeStr = "cooling";
                    break;
                case 7:
                    resultTypeStr = "deep_clean";
                    break;
                // The cases are not in numeric order: 14 and 15 come before 11.
                case 14:
                    resultTypeStr = "repeat_file";
                    break;
                case 15:
                    resultTypeStr = "install_package";
                    break;
                case 11:
                    resultTypeStr = "fast_clean";
                    break;
                default:
                    break;
            }
            object.put("result_page_type", resultTypeStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logged at error level under the ad_log tag on every call.
        Logger.e("ad_log", "params: " + object.toString());
        return object;
    }

    @Override
    public String getModuleName() {
        // 后台配置
        return "resultPageConfig";
    }

}
