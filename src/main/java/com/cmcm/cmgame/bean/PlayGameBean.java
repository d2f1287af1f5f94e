/*
 * Records a game id and last play time, read from the JSON keys "id" and "lastTime" rather than
 * the Java field names.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

public class PlayGameBean {

  /**
   * Starts as "", so an entry without "id" yields an empty id, not null.
   */
  @SerializedName("id")
  public String gameId = "";
  @SerializedName("lastTime")
  public long lastPlayTime = 0;

  public String getGameId() {
    return gameId;
  }

  public long getLastPlayTime() {
    return lastPlayTime;
  }

  public void setGameId(String gameId) {
    this.gameId = gameId;
  }

  public void setLastPlayTime(long lastPlayTime) {
    this.lastPlayTime = lastPlayTime;
  }
}
