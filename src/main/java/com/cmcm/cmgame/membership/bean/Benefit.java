package com.cmcm.cmgame.membership.bean;

import g.j.b.a.c_2;

public class Benefit {

    @c_2("benefit_id")
    public int benefitId;
    @c_2("limit")
    public int limit;
    @c_2("num")
    public int num;

    public int getBenefitId() {
        return benefitId;
    }

    public int getLimit() {
        return limit;
    }

    public int getNum() {
        return num;
    }

    public void setBenefitId(int benefitId) {
        this.benefitId = benefitId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
