/*
 * Turns push notification actions into activity launches from the application context. openApp,
 * openUrl and openActivity each fall back to openHome when there is nothing to open: no launch
 * intent, or a blank URL or class name. putExtras copies the JSON params onto the intent, turning
 * only cur_tab_index into an int, and always adds the from_notify marker. Exceptions from starting
 * an activity are caught and printed, not thrown.
 */
package app.services;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galneto.cleaner.home.MainActivity;
import com.umeng.message.entity.UMessage;

import java.util.Iterator;

import org.json.JSONObject;

import app.framework.function.push.handler.PushRouter;
import core.framework.function.stats.EventTracker;
import appbase.env.runtime.global.AppGlobals;

public class PushNotificationRouter implements PushRouter
{
    public String target;

    public PushNotificationRouter(String target) {
        this.target = target;
    }

    public void onClick(UMessage msg)
    {
        // Only records the click event. It opens nothing.
        EventTracker.getInstance().onEvent("push", "umeng_click");
    }

    public void openApp(JSONObject params) {

        Application context = AppGlobals.context;
        // The package's launcher intent, which is null when the package has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.setPackage(null);
            // FLAG_ACTIVITY_NEW_TASK is required because an Application context, not an Activity,
            // starts the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            putExtras(intent, params);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            openHome();
        }
    }

    public void openHome() {
        try {
            Application context = AppGlobals.context;
            Intent intent = MainActivity.createIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openUrl(String url, JSONObject params) {
        // The URL is trimmed before parsing. A null or whitespace-only URL opens home instead.
        if (url != null && !TextUtils.isEmpty(url.trim())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
            putExtras(intent, params);
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK) ;
            // If no installed app handles the URI, startActivity throws ActivityNotFoundException,
            // which is caught here.
            try {
                AppGlobals.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            openHome();
        }
    }

    public void openActivity(String cls, JSONObject params) {
        if (cls != null && !TextUtils.isEmpty(cls.trim())) {
            cls = cls.trim();
            Intent intent = new Intent();
            // The class name is resolved within this app's package through the context.
            intent.setClassName(AppGlobals.context, cls);
            putExtras(intent, params);
            try {
                Application context = AppGlobals.context;
                // 先打开首页，再打开目标页面
                Intent homeIntent = MainActivity.createIntent();
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // startActivities places home below the target in the back stack. CLEAR_TOP
                // removes any activities above an existing home.
                context.startActivities(new Intent[] {homeIntent, intent});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            openHome();
        }
    }

    public final void putExtras(Intent intent, JSONObject params) {
        if (params != null) {
            Iterator<String> it = params.keys();
            while (it.hasNext()) {
                String name = it.next();
                // optString turns every value, including numbers and nested objects, into its
                // string form.
                String value = params.optString(name);
                // Only cur_tab_index becomes an int extra. A non-numeric value such as "two"
                // prints the error and is skipped, so that key is absent.
                if (TextUtils.equals(name, "cur_tab_index")) {
                    try {
                        intent.putExtra(name, Integer.parseInt(value));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    intent.putExtra(name, value);
                }
            }
        }
        // Added after the params, so a from_notify key in params is overwritten with true.
        intent.putExtra("from_notify", true);
    }
}
