/*
 * Login response pairing the shared CommonRes status with a UserInfoBean, mapped from
 * "resp_common" and "user_info". Either is null when its key is missing.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

public class LoginInfoBean {

  @SerializedName("resp_common")
  public CommonRes respCommon;
  @SerializedName("user_info")
  public UserInfoBean userInfo;


  public CommonRes getRespCommon() {
    return respCommon;
  }

  public UserInfoBean getUserInfo() {
    return userInfo;
  }

  public void setRespCommon(CommonRes respCommon) {
    this.respCommon = respCommon;
  }

  public void setUserInfo(UserInfoBean userInfo) {
    this.userInfo = userInfo;
  }
}
