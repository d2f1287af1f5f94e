/*
 * Lists what a tapped push message can open: the app, its home page, a URL, or an activity by
 * class name.
 */
package app.framework.function.push.handler;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Opens what a push message asks for.
 */
public interface PushRouter {

    void onClick(UMessage msg);

    void openApp(JSONObject params);

    void openHome();

    void openUrl(String url, JSONObject params);

    void openActivity(String cls, JSONObject params);
}
