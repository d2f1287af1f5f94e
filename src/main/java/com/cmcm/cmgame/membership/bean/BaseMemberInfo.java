package com.cmcm.cmgame.membership.bean;

import g.j.b.a.c_2;

public class BaseMemberInfo {

    @c_2("card_type")
    public String cardType;
    @c_2("level")
    public int level;
    @c_2("deadline")
    public long deadline;
    @c_2("avatar")
    public String avatar;
    @c_2("nick_name")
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
