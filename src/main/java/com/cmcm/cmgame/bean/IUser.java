/*
 * Groups string constants for account keys such as token, uid and user_info.
 */
package com.cmcm.cmgame.bean;

public interface IUser {

  String RESTORE_PAYLOAD = "restore_payload";
  String TAG = "gamesdk_account";
  String TOKEN = "token";
  String UID = "uid";
  String USER_INFO = "user_info";

}
