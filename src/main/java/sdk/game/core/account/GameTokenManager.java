/*
 * Caches a token per game id, filled by refreshToken. A background thread asks the game server's
 * token module about the game and picks that game's entry out of the answer. Back on the main
 * thread, it either stores the token and reports success, or reports failure. getToken reads the
 * cache from any thread and gives null for a game never refreshed successfully.
 */
package sdk.game.core.account;

import android.text.TextUtils;

import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import framework.thread.MainThread;
import module.common.base.thread.BackgroundThread;
import sdk.game.core.common.CommonUtils;

/**
 * The token each game plays with, got from the game server.
 */
public final class GameTokenManager {

    public interface RefreshCallback {
        void onSuccess(String token);

        void onFailure(Throwable e);
    }

    public static final String MODULE = "cmGameToken";

    /**
     * A concurrent map, because the main thread writes while other threads may read. It rejects
     * null keys, so a null gameId throws.
     */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    private GameTokenManager() {
    }

    public static String getToken(String gameId) {
        return tokens.get(gameId);
    }

    /** Gets a new token for the game and tells callback on the main thread. */
    public static void refreshToken(final String gameId, final RefreshCallback callback) {
        BackgroundThread.get().post(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                try {
                    // The key is a fixed, non-null name and the value is a string, so this put
                    // does not throw in practice.
                    params.put("game_id", gameId);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                ResponseBean res = CommonUtils.request(MODULE, params, ResponseBean.class);
                // A null response, an unsuccessful one or missing data all give no bean. Otherwise
                // the data map is looked up by this game's id.
                GameTokenBean bean = res != null && res.isSuccess() && res.getData() != null ? res.getData().get(gameId) : null;
                final String token = bean == null ? null : bean.getGame_token();
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty token also counts as failure. A failed refresh leaves any
                        // earlier cached token in place.
                        if (TextUtils.isEmpty(token)) {
                            callback.onFailure(new IOException("no game token for " + gameId));
                        } else {
                            tokens.put(gameId, token);
                            callback.onSuccess(token);
                        }
                    }
                });
            }
        });
    }
}
