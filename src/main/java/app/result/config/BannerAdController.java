/*
 * Loads banner ads for a result page, assigns them to two list slots numbered 1 and 2, and counts
 * load, show, failure and click events under the page's event category. loadBanners requests the
 * ads and wraps each one in an AdPositionItem with a BannerAdListener attached. That listener, not
 * this class, later puts the item into the adapter and records the ad in adsByPosition. The slot
 * and click flags are shared with BannerAdListener, which flips them as ads are shown and clicked.
 * release runs when the page goes away: it releases every list row, detaches the adapter and
 * destroys the stored ads.
 */
package app.result.config;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.clean.sdk.BaseActivity;
import com.galneto.cleaner.business.result.CommonResultActivity;
import com.galneto.cleaner.business.result.adapter.ResultListAdapter;
import com.ludashi.business.ad.AdsConfig;

import java.util.List;
import java.util.Locale;

import ad.AdSdkManager;
import ad.model.AdLoadParams;
import ad.view.common.AdView;
import app.lockscreen.banner.AppHelper;
import app.ads.tracking.AdLoadCallbackAdapter;
import module.sdk.ui.base.utils.CollectionUtils;
import core.framework.function.stats.EventTracker;

public class BannerAdController {
    public final Activity activity;
    /**
     * Ad width in pixels: the screen width minus 20dp on each side. If dp2px turns 20dp into 60 on
     * a screen 1080 wide, this is 1080 - 60 - 60 = 960.
     */
    public final int listWidth;
    /**
     * 结果页类型
     */
    public final int resultType;
    /**
     * Event category used by every log method, taken from CommonResultActivity for this result
     * type.
     */
    public final String eventPrefix;
    /**
     * Set to null by release. Listener callbacks check for null before touching the list, so after
     * release they stop updating it.
     */
    public ResultListAdapter adapter;
    /**
     * Maps slot number 1 or 2 to the ad last loaded there. BannerAdListener.onAdLoaded creates it
     * lazily, and release destroys its ads.
     */
    public SparseArray<AdView> adsByPosition;
    /**
     * True while the slot has no newly assigned ad waiting for its first show. loadBanners sets it
     * false when it gives the slot an ad, and BannerAdListener sets it back after logging the
     * show; onLoadFailed logs only for slots where it is true.
     */
    public boolean banner1Enabled = true;
    public boolean banner2Enabled = true;
    /**
     * Click flags let each assigned ad log at most one click; they are reset whenever a slot gets
     * a new ad.
     */
    public boolean banner2Clicked = false;
    public boolean banner1Clicked = false;

    public BannerAdController(Activity activity, ResultListAdapter adapter, int resultType) {
        this.activity = activity;
        this.adapter = adapter;
        this.resultType = resultType;
        eventPrefix = CommonResultActivity.getEventCategory(resultType);
        // 广告宽度是list的宽度，左右边距各20dp
        int sideMargin = CollectionUtils.dp2px(activity, 20f);
        listWidth = CollectionUtils.getScreenWidth(activity) - sideMargin - sideMargin;
    }

