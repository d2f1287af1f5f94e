// Stand-in for Umeng push, which can't be had here: a received push message.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    public final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }
}
