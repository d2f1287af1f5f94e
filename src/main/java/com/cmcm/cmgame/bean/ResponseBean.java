/*
 * Generic response with an int code, a message, and a map from string keys to GameTokenBean
 * values.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ResponseBean {

  @SerializedName("code")
  public int code = -1;
  @SerializedName("data")
  public Map<String, GameTokenBean> data;
  @SerializedName("msg")
  public String msg = null;

  public int getCode() {
    return code;
  }

  public Map<String, GameTokenBean> getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  /**
   * Success means code is exactly 0. Because code starts at -1, a body without "code" counts as
   * failure; for example, {"msg":"x"} gives false.
   */
  public boolean isSuccess() {
    return this.code == 0;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(Map<String, GameTokenBean> data) {
    this.data = data;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }
}