    /**
     * Requests banners for this placement id and config source. The returned ads are only wrapped
     * and bound here, not added to the list.
     */
    public final void loadBanners(int adContainerId, String adPlacementId, AdsConfig config) {
        AdLoadParams params = new AdLoadParams();
        params.activity = activity;
        params.source = config.source;
        params.codeId = adPlacementId;
        params.cacheEnabled = true;
        params.loadCount = 1;
        params.containerId = adContainerId;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Ads span the list width worked out in the constructor; the height follows the content.
        params.width = listWidth;
        params.timeout = 5000;
        params.refreshEnabled = true;
        params.showDislike = true;
        params.showClose = true;
        params.marginLeft = 0;
        params.marginRight = 0;
        params.marginTop = 0;
        params.mute = false;
        params.fullScreen = false;
        params.expressOnly = false;
        params.marginBottom = 0;
        params.preload = false;
        AdSdkManager.Holder.instance.loadBannerAd(params, new AdLoadCallbackAdapter() {
            @Override
            public void onLoadFailed(int errCode, String errMsg) {
                // A failed request is logged once for each slot still waiting for an ad, so after
                // slot 1 has been filled only banner2 gets a failure event.
                if (banner1Enabled) {
                    logShowFail("banner1", config.source, errCode);
                }
                if (banner2Enabled) {
                    logShowFail("banner2", config.source, errCode);
                }
            }

            @Override
            public void onLoadSuccess(List<AdView> ads) {
                // A null or empty result leaves both slots unchanged.
                if (AppHelper.isEmptyCollection(ads)) {
                    return;
                }
                // If the activity was destroyed while loading, release everything and destroy the
                // loaded ads. BaseActivity subclasses are checked through their own destroyed field,
                // other activities through isDestroyed().
                boolean destroyed = activity instanceof BaseActivity
                        ? ((BaseActivity) activity).destroyed : activity.isDestroyed();
                if (destroyed) {
                    // Releases the whole controller, not only this result, then destroys the new
                    // ads, which were never recorded in adsByPosition.
                    BannerAdController.this.release();
                    for (AdView ad : ads) {
                        ad.destroy();
                    }
                    return;
                }
                // A single ad goes to slot 1 if it is still open, otherwise to slot 2; if both are
                // taken it is neither wrapped nor bound. A result with more than two ads matches
                // no branch, and nothing is assigned.
                if (ads.size() == 1) {
                    // 如果只有一个广告，填在第一个位置，后面的广告依然去请求
                    if (banner1Enabled) {
                        banner1Enabled = false;
                        banner1Clicked = false;
                        AdPositionItem item = new AdPositionItem(ads.get(0), 1);
                        bindActiveListener(item, config.source);
                    } else if (banner2Enabled) {
                        banner2Enabled = false;
                        banner2Clicked = false;
                        AdPositionItem item = new AdPositionItem(ads.get(0), 2);
                        bindActiveListener(item, config.source);
                    }
                } else if (ads.size() == 2) {
                    banner1Enabled = false;
                    banner2Enabled = false;
                    banner1Clicked = false;
                    banner2Clicked = false;
                    // 分别添加到实体类
                    AdPositionItem item1 = new AdPositionItem(ads.get(0), 1);
                    bindActiveListener(item1, config.source);
                    AdPositionItem item2 = new AdPositionItem(ads.get(1), 2);
                    bindActiveListener(item2, config.source);
                }
            }
        });
    }

    /**
     * 功能描述: 绑定广告交互监听
     *
     * @param item 广告结实体类
     */
    public void bindActiveListener(AdPositionItem item, int adSource) {
        // Each item gets its own listener holding this controller, the item and the ad source, so
        // every callback knows which slot it belongs to.
        item.ad.setActiveListener(new BannerAdListener(this, item, adSource));
    }

    /**
     * banner 展示失败
     *
     * @param location 广告位置：banner1，banner2
     * @param code     失败错误码
     */
    public void logShowFail(String location, int adSource, int code) {
        // Event label example: location banner1 with code 5 gives banner1_show_<channel>_fail_5,
        // where <channel> is AppHelper.getChannelName of the source.
        EventTracker.getInstance().onEvent(eventPrefix, String.format(Locale.getDefault(), "%s_show_%s_fail_%d", location, AppHelper.getChannelName(adSource), code));
    }

    /**
     * 请求
     *
     * @param location 广告位置：banner1，banner2
     */
    public final void logTry(String location, int adSource) {
        // Label form is <location>_try_<channel>; the show and click logs below follow the same
        // pattern.
        EventTracker.getInstance().onEvent(eventPrefix, String.format("%s_try_%s", location, AppHelper.getChannelName(adSource)));
    }

    /**
     * 展示
     *
     * @param location 广告位置：banner1，banner2
     */
    public void logShow(String location, int adSource) {
        EventTracker.getInstance().onEvent(eventPrefix, String.format("%s_show_%s", location, AppHelper.getChannelName(adSource)));
    }

    /**
     * banner类广告点击
     *
     * @param location 广告位置：banner1，banner2
     */
    public final void logClick(String location, int adSource) {
        EventTracker.getInstance().onEvent(eventPrefix, String.format("%s_click_%s", location, AppHelper.getChannelName(adSource)));
    }


    public void release() {
        // Every adapter entry must be a ResultListItem, since each one is cast before its release
        // is called.
        if (adapter != null && !AppHelper.isEmptyCollection(adapter.data)) {
            for (Object entry : adapter.data) {
                ((ResultListItem) entry).release();
            }
        }
        // Clearing the adapter stops BannerAdListener, including its delayed banner2 update, from
        // touching the list after release.
        adapter = null;
        if (adsByPosition != null) {
            // Destroys each ad recorded per slot.
            for (int i = 0; i < adsByPosition.size(); i++) {
                AdView ad = adsByPosition.valueAt(i);
                ad.destroy();
            }
        }
    }
}
