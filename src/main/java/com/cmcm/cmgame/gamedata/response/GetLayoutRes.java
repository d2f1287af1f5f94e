/*
 * Gson model for the home cube reply. It carries game data, a paging cursor, the cube layout list
 * and the order version, each with a plain getter and setter and no other logic.
 */
package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 游戏首页砖块接口
 */
public class GetLayoutRes extends BaseRes {

    /**
     * 数据
     */
    @SerializedName(value = "data")
    public List<GameInfoWrapper> mData;

    /**
     * 游标
     */
    @SerializedName(value = "cursor")
    public String mCursor;

    /**
     * 首页布局
     */
    @SerializedName(value = "layout")
    public List<CubeLayoutInfo> mLayout;

    /**
     * 整个排序列表的版本号
     */
    @SerializedName(value = "order_version")
    public int mOrderVersion;

    public String getCursor() {
        // The cursor is returned exactly as the server sent it, and it is null when the reply has
        // no "cursor".
        return mCursor;
    }

    public List<GameInfoWrapper> getData() {
        return mData;
    }

    public List<CubeLayoutInfo> getLayout() {
        // This is null when the reply has no "layout" key, so the list must be checked before use.
        return mLayout;
    }

    public int getOrderVersion() {
        // A missing "order_version" leaves this at 0.
        return mOrderVersion;
    }

    public void setCursor(String cursor) {
        mCursor = cursor;
    }

    public void setData(List<GameInfoWrapper> data) {
        mData = data;
    }

    public void setLayout(List<CubeLayoutInfo> layout) {
        mLayout = layout;
    }

    public void setOrderVersion(int orderVersion) {
        mOrderVersion = orderVersion;
    }
}
