/*
 * Gson model for the related-games reply, which maps the "related_games" array into a
 * CmRelatedGameBean list.
 */
package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取游戏相关推荐
 */
public class GetGameRelatedGamesRes extends BaseRes {

    @SerializedName("related_games")
    public List<CmRelatedGameBean> cmRelatedGameList;

    /**
     * The getter and setter have different names but share the one list field, which is null when
     * the key is absent.
     */
    public List<CmRelatedGameBean> getCmRelatedGameInfo() {
        return cmRelatedGameList;
    }

    public void setRelatedGameInfo(List<CmRelatedGameBean> beans) {
        cmRelatedGameList = beans;
    }

}
