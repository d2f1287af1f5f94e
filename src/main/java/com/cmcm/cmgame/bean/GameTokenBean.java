/*
 * Holds a game token string and its expiry as a long, mapped from "game_token" and "expire_time".
 * ResponseBean stores these as values in its data map.
 */
package com.cmcm.cmgame.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class GameTokenBean {

  /**
   * Stays 0 when the key is absent.
   */
  @SerializedName("expire_time")
  public long expire_time = 0;
  @SerializedName("game_token")
  public String game_token;

  public long getExpire_time() {
    return expire_time;
  }

  @Nullable
  public String getGame_token() {
    return game_token;
  }

  public void setExpire_time(long expire_time) {
    this.expire_time = expire_time;
  }

  public void setGame_token(@Nullable String game_token) {
    this.game_token = game_token;
  }
}
