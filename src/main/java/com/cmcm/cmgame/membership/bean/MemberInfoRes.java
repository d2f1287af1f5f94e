package com.cmcm.cmgame.membership.bean;

import com.cmcm.cmgame.gamedata.response.BaseRes;

import g.j.b.a.c_2;

public class MemberInfoRes extends BaseRes {

    @c_2("is_vip")
    public boolean vip;
    @c_2("is_first")
    public boolean first;
    @c_2("base")
    public BaseMemberInfo base;
    @c_2("benefits")
    public Benefit[] benefits;
    @c_2("tool_benefits")
    public Benefit[] toolBenefits;

    public long uid;

    @c_2("addition_card_type")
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
