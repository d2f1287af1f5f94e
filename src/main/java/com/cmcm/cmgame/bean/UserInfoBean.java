/*
 * User record with uid, token, restore payload and a mobile block, mapped by Gson. The uid
 * defaults to 0 and the other fields to null when their keys are absent.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {
  @SerializedName("mobile")
  public Mobile mobile;
  @SerializedName("restore_payload")
  public String restorePayLoad;
  @SerializedName("token")
  public String token;
  @SerializedName("uid")
  public long uid;


  public Mobile getMobile() {
    return mobile;
  }

  public String getRestorePayLoad() {
    return restorePayLoad;
  }

  public String getToken() {
    return token;
  }

  public long getUid() {
    return uid;
  }

  public void setMobile(Mobile mobile) {
    this.mobile = mobile;
  }

  public void setRestorePayLoad(String restorePayLoad) {
    this.restorePayLoad = restorePayLoad;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUid(long uid) {
    this.uid = uid;
  }

  /**
   * Prints uid, token and restorePayLoad in braces and leaves out mobile. For example, uid 5 with
   * null strings gives {uid=5, token='null', restorePayLoad='null'}.
   */
  @Override
  public String toString() {
    return "{" +
        "uid=" + uid +
        ", token='" + token + '\'' +
        ", restorePayLoad='" + restorePayLoad + '\'' +
        '}';
  }

  /**
   * Holds a verification flag as an int and a masked number string, which are 0 and null when
   * absent. Being a non-static inner class, it needs an enclosing UserInfoBean instance to be
   * created in code.
   */
  public class Mobile {
    @SerializedName("is_verified")
    public int isVerified;
    @SerializedName("masked_mobile")
    public String maskedMobile;

    public int getIsVerified() {
      return isVerified;
    }

    public String getMaskedMobile() {
      return maskedMobile;
    }

    public void setIsVerified(int isVerified) {
      this.isVerified = isVerified;
    }

    public void setMaskedMobile(String maskedMobile) {
      this.maskedMobile = maskedMobile;
    }

  }


}
