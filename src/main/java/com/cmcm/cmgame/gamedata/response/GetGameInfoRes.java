/*
 * Gson model for the batch game-info reply: a GameInfoWrapper list under "data" and an
 * "order_version" integer, on top of BaseRes's common fields.
 */
package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 批量获取游戏信息接口
 */
public class GetGameInfoRes extends BaseRes {

    /**
     * 数据
     */
    @SerializedName("data")
    public List<GameInfoWrapper> mData;

    /**
     * 排序列表的版本号
     */
    @SerializedName("order_version")
    public int mOrderVersion;

    public List<GameInfoWrapper> getData() {
        // This returns null when the reply has no "data" key; a missing order_version reads as 0.
        return mData;
    }

    public int getOrderVersion() {
        return mOrderVersion;
    }

    public void setData(List<GameInfoWrapper> data) {
        mData = data;
    }

    public void setOrderVersion(int orderVersion) {
        mOrderVersion = orderVersion;
    }
}
