/*
 * Gson-mapped member-info response on top of BaseRes, holding VIP and first-time flags, a nested
 * BaseMemberInfo, two Benefit arrays, a uid and an addition card type. MembershipGameJsForGame
 * reads it from MemberInfoManager and converts it with MemberInfo.from before serializing it for
 * the page.
 */
package com.cmcm.cmgame.membership.bean;

import com.cmcm.cmgame.gamedata.response.BaseRes;

import com.google.gson.annotations.SerializedName;

public class MemberInfoRes extends BaseRes {

    @SerializedName("is_vip")
    public boolean vip;
    @SerializedName("is_first")
    public boolean first;
    @SerializedName("base")
    public BaseMemberInfo base;
    /**
     * Both arrays stay null when their key is missing, so readers must null-check before
     * iterating.
     */
    @SerializedName("benefits")
    public Benefit[] benefits;
    @SerializedName("tool_benefits")
    public Benefit[] toolBenefits;

    /**
     * With no SerializedName, Gson binds this to a JSON key named exactly uid.
     */
    public long uid;

    @SerializedName("addition_card_type")
    public String additionCardType;

    public String getAdditionCardType() {
        return additionCardType;
    }

    public BaseMemberInfo getBase() {
        return base;
    }

    public Benefit[] getBenefits() {
        return benefits;
    }

    public Benefit[] getToolBenefits() {
        return toolBenefits;
    }

    public long getUid() {
        return uid;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isVip() {
        return vip;
    }

    public void setAdditionCardType(String additionCardType) {
        this.additionCardType = additionCardType;
    }

    public void setBase(BaseMemberInfo base) {
        this.base = base;
    }

    public void setBenefits(Benefit[] benefits) {
        this.benefits = benefits;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setToolBenefits(Benefit[] toolBenefits) {
        this.toolBenefits = toolBenefits;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
