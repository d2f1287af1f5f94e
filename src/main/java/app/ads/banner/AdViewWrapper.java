/*
 * Holds the ad views from one successful banner load, storing the caller's list itself.
 */
package app.ads.banner;

import ad.view.common.AdView;

import java.util.List;

/**
 * 对一个广告View的信息的封装
 */
public class AdViewWrapper {
    /****
     * 广告View列表
     */
    public List<AdView> adViews;

    public AdViewWrapper(List<AdView> adViewList) {
        this.adViews = adViewList;
    }
}
