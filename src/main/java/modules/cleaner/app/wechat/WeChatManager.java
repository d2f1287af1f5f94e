/*
 * Keeps one WeChat API handle per process, created on demand. The first getInstance call builds it
 * from the application context and registers it under APP_ID once.
 */
package modules.cleaner.app.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's one WeChat API handle, registered under the app's WeChat app id.
 */
public class WeChatManager {

    public static final String APP_ID = "wx0000000000000000";

    private static WeChatManager instance;

    public final IWXAPI api;

    private WeChatManager(Context context) {
        // The SDK is given the application context, not the context that was passed in, which may
        // be an activity.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Synchronized, so two first calls cannot each build and register a handle. Later calls ignore
     * their context.
     */
    public static synchronized WeChatManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatManager(context);
        }
        return instance;
    }
}
