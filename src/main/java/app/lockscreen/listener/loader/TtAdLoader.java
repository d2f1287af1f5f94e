/*
 * Adapts Pangle's express, reward-video and splash SDK objects to the app's ad types. One Express
 * class serves both banners and draw ads: it is given either a Batch or a ViewAdLoadCallback, and
 * every listener method branches on whether draw is null. Banners answer a shared Batch that calls
 * the AdLoadCallback once after all of them have reported, and they render only when the caller
 * asks. Draw ads render as soon as they load and report straight to their callback and to the
 * global AdResult counters. Reward videos and splashes answer their own callbacks.
 */
package app.lockscreen.listener.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.listener.AdLoadCallback;
import ad.listener.BackAdLoadCallback;
import ad.listener.FullScreenLoadCallback;
import ad.listener.ViewAdLoadCallback;
import ad.model.AdLoadParams;
import ad.model.AdLoadedResult;
import ad.model.AdResult;
import ad.model.AdViewResult;
import ad.view.common.AdView;

/**
 * Pangle (platform 1): express banners and draw ads, reward videos and splash ads.
 */
public class TtAdLoader extends AdLoader {

    @Override
    public void loadBanner(AdLoadParams params, AdLoadCallback callback) {
        // As in the other loaders, a loadCount of 0 or less still yields one Express.
        Batch batch = new Batch(params, callback);
        for (int i = 0; i < batch.size; i++) {
            new Express(params, batch, null);
        }
    }

    @Override
    public void loadDraw(AdLoadParams params, ViewAdLoadCallback callback) {
        // No Batch here: a non-null draw callback selects the draw branch in each listener method.
        new Express(params, null, callback);
    }

    @Override
    public void loadRewardVideo(AdLoadParams params, BackAdLoadCallback callback) {
        new Reward(params, callback);
    }

    @Override
    public void loadSplash(AdLoadParams params, FullScreenLoadCallback callback) {
        new Splash(params, callback);
    }

    /**
     * One express ad, loading as it is made: a banner answering its batch, or a draw ad (with no
     * batch) rendered at once and answering its callback.
     */
    static final class Express extends AdView implements TTNativeExpressAd.ExpressAdListener {
        final TTNativeExpressAd ad;
        final Batch batch;
        final ViewAdLoadCallback draw;

        Express(AdLoadParams params, Batch batch, ViewAdLoadCallback draw) {
            super(params.getContext(), params);
            this.batch = batch;
            this.draw = draw;
            // The load begins in the constructor, so listener methods may run as soon as the
            // object exists.
            ad = new TTNativeExpressAd(getContext(), params.codeId, this);
            ad.loadAd();
        }

        @Override
        protected void renderAd() {
            // Starts the SDK render, whose result arrives in onRenderSuccess.
            ad.render();
        }

        @Override
        protected void destroyAd() {
            ad.destroy();
        }

        @Override
        public void onNativeExpressAdLoad(TTNativeExpressAd loaded) {
            // A banner only counts toward its Batch here and renders later; a draw ad has no
            // render step on the caller's side, so it renders now.
            if (draw == null) {
                batch.loaded(this);
            } else {
                render();
            }
        }

        @Override
        public void onError(int code, String message) {
            // A banner's error counts as one Batch answer; a draw ad fails straight to its
            // callback.
            if (draw == null) {
                batch.failed(code, message);
            } else {
                draw.onLoadError(code, message);
            }
        }

        @Override
        public void onRenderSuccess(View view) {
            // Banners hand the rendered view to the AdView; draw ads give it to the callback, then
            // bind it with an AdViewResult of platform 1 that wraps the SDK ad.
            if (draw == null) {
                onRendered(view);
            } else {
                draw.onViewReady(view);
                draw.onAdBind(new AdViewResult(1, ad), view);
            }
        }

        @Override
        public void onAdShow(View view) {
            if (draw == null) {
                onShown();
            } else {
                // Draw ads report to their callback and to the global SHOW counter; banners use
                // only the AdView hook.
                draw.onAdShow();
                AdResult.reportGlobal(AdResult.SHOW);
            }
        }

        @Override
        public void onAdClicked(View view) {
            if (draw == null) {
                onClicked();
            } else {
                // Same split as onAdShow, with the CLICK counter.
                draw.onAdClicked();
                AdResult.reportGlobal(AdResult.CLICK);
            }
        }

        @Override
        public void onAdDismiss() {
            if (draw == null) {
                onClosed();
            } else {
                // Same split again, with the DISMISS counter.
                draw.onAdDismiss();
                AdResult.reportGlobal(AdResult.DISMISS);
            }
        }
    }

    /** A reward video, ready to show once loaded. */
    static final class Reward extends AdResult implements TTRewardVideoAd.RewardVideoAdListener {
        final TTRewardVideoAd ad;
        final BackAdLoadCallback callback;

        Reward(AdLoadParams params, BackAdLoadCallback callback) {
            // 1 is Pangle's platform number.
            super(1);
            this.callback = callback;
            ad = new TTRewardVideoAd(params.codeId, this);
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
        public void onAdShow() {
            shown();
        }

        @Override
        public void onAdVideoBarClick() {
            // Clicks are counted only from the video bar callback.
            clicked();
        }

        @Override
        public void onRewardVerify() {
            // Only the flag is set; nothing is reported.
            rewarded = true;
        }

        @Override
        public void onAdClose() {
            dismissed();
        }
    }

    /** A splash ad; its SDK object is the TTSplashAd the zoom-out takes over. */
    static final class Splash extends AdLoadedResult implements TTSplashAd.SplashAdListener {
        final FullScreenLoadCallback callback;

        Splash(AdLoadParams params, FullScreenLoadCallback callback) {
            super(1);
            this.callback = callback;
            TTSplashAd splash = new TTSplashAd(params.getContext(), params.codeId, this);
            ad = splash;
            // The splash view is taken before loading starts and kept in view for the caller.
            view = splash.getSplashView();
            splash.loadAd();
        }

        @Override
        public void onSplashAdLoad() {
            // Unlike the GDT splash, nothing is placed into a frame here; the SDK's own view is
            // the one the caller gets.
            callback.onLoadSuccess(this);
        }

        @Override
        public void onError(int code, String message) {
            callback.onLoadError(code, message);
        }

        @Override
        public void onAdShow() {
            shown();
        }

        @Override
        public void onAdClicked() {
            clicked();
        }

        @Override
        public void onAdSkip() {
            // Skip and time-out both end the splash through closed(), so either one may be what
            // closes it.
            closed();
        }

        @Override
        public void onAdTimeOver() {
            closed();
        }
    }
}
