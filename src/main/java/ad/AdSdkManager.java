/*
 * Routes rewarded video, splash, draw and banner load requests to a per-platform loader chosen by
 * the request's source number, and starts that platform's SDK first. A single shared instance
 * keeps the AdConfig given to setConfig and records which source numbers initSdk has already
 * handled, so later calls skip the SDK init. setConfig has to run before the first load of any
 * listed platform, because every init case reads app ids and flags from config. The static helpers
 * at the end only write one-line debug logs under the ad_log tag for each stage of an ad's life.
 */
package ad;

import android.util.SparseBooleanArray;

import com.ak.torch.shell.TorchAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fun.xm.ad.FSAD;
import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;

import app.services.ApiConfig;
import appbase.env.runtime.global.AppGlobals;
import ad.config.AdConfig;
import ad.config.AdPlatformConfig;
import ad.model.AdLoadParams;
import ad.model.sdk.AdSdkParams;
import ad.listener.AdLoadCallback;
import ad.listener.BackAdLoadCallback;
import ad.listener.FullScreenLoadCallback;
import ad.listener.ViewAdLoadCallback;
import framework.utils.log.Logger;
import app.lockscreen.listener.loader.AdLoaderFactory;

import java.util.HashMap;

/**
 * Process-wide holder of the ad config and per-platform SDK init state. Every load method
 * initializes the SDK for option.source, then hands the request to that platform's loader.
 */
public class AdSdkManager {
    /**
     * Set by setConfig and read by every initSdk case, so it must be non-null before any listed
     * type is initialized.
     */
    public AdConfig config;
    /**
     * Holds the source numbers whose initSdk pass finished. A type is recorded even when no case
     * matches it, so unknown types are skipped afterwards too.
     */
    public final SparseBooleanArray initializedTypes = new SparseBooleanArray();
    /**
     * Filled only by the type 5 init case and null until then, which is why getTorchAppId runs
     * that init first.
     */
    public String torchAppId;

    private AdSdkManager() { }

    public static AdSdkManager getInstance() {
        return Holder.instance;
    }

    /**
     * Initialization-on-demand holder: the JVM builds the instance the first time Holder is
     * touched, and class-init locking makes that creation happen once.
     */
    public static class Holder {
        public static final AdSdkManager instance = new AdSdkManager();
    }


