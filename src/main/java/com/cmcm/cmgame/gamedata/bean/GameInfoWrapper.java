package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a game list answer.
 */
public class GameInfoWrapper {

    @SerializedName("game_info")
    public GameInfo gameInfo;
}
