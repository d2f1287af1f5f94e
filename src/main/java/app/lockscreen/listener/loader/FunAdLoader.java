/*
 * Adapts the Fun SDK's reward video to the app's AdResult. loadRewardVideo builds a Reward, whose
 * constructor starts the load, and the SDK's listener calls carry the outcome to the
 * BackAdLoadCallback or to the AdResult hooks. Other ad kinds answer with AdLoader's error -2.
 */
package app.lockscreen.listener.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.fun.xm.ad.FSRewardVideoAD;

import ad.listener.BackAdLoadCallback;
import ad.model.AdLoadParams;
import ad.model.AdResult;

/**
 * Fun (platform 7): reward videos, shown in the caller's container.
 */
public class FunAdLoader extends AdLoader {

    @Override
    public void loadRewardVideo(AdLoadParams params, BackAdLoadCallback callback) {
        // The Reward is not kept here; it is the SDK's listener and reaches the callback only once
        // loaded.
        new Reward(params, callback);
    }

    static final class Reward extends AdResult implements FSRewardVideoAD.FSRewardADListener {
        final FSRewardVideoAD ad;
        final BackAdLoadCallback callback;

        Reward(AdLoadParams params, BackAdLoadCallback callback) {
            // 7 is this platform's number in AdLoaderFactory.
            super(7);
            this.callback = callback;
            ad = new FSRewardVideoAD(params.codeId, this);
            ad.load();
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
            ad.show(container);
        }

        @Override
        public void onADLoadSuccess() {
            // There is no render step of its own, so load success is followed at once by rendered,
            // in that order.
            callback.onLoadSuccess(this);
            callback.onAdRendered(this);
        }

        @Override
        public void onADLoadedFail(int code, String message) {
            callback.onLoadError(code, message);
        }

        @Override
        public void onADShow() {
            shown();
        }

        @Override
        public void onADClick() {
            clicked();
        }

        @Override
        public void onReward() {
            // Only the flag is set; nothing is reported here.
            rewarded = true;
        }

        @Override
        public void onADClose() {
            dismissed();
        }
    }
}
