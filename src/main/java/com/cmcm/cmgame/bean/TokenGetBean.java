/*
 * Holds an app id, a token and a list of channel id strings, mapped from snake_case JSON keys.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TokenGetBean {

  @SerializedName("app_id")
  public String app_id;
  @SerializedName("channel_id")
  public List<String> channel_id;
  @SerializedName("token")
  public String token;

  public String getApp_id() {
    return app_id;
  }

  /**
   * The getter and setter use the raw List type, so callers see no element type through them,
   * though the field is declared List<String>.
   */
  public List getChannel_id() {
    return channel_id;
  }

  public String getToken() {
    return token;
  }

  public void setApp_id(String app_id) {
    this.app_id = app_id;
  }

  public void setChannel_id(List channel_id) {
    this.channel_id = channel_id;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
