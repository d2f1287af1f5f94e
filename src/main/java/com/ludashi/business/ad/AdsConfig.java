package com.ludashi.business.ad;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * One ad config of an ad place: the platform ("whichSdk") and slot ("slotId") that serve it and
 * its texts. Read-only.
 */
public class AdsConfig {
    /** The platform: 1 Pangle, 2 GDT, 3 Baidu, 4 Kuaishou, 5 Torch, 6 JD, 7 Fun. */
    public final int source;
    /** The platform's slot (code) id. */
    public final String slotId;
    public final String tips;
    public final String skipTitle;
    /** 3 marks a back ad in splash style, limited by its own count (ResultSplashAdFilter). */
    public final int adStyle;
    public final boolean enabled;

    public AdsConfig(JSONObject json) {
        source = json.optInt("whichSdk");
        slotId = json.optString("slotId", json.optString("ttSlotId"));
        tips = json.optString("tips");
        skipTitle = json.optString("skipTitle");
        adStyle = json.optInt("adStyle");
        enabled = json.optBoolean("enable", true);
    }

    /** Switched on and naming a platform. */
    public boolean isEnabled() {
        return enabled && source > 0;
    }

    /** Enabled and naming a slot. */
    public boolean isValid() {
        return isEnabled() && !TextUtils.isEmpty(slotId);
    }
}
