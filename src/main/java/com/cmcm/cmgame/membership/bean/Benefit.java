/*
 * Gson-mapped benefit entry read from benefit_id, limit and num. Keys missing from the JSON leave
 * the matching int at 0.
 */
package com.cmcm.cmgame.membership.bean;

import com.google.gson.annotations.SerializedName;

public class Benefit {

    @SerializedName("benefit_id")
    public int benefitId;
    @SerializedName("limit")
    public int limit;
    @SerializedName("num")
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
