/*
 * Builds and opens the SDK's routes. gameRouter makes a game route, and openRouter parses any
 * route string and picks a screen: the game activity for the SDK scheme and game host, the system
 * VIEW action for http or https, and only a log line for anything else. The other helpers check
 * whether an activity is going away and how much of a view is on screen.
 */
package sdk.game.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cmcm.cmgame.activity.BaseH5GameActivity;

import framework.utils.log.Logger;

/**
 * Routes of the game SDK and small view helpers. A game's route is cmgamesdk://h5game?gameid=ID;
 * http(s) routes open in the browser.
 */
public final class GameUtils {

    public static final String SCHEME = "cmgamesdk";
    public static final String HOST_GAME = "h5game";

    private GameUtils() {
    }

    public static String gameRouter(String gameId) {
        return new Uri.Builder().scheme(SCHEME).authority(HOST_GAME).appendQueryParameter("gameid", gameId).toString();
    }

    /** The url with key=value added to its query; an empty url stays as it is. */
    public static String appendQueryParameter(String url, String key, String value) {
        // Null passes through here too, since isEmpty treats null as empty.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    public static void openUri(Context context, Uri uri) {
        openRouter(context, uri.toString());
    }

    public static void openRouter(Context context, String router) {
        Uri uri = Uri.parse(router);
        Intent intent;
        if (SCHEME.equals(uri.getScheme()) && HOST_GAME.equals(uri.getHost())) {
            // Either query parameter comes back null when the route lacks it; a route from
            // gameRouter carries gameid only.
            intent = BaseH5GameActivity.createIntent(context, uri.getQueryParameter("gameid"), uri.getQueryParameter("launchFrom"));
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else {
            Logger.w("GameUtils", "unknown route", router);
            return;
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; from an
        // Activity the new screen joins that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app can handle the intent the failure is logged rather than thrown to the
        // caller.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.w("GameUtils", "no screen for", router);
        }
    }

    public static boolean isActivityFinishing(Activity activity) {
        // A null activity counts as finishing, so callers can skip UI work with this one check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Whether at least ratio of the view's area is on screen. */
    public static boolean isViewVisible(View view, float ratio) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // Long math keeps width * height from overflowing; a zero area (not laid out) gives false.
        // E.g. a 100x200 view with ratio 0.5 needs at least 10000 visible pixels, such as a
        // 100x100 visible rect.
        long area = (long) view.getWidth() * view.getHeight();
        return area > 0 && (long) rect.width() * rect.height() >= area * ratio;
    }
}
