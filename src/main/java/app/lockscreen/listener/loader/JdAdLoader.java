/*
 * Serves JD's interstitial through the reward-video path. loadRewardVideo builds an Interstitial
 * whose constructor starts the load, and the SDK's listener calls answer the BackAdLoadCallback or
 * reach the AdResult hooks. Other kinds answer with AdLoader's error -2.
 */
package app.lockscreen.listener.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.jd.ad.sdk.JadInterstitial;

import ad.listener.BackAdLoadCallback;
import ad.model.AdLoadParams;
import ad.model.AdResult;

/**
 * JD (platform 6): interstitials, as the reward-video kind, sized by params.width and height.
 */
public class JdAdLoader extends AdLoader {

    @Override
    public void loadRewardVideo(AdLoadParams params, BackAdLoadCallback callback) {
        new Interstitial(params, callback);
    }

    static final class Interstitial extends AdResult implements JadInterstitial.JadListener {
        final JadInterstitial ad;
        final BackAdLoadCallback callback;

        Interstitial(AdLoadParams params, BackAdLoadCallback callback) {
            super(6);
            this.callback = callback;
            // params.width and params.height go to the SDK as given, with no check here.
            ad = new JadInterstitial(params.codeId, params.width, params.height, this);
            ad.loadAd();
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
            // Unlike the GDT and Kuaishou rewards, this one is shown in the container rather than
            // through the activity.
            ad.showInterstitialAd(container);
        }

        @Override
        public void onAdLoadSuccess() {
            // There is no separate render step, so loaded is followed at once by rendered.
            callback.onLoadSuccess(this);
            callback.onAdRendered(this);
        }

        @Override
        public void onAdLoadFailed(int code, String message) {
            callback.onLoadError(code, message);
        }

        @Override
        public void onAdExposure() {
            shown();
        }

        @Override
        public void onAdClicked() {
            clicked();
        }

        @Override
        public void onAdDismissed() {
            // This kind never sets the reward flag; closing only reports dismissed.
            dismissed();
        }
    }
}
