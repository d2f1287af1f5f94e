/*
 * Adds two string fields, "support" and "h5pay_url", to the common response fields. Each field
 * stays null when its key is absent from the JSON.
 */
package com.cmcm.cmgame.gamedata.response;

import com.google.gson.annotations.SerializedName;

public class GetConfigSupportRes extends BaseRes {

    @SerializedName(value = "support")
    public String support;
    @SerializedName(value = "h5pay_url")
    public String h5PayUrl;

    public String getH5PayUrl() {
        return h5PayUrl;
    }

    public String getSupport() {
        return support;
    }

    public void setH5PayUrl(String h5PayUrl) {
        this.h5PayUrl = h5PayUrl;
    }

    public void setSupport(String support) {
        this.support = support;
    }
}
