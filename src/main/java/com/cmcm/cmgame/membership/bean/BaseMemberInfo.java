/*
 * Gson-mapped member profile block holding card type, level, deadline, avatar and nick name, with
 * plain getters and setters. Keys absent from the JSON leave strings null and numbers at 0.
 */
package com.cmcm.cmgame.membership.bean;

import com.google.gson.annotations.SerializedName;

public class BaseMemberInfo {

    /**
     * The JSON keys come from SerializedName, so fields can be renamed but changing these values
     * breaks parsing.
     */
    @SerializedName("card_type")
    public String cardType;
    @SerializedName("level")
    public int level;
    @SerializedName("deadline")
    public long deadline;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nick_name")
    public String nickName;

    public String getAvatar() {
        return avatar;
    }

    public String getCardType() {
        return cardType;
    }

    public long getDeadline() {
        return deadline;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
