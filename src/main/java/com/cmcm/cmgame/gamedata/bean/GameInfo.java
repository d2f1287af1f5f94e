package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One game the game server offers: its id, name, icons, type tags, page and players online.
 */
public class GameInfo {

    @SerializedName("game_id")
    public String gameId;

    @SerializedName("name")
    public String name;

    @SerializedName("icon_url")
    public String iconUrl;

    @SerializedName("icon_url_square")
    public String iconUrlSquare;

    @SerializedName("type_tags")
    public List<String> typeTagList;

    @SerializedName("h5_game_url")
    public String h5GameUrl;

    @SerializedName("online_num")
    public int onlineNum;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }

    public List<String> getTypeTagList() {
        return typeTagList;
    }

    public String getH5GameUrl() {
        return h5GameUrl;
    }

    public int getOnlineNum() {
        return onlineNum;
    }
}
