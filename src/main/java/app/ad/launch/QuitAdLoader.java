package app.ad.launch;

import android.app.Activity;
import android.view.ViewGroup;

import com.ludashi.business.ad.AdsConfig;

import java.util.List;

import ad.AdSdkManager;
import ad.listener.BackAdLoadCallback;
import ad.model.AdLoadParams;
import ad.model.AdResult;
import framework.utils.log.Logger;

/**
 * Loads the interstitial the main screen shows when the user leaves it with back. The ad is kept
 * in loadedAd once it is ready to show.
 */
public class QuitAdLoader {

    public static class SingletonHolder {
        public static final QuitAdLoader instance = new QuitAdLoader();
    }

    public AdResult loadedAd;

    /** Loads an ad of the first config of the list. */
    public void loadAd(Activity activity, List<AdsConfig> configs) {
        AdsConfig config = configs.get(0);
        AdLoadParams params = new AdLoadParams();
        params.context = activity;
        params.activity = activity;
        params.source = config.source;
        params.codeId = config.slotId;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.timeoutMillis = 5000;
        AdSdkManager.Holder.instance.loadRewardVideoAd(params, new BackAdLoadCallback() {
            @Override
            public void onLoadError(int code, String message) {
                Logger.log("general_ad", "quit ad load error " + code + " " + message);
            }

            @Override
            public void onLoadSuccess(AdResult result) {
            }

            @Override
            public void onRenderError(int code, String message) {
                Logger.log("general_ad", "quit ad render error " + code + " " + message);
            }

            @Override
            public void onAdRendered(AdResult result) {
                loadedAd = result;
            }
        });
    }
}
