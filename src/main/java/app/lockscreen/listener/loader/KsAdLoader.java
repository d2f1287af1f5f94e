/*
 * Adapts the Kuaishou reward video to the app's AdResult. loadRewardVideo builds a Reward whose
 * constructor starts the load, and the SDK's listener calls answer the BackAdLoadCallback or reach
 * the AdResult hooks. Other kinds answer with AdLoader's error -2.
 */
package app.lockscreen.listener.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsRewardVideoAd;

import ad.listener.BackAdLoadCallback;
import ad.model.AdLoadParams;
import ad.model.AdResult;

/**
 * Kuaishou (platform 4): reward videos.
 */
public class KsAdLoader extends AdLoader {

    @Override
    public void loadRewardVideo(AdLoadParams params, BackAdLoadCallback callback) {
        new Reward(params, callback);
    }

    static final class Reward extends AdResult implements KsRewardVideoAd.RewardVideoAdListener {
        final KsRewardVideoAd ad;
        final BackAdLoadCallback callback;

        Reward(AdLoadParams params, BackAdLoadCallback callback) {
            // 4 is Kuaishou's platform number.
            super(4);
            this.callback = callback;
            ad = new KsRewardVideoAd(params.codeId, this);
            ad.loadAd();
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
            // Shown through the activity; container is not used.
            ad.showRewardVideoAd(activity);
        }

        @Override
        public void onRewardVideoAdLoad() {
            // Loaded and rendered are reported together, in that order.
            callback.onLoadSuccess(this);
            callback.onAdRendered(this);
        }

        @Override
        public void onError(int code, String message) {
            callback.onLoadError(code, message);
        }

        @Override
        public void onVideoPlayStart() {
            // Exposure is counted when video playback starts.
            shown();
        }

        @Override
        public void onAdClicked() {
            clicked();
        }

        @Override
        public void onRewardVerify() {
            // The reward comes from onRewardVerify, which only sets the flag.
            rewarded = true;
        }

        @Override
        public void onPageDismiss() {
            // Page dismissal ends the ad.
            dismissed();
        }
    }
}
