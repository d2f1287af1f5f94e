package com.cmcm.cmgame.report.game;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import module.common.base.thread.BackgroundThread;
import sdk.game.core.common.CommonUtils;

/**
 * Tells the game server which game was tapped and where, for its recommendations.
 */
public class GameClickReporter {

    public static final GameClickReporter INSTANCE = new GameClickReporter();
    public static final String MODULE = "cmGameClick";

    public void reportClick(String gameId, String recommendId, List<String> typeTags, String source,
                            String themeName, String version, int row, int column) {
        final JSONObject params = new JSONObject();
        try {
            params.put("game_id", gameId).put("recommend_id", recommendId)
                    .put("type_tags", new JSONArray(typeTags)).put("source", source)
                    .put("theme_name", themeName).put("version", version).put("row", row).put("column", column);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        BackgroundThread.get().post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.request(MODULE, params, Object.class);
            }
        });
    }
}