    /**
     * 加载激励视频广告
     *
     * @param option 视频广告的加载参数
     */
    public void loadRewardVideoAd(AdLoadParams option, BackAdLoadCallback callback) {
        // The init runs before the loader lookup, so a source the factory rejects is still passed
        // through initSdk and recorded.
        initSdk(option.source);
        try {
            // An IllegalArgumentException from getLoader or the loader is turned into onLoadError
            // with code 0 and the exception message, so it does not reach the caller.
            AdLoaderFactory.getLoader(option.source).loadRewardVideo(option, callback);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onLoadError(0, e.getMessage());
            }
        }
    }

    /**
     * 加载开屏广告
     *
     * @param option   广告加载参数
     * @param callback 广告接口回调
     */
    public void loadSplashAd(AdLoadParams option, FullScreenLoadCallback callback) {
        initSdk(option.source);
        try {
            // Same flow as the rewarded path. An IllegalArgumentException reaches the callback as
            // code 0 when a callback is given.
            AdLoaderFactory.getLoader(option.source).loadSplash(option, callback);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onLoadError(0, e.getMessage());
            }
        }
    }

    /**
     * 加载信息流广告
     *
     * @param option   广告加载参数
     * @param callback 广告加载结果
     */
    public void loadDrawAd(AdLoadParams option, ViewAdLoadCallback callback) {
        initSdk(option.source);
        try {
            // The callback is called here without a null check, so this path needs a non-null
            // callback whenever the factory rejects the source.
            AdLoaderFactory.getLoader(option.source).loadDraw(option, callback);
        } catch (IllegalArgumentException e) {
            callback.onLoadError(0, e.getMessage());
        }
    }

    /**
     * 加载banner广告
     *
     * @param option 加载信息内容
     */
    public void loadBannerAd(AdLoadParams option, AdLoadCallback callback) {
        // A null request is reported as failure code 0 and returns before initSdk, so no SDK is
        // started for it.
        if (option == null) {
            if (callback != null) {
                callback.onLoadFailed(0,"AdLoadParams is null, please check it");
            }
            return;
        }
        initSdk(option.source);
        try {
            AdLoaderFactory.getLoader(option.source).loadBanner(option, callback);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                // Banner failures go through onLoadFailed, the AdLoadCallback method, rather than
                // onLoadError.
                callback.onLoadFailed(0, e.getMessage());
            }
        }
    }


    /**
     * 懒加载，尽量初始化一次
     *
     * @param adType 广告平台类型
     */
    public void initSdk(int adType) {
        // Fast path. The default of false for a missing key means any type not seen before falls
        // through to the init below.
        if (initializedTypes.get(adType, false)) return;

        Logger.d("sdk", "init sdk: " + adType);
        // Each case starts one platform SDK with the application context and values from config. A
        // type with no case, such as 3 or the -1 default, only gets recorded.
        switch (adType) {
            case 1:
                TTAdSdk.init(AppGlobals.context, new TTAdConfig
                        .Builder()
                        .debug(config.debugMode)
                        .appId(config.ttAppId)
                        .appName(config.appName)
                        .titleBarTheme(0)
                        .allowShowNotify(config.showNotification)
                        .directDownloadNetworkType(4)
                        .build());
                // Logged at warn level with the version reported by the SDK that was just
                // initialized.
                Logger.w("ad_log", "init tt " + TTAdSdk.getAdManager().getSDKVersion());
                break;
            case 2:
                GDTADManager.getInstance().initWith(AppGlobals.context, config.gdtAppId);
                break;
            case 4:
                KsAdSDK.init(AppGlobals.context, new SdkConfig
                        .Builder()
                        .appId(config.ksAppId)
                        .appName(config.appName)
                        .showNotification(config.showNotification)
                        .debug(config.debugMode)
                        .build());
                break;
            case 5:
                // The id is stored before the init call so that getTorchAppId can return it once
                // this case has run.
                torchAppId = config.torchAppId;
                TorchAd.initSdk(AppGlobals.context, torchAppId, config.debugMode, config.torchOption);
                break;
            case 6:
                JadYunSdk.init(AppGlobals.context,
                        new JadYunSdkConfig.Builder().setAppId(config.jdAppId).setEnableLog(config.debugMode).build());
                break;
            case 7:
                FSAD.init(AppGlobals.context, config.fsAppId);
                break;
        }
        // Reached only after the switch completes. If an SDK init throws, the type stays
        // unrecorded and the next call tries again.
        initializedTypes.put(adType, true);
    }

    /**
     * Always stores the config. Only when platformConfig is present does it also replace the
     * static AdSdkParams base URL and both two-entry maps and set enabled to false.
     */
    public void setConfig(AdConfig config) {
        this.config = config;
        Logger.d("sdk", "ad sdk config");
        AdPlatformConfig platformConfig = config.platformConfig;
        if (platformConfig != null) {
            // A non-null platformConfig that is not an ApiConfig makes this cast throw
            // ClassCastException, leaving config set but AdSdkParams unchanged.
            ApiConfig apiConfig = (ApiConfig) platformConfig;
            AdSdkParams.baseUrl = ApiConfig.BASE_URL;
            // New maps are built on each call and assigned whole, so earlier entries are replaced
            // rather than merged.
            HashMap<String, String> keyMap = new HashMap<>(2);
            keyMap.put("zlhd_key_default", "YOUR_DEFAULT_KEY");
            keyMap.put("zlhd_key_necessary", "YOUR_NECESSARY_KEY");
            AdSdkParams.keyMap =keyMap;

            HashMap<String, String> idMap = new HashMap<>(2);
            idMap.put("zlhd_key_default", "YOUR_DEFAULT_APP_ID");
            idMap.put("zlhd_key_necessary", "YOUR_NECESSARY_APP_ID");
            AdSdkParams.idMap = idMap;
            AdSdkParams.enabled=false;
        }
    }

    /**
     * Calling initSdk(5) first fills torchAppId from config. Later calls take the fast path and
     * return the stored value.
     */
    public String getTorchAppId() {
        // 触发初始化
        initSdk(5);
        return torchAppId;
    }

    /**
     * Same pattern for type 1: init if needed, then return the SDK's manager.
     */
    public TTAdManager getTtAdManager() {
        initSdk(1);
        return TTAdSdk.getAdManager();
    }

    /////////////////////////////// 广告打点部分 /////////////////////////////////
    public static void logTryLoad(String platformType, String adPosType, String adPosId) {
        Logger.d("ad_log", platformType + " " + adPosType + " try load, id: " + adPosId);
    }

    public static void logLoadSuccess(String platformType, String adPosType, int size) {
        Logger.d("ad_log", platformType + " " + adPosType + " load success, size = " + size);
    }

    /**
     * The message comes before the code, e.g. arguments p1, banner, timeout, 5 give "p1 banner
     * load fail: timeout, errCode = 5".
     */
    public static void logLoadFail(String platformType, String adPosType, String msg, int errCode) {
        Logger.d("ad_log", platformType + " " + adPosType + " load fail: " + msg + ", errCode = " + errCode);
    }

    public static void logRenderSuccess(String platformType, String adPosType) {
        Logger.d("ad_log", platformType + " " + adPosType + " render success");
    }

    public static void logRenderFail(String platformType, String adPosType) {
        Logger.d("ad_log", platformType + " " + adPosType + " render fail");
    }

    public static void logAdError(String platformType, String adPosType, String msg, int errCode) {
        Logger.d("ad_log", platformType + " " + adPosType + " ad error: " + msg + ", errCode = " + errCode);
    }

    public static void logAdShow(String platformType, String adPosType) {
        Logger.d("ad_log", platformType + " " + adPosType + " show");
    }

    public static void logAdClick(String platformType, String adPosType) {
        Logger.d("ad_log", platformType + " " + adPosType + " click");
    }

    public static void logAdClose(String platformType, String adPosType) {
        Logger.d("ad_log", platformType + " " + adPosType + " close");
    }

    public static void logAdDismiss(String platformType, String adPosType) {
        Logger.d("ad_log", platformType + " " + adPosType + " dismiss");
    }

    public static void logVideoComplete(String platformType, String adPosType) {
        Logger.d("ad_log", platformType + " " + adPosType + " videoComplete");
    }

    public static void logVideoSkipped(String platformType, String adPosType) {
            Logger.d("ad_log", platformType + " " + adPosType + " videoSkipped");
    }


}
