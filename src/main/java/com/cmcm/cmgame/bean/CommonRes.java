/*
 * Common status block that the challenge-stat, login, refresh and search responses embed under
 * "resp_common". Gson fills it, and the initializers supply defaults for any key the JSON leaves
 * out.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

public class CommonRes {

  /**
   * Stays -100 when "ret" is absent, because Gson builds the object through the implicit no-arg
   * constructor and overwrites only the keys present.
   */
  @SerializedName("ret")
  public int ret = -100;
  @SerializedName("msg")
  public String msg = "";
  /**
   * The string fields start empty, not null, so an omitted key reads as "".
   */
  @SerializedName("request_id")
  public String requestId = "";
  @SerializedName("retry_ms")
  public String retryMs = "";
  @SerializedName("echo_token")
  public String echoToken = "";

  public String getEchoToken() {
    return echoToken;
  }

  public String getMsg() {
    return msg;
  }

  public String getRequestId() {
    return requestId;
  }

  public int getRet() {
    return ret;
  }

  public String getRetryMs() {
    return retryMs;
  }

  public void setEchoToken(String echoToken) {
    this.echoToken = echoToken;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public void setRet(int ret) {
    this.ret = ret;
  }

  public void setRetryMs(String retryMs) {
    this.retryMs = retryMs;
  }

}
