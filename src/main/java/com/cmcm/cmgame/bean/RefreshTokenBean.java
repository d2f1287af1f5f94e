/*
 * Response to a token refresh: the CommonRes status plus a refresh token and a restore payload
 * string, mapped from snake_case keys.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenBean {

  /**
   * Like restorePayload, this is null whenever the response omits its key. Check respCommon before
   * using either.
   */
  @SerializedName("refresh_token")
  public String refreshToken;
  @SerializedName("resp_common")
  public CommonRes respCommon;
  @SerializedName("restore_payload")
  public String restorePayload;

  public String getRefreshToken() {
    return refreshToken;
  }

  public CommonRes getRespCommon() {
    return respCommon;
  }

  public String getRestorePayload() {
    return restorePayload;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public void setRespCommon(CommonRes respCommon) {
    this.respCommon = respCommon;
  }

  public void setRestorePayload(String restorePayload) {
    this.restorePayload = restorePayload;
  }
}
