/*
 * Gson maps the "resp_common" object into RespCommonBean, which holds the return code, message and
 * payload. Each response class in this package extends this one and adds its own fields, and
 * success means the return code is 0.
 */
package com.cmcm.cmgame.gamedata.response;

import com.google.gson.annotations.SerializedName;

/**
 * 通用应答
 */
public class BaseRes {

  /**
   * 通用字段
   */
  public static class RespCommonBean {

    /**
     * 错误码
     */
    @SerializedName("ret")
    public int ret;
    /**
     * 错误信息
     */
    @SerializedName("msg")
    public String msg;
    /**
     * 透传数据
     */
    @SerializedName("payload")
    public String mPayload;

    public String getMsg() {
      return msg;
    }

    public String getPayload() {
      return mPayload;
    }

    public int getRet() {
      return ret;
    }

    public void setMsg(String msg) {
      this.msg = msg;
    }

    public void setPayload(String payload) {
      this.mPayload = payload;
    }

    public void setRet(int ret) {
      this.ret = ret;
    }
  }

  /**
   * 通用字段
   */
  @SerializedName("resp_common")
  public RespCommonBean mRespCommon;

  public RespCommonBean getRespCommon() {
    return mRespCommon;
  }

  public boolean isNotSuccessful() {
    return !isSuccessful();
  }

  public boolean isSuccessful() {
    // This throws NullPointerException when the JSON had no resp_common, and isNotSuccessful
    // throws with it. If resp_common is present but has no ret, the int stays 0 and the response
    // counts as successful.
    return mRespCommon.ret == 0;
  }

  public void setRespCommon(RespCommonBean respCommon) {
    mRespCommon = respCommon;
  }
}
