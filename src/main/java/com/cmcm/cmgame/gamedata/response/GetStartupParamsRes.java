/*
 * Gson model for the game startup-parameters reply. The "params" object is read into
 * StartupParamsBean, whose only field is the "startup_params" string.
 */
package com.cmcm.cmgame.gamedata.response;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏启动参数拉取接口
 */
public class GetStartupParamsRes extends BaseRes {

    /**
     * 数据
     */
    @SerializedName(value = "params")
    public StartupParamsBean data;

    public StartupParamsBean getData() {
        return data;
    }

    public void setData(StartupParamsBean data) {
        this.data = data;
    }

    /**
     * As a non-static inner class it holds a reference to an outer response, so code outside must
     * create it through an instance, as in res.new StartupParamsBean().
     */
    public class StartupParamsBean {
        /**
         * 启动参数
         */
        @SerializedName(value = "startup_params")
        public String startupParams;

        public String getStartupParams() {
            return startupParams;
        }

        public void setStartupParams(String startupParams) {
            this.startupParams = startupParams;
        }
    }

}
