/*
 * Holds process-wide result-page state: the shortcut entry list for the current page and one
 * preloaded ad. loadAndShowAd clears both fields and starts the list load on the io scheduler;
 * ConfigListConsumer writes configList back on the main thread. When the ad key and config allow
 * it, the method then asks the ad SDK to load an ad without showing it. A successful load is
 * stored in loadedAd. ResultAnimEndListener checks that field to choose the ad page over the plain
 * result page.
 */
package app.result.config;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.galneto.cleaner.business.result.CommonResultActivity;
import com.ludashi.business.ad.AdsConfig;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ad.AdSdkManager;
import ad.listener.BackAdLoadCallback;
import ad.model.AdLoadParams;
import ad.model.AdResult;
import app.launch.BooleanValues;
import app.lockscreen.banner.AppHelper;
import app.framework.ad.core.AdConfigManager;
import core.framework.function.stats.EventTracker;

/**
 * <p>
 * Summary: 结果页广告管理
 */
public class ResultAdManager {

    /**
     * Created lazily by getInstance on first use and shared after that.
     */
    public static ResultAdManager instance;
    /**
     * 预加载的结果页广告
     */
    public AdResult loadedAd;
    /**
     * 处理产品入口后的配置列表
     */
    public List<ResultListItem> configList;

    public static ResultAdManager getInstance() {
        if (instance == null) {
            instance = new ResultAdManager();
        }
        return instance;
    }

    /**
     * 加载结果页配置列表并预加载插屏广告
     */
    public void loadAndShowAd(final Context context, int pageType, String adKey, boolean isAdLoad) {
        // Cleared first, so readers see null until ConfigListConsumer delivers the new list.
        this.configList = null;
        // The loader's blocking request runs on the io scheduler, and the consumer stores the
        // result on the main thread.
        io.reactivex.Observable.create(new ConfigListLoader(this, pageType))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ConfigListConsumer(this));

        // Cleared before any early return, so a skipped load leaves no ad from an earlier page
        // behind.
        this.loadedAd = null;
        if (TextUtils.isEmpty(adKey)) {
            // With no ad key, only the entry list is loaded.
            return;
        }
        String pageTypeName = CommonResultActivity.getPageName(pageType);

        AdsConfig config;
        String slotId = "";
        config = AdConfigManager.Holder.INSTANCE.getConfig(adKey, null);
        // isAdLoad decides what a missing config means. When it is set, a fallback config is built
        // so a load still happens. When it is not set, nothing is loaded.
        if (isAdLoad) {
            if (config == null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("whichSdk", 1);
                    json.put("ttSlotId", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The fallback config is built from whichSdk 1 and an empty ttSlotId. In this
                // branch slotId stays empty.
                config = new AdsConfig(json);
            } else if (!TextUtils.isEmpty(config.slotId)) {
                slotId = config.slotId;
            }
        } else {
            if (config == null) {
                return;
            } else if (!TextUtils.isEmpty(config.slotId)) {
                slotId = config.slotId;
            }
        }
        // The config's source picks the ad channel. Its name appears in the tracking events, and
        // the value goes into params.source.
        final int adChannel = config.source;

        // For example, channel name X gives the event "chaping_try_X" under this page's name.
        EventTracker.getInstance().onEvent(pageTypeName, String.format("%s_try_%s", "chaping", AppHelper.getChannelName(adChannel)));

        AdLoadParams params = new AdLoadParams();
        params.context = context;
        params.source = adChannel;
        params.codeId = slotId;
        // With preload and autoShow both false, the ad is fetched but not shown here. Showing it
        // is left to whoever reads loadedAd.
        params.preload = false;
        params.retryCount = 0;
        params.loadStrategy = 1;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.timeoutMillis = 5000;
        params.autoShow = false;
        params.allowSkip = true;
        params.allowClose = true;
        params.cacheSize = 0;
        params.delayMillis = 0;
        params.animType = 0;
        params.testMode = BooleanValues.FALSE_VALUE;
        params.isBanner = false;
        params.isNative = false;
        params.priority = 0;
        params.logEnabled = BooleanValues.FALSE_VALUE;
        // The callback captures pageTypeName and adChannel from this call, so its events report
        // this call's page and channel.
        AdSdkManager.Holder.instance.loadRewardVideoAd(params,
                new BackAdLoadCallback() {
                    @Override
                    public void onLoadError(int code, String msg) {
                        // For example, channel X with code 3 gives "chaping_show_X_fail_3".
                        EventTracker.getInstance().onEvent(pageTypeName, String.format(Locale.getDefault(), "%s_show_%s_fail_%d",
                                "chaping", AppHelper.getChannelName(adChannel), code));
                    }

                    @Override
                    public void onAdRendered(AdResult ad) {
                    }

                    @Override
                    public void onRenderError(int code, String msg) {
                    }

                    @Override
                    public void onLoadSuccess(AdResult ad) {
                        // The ad waits here until ResultAnimEndListener finds it and switches to
                        // the ad page.
                        loadedAd = ad;
                    }
                });
    }

}
