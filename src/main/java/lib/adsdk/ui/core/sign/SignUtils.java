package lib.adsdk.ui.core.sign;

import android.content.Context;

import app.base.function.permission.check.DeviceUtils;

/**
 * The task wall's request parameters: app id, user id, device id and the time (seconds).
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String buildParams(Context context, String appId, String userId) {
        return "appid=" + appId + "&userid=" + userId + "&deviceid=" + DeviceUtils.getDeviceId(context)
                + "&timestamp=" + System.currentTimeMillis() / 1000;
    }
}
