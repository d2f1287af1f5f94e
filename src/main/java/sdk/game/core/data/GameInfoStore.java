/*
 * Keeps the server's game list in an insertion-ordered map keyed by game id, guarded by the class
 * lock. refresh blocks on a request, replaces the map's contents on a good answer and returns a
 * copy of all games. findById and all read under the same lock.
 */
package sdk.game.core.data;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;
import com.cmcm.cmgame.gamedata.response.GetGameInfoRes;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sdk.game.core.common.CommonUtils;

/**
 * The games the game server offers, by id, in the server's order.
 */
public final class GameInfoStore {

    public static final String MODULE = "cmGameInfo";

    private static final Map<String, GameInfo> games = new LinkedHashMap<>();

    private GameInfoStore() {
    }

    public static synchronized GameInfo findById(String gameId) {
        return games.get(gameId);
    }

    public static synchronized List<GameInfo> all() {
        return new ArrayList<>(games.values());
    }

    /** Blocking: fetches the game list; on failure the games known before stay. */
    public static List<GameInfo> refresh() {
        GetGameInfoRes res = CommonUtils.request(MODULE, new JSONObject(), GetGameInfoRes.class);
        if (res != null && res.isSuccessful() && res.getData() != null) {
            synchronized (GameInfoStore.class) {
                // Cleared only once a successful answer is in, so a failed request keeps the old
                // list. Entries with no info or no id are dropped. A repeated id keeps its first
                // position but takes the last info.
                games.clear();
                for (GameInfoWrapper wrapper : res.getData()) {
                    GameInfo info = wrapper.gameInfo;
                    if (info != null && info.getGameId() != null) {
                        games.put(info.getGameId(), info);
                    }
                }
            }
        }
        // Returns a new ArrayList, so callers can change it without touching the store.
        return all();
    }
}
