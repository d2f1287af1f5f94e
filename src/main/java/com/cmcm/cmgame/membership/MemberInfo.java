package com.cmcm.cmgame.membership;

import com.cmcm.cmgame.membership.bean.BaseMemberInfo;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;
import com.google.gson.annotations.SerializedName;

/**
 * The user's membership as a game page reads it.
 */
public class MemberInfo {

    @SerializedName("is_vip")
    public boolean vip;

    @SerializedName("card_type")
    public String cardType;

    @SerializedName("level")
    public int level;

    @SerializedName("deadline")
    public long deadline;

    public static MemberInfo from(MemberInfoRes res) {
        MemberInfo info = new MemberInfo();
        info.vip = res.isVip();
        BaseMemberInfo base = res.getBase();
        if (base != null) {
            info.cardType = base.cardType;
            info.level = base.level;
            info.deadline = base.deadline;
        }
        return info;
    }
}
