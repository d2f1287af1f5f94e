/*
 * Loads and shows a banner for one slot tag. refresh reads the slot config, fills adConfig and
 * sets up a reporter, then asks the SDK singleton to load. On success the old views are released,
 * the new ones are wrapped and passed to the load listener, and bindContainer renders them into
 * container. needsRefresh gates loading: refresh clears it, and a failed load or a first show sets
 * it again. setAdConfig must be called before refresh, because refresh writes into adConfig.
 */
package app.ads.banner;

import android.text.TextUtils;
import android.view.ViewGroup;

import ad.AdSdkManager;
import ad.listener.AdLoadCallback;
import ad.view.common.AdView;
import app.ad.banner.AdBannerReporter;
import app.lockscreen.banner.AppHelper;

import app.framework.ad.core.AdConfigManager;
import com.ludashi.business.ad.AdsConfig;

import common.ad.store.AdSourceStore;
import framework.utils.log.Logger;

import java.util.List;

/**
 *
 * 业务层面的广告拉取、回调、广告加载成功之后后续的广告展示，都在这里进行管理
 *
 */
public class BannerAd extends BaseBannerAd<BannerAd> {
    //广告展示的容器
    public ViewGroup container;


    /**
     * Type 1 passes AdJob's check, which rejects only -1.
     */
    public BannerAd(String tag) {
        super(1, tag);
    }


    /*
     * 广告的加载、展示的整合
     */
    public void refresh() {
        //为true时不请求广告
        boolean skipLoad = false;
        // needsRefresh starts true, so the first call goes on to the config check. Later calls
        // load again only after a failure or a show has set the flag back.
        if (!this.needsRefresh) {
            skipLoad = true;
            Logger.d("ad_log", this.jobTag, "no need refresh");
        } else {
            // A missing or disabled slot config leaves skipLoad true. Nothing loads, and needsRefresh
            // stays true for the next refresh.
            AdsConfig adsConfig = AdConfigManager.Holder.INSTANCE.getConfig(this.jobTag);
            if (adsConfig == null || !adsConfig.isEnabled()) {
                //此广告位没有配置，或者不是开启状态
                skipLoad = true;
                Logger.w("ad_log", this.jobTag, "shit no ad config");
            } else {
                //提前预先设置广告位的参数
                //来源：头条、广点通、快手
                this.adSource = adsConfig.source;
                //广告管理类，对广告位的数据上报的管理
                this.tracker = new AdBannerReporter(this.jobTag, this.adSource);
                // The source is written into adConfig and also handed, with the slot tag, to
                // AdSourceStore.
                AdSourceStore.save(this.adConfig.source = adsConfig.source, this.jobTag);
                String codeId = adsConfig.slotId;
                // A null or empty slot id is stored as an empty code id, not as null.
                if (TextUtils.isEmpty(adsConfig.slotId)) {
                    codeId = "";
                }
                this.adConfig.codeId = codeId;
                // Source 2 marks the config as GDT for both tags. Only the charge pop slot turns
                // off auto refresh, and only the lock screen slot reports a try. Any other tag gets
                // no extra settings.
                switch (this.jobTag) {
                    case "charge_pop_banner":
                        this.adConfig.isGdt = adsConfig.source == 2;
                        this.adConfig.autoRefresh = false;
                        break;
                    case "lock_screen_banner":
                        this.adConfig.isGdt = adsConfig.source == 2;
                        AppHelper.reportTry("lock_screen_key", 4, adsConfig.source);
                        break;
                    default:
                        break;
                }
                AdBannerReporter reporter = this.tracker;
                // With no ad group, the try event is skipped. With group g and channel name c, the
                // event is "g_try_c".
                if (reporter != null && !TextUtils.isEmpty(reporter.adGroup)) {
                    // 上报广告位尝试加载事件
                    reporter.reportEvent(String.format("%s_try_%s", reporter.adGroup, AppHelper.getChannelName(reporter.adSource)));
                }
            }
            if (!skipLoad) {
                // Cleared before the request, so a second refresh while this load is pending
                // starts no other load.
                this.needsRefresh = false;
                /*
                 * 通过单例AdSdkManager进行sdk的广告加载
                 */
                AdSdkManager.Holder.instance.loadBannerAd(this.adConfig, new AdLoadCallback() {
                    @Override
                    public void onLoadSuccess(List<AdView> list) {
                        // Views from the earlier load are destroyed before the new list replaces
                        // them.
                        BannerAd.this.releaseAds();
                        BannerAd.this.adViewWrapper = new AdViewWrapper(list);
                        if (BannerAd.this.loadListener != null) {
                            BannerAd.this.loadListener.onLoadSuccess(BannerAd.this.adViewWrapper.adViews);
                        }
                        // Binding runs after the listener call. If destroy ran in the meantime,
                        // bindContainer releases the new views rather than showing them.
                        BannerAd.this.bindContainer(BannerAd.this.container);
                    }


                    @Override
                    public void onLoadFailed(int code, String message) {
                        // Setting the flag again lets the next refresh retry.
                        BannerAd.this.needsRefresh = true;
                        if (BannerAd.this.tracker != null) {
                            BannerAd.this.tracker.reportShowFail(code);
                        }
                        if (BannerAd.this.loadListener != null) {
                            BannerAd.this.loadListener.onLoadFailed(code, message);
                        }
                    }
                });
            }
        }
    }
}
