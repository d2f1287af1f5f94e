/*
 * Adapts GDT's banner, reward-video and splash SDK objects to the app's ad types. Each load method
 * builds a wrapper whose constructor starts the SDK load and which is itself the SDK's listener,
 * so results arrive later through the listener methods. Banners go through a Batch: loadBanner
 * makes Batch.size banners that all answer one shared Batch, which calls the AdLoadCallback once
 * after every banner has loaded or failed. Reward videos and splashes answer their own callbacks
 * directly.
 */
package app.lockscreen.listener.loader;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import ad.listener.AdLoadCallback;
import ad.listener.BackAdLoadCallback;
import ad.listener.FullScreenLoadCallback;
import ad.model.AdLoadParams;
import ad.model.AdLoadedResult;
import ad.model.AdResult;
import ad.view.common.AdView;

/**
 * GDT (platform 2): banners, reward videos and splash ads.
 */
public class GdtAdLoader extends AdLoader {

    @Override
    public void loadBanner(AdLoadParams params, AdLoadCallback callback) {
        // Batch.size is params.loadCount raised to at least 1, so a count of 0 still loads one
        // banner; loadCount 3 makes three banners and a single answer after the third result.
        Batch batch = new Batch(params, callback);
        for (int i = 0; i < batch.size; i++) {
            new Banner(params, batch);
        }
    }

    @Override
    public void loadRewardVideo(AdLoadParams params, BackAdLoadCallback callback) {
        new Reward(params, callback);
    }

    @Override
    public void loadSplash(AdLoadParams params, FullScreenLoadCallback callback) {
        new Splash(params, callback);
    }

    /** A banner: the SDK's banner view, which needs no rendering of its own. */
    static final class Banner extends AdView implements UnifiedBannerView.UnifiedBannerADListener {
        final UnifiedBannerView banner;
        final Batch batch;

        Banner(AdLoadParams params, Batch batch) {
            super(params.getContext(), params);
            this.batch = batch;
            // Loading starts in the constructor, so a result may reach the Batch before the loop
            // has made every banner; the Batch counts answers against its fixed size, so its
            // answer still waits for all of them.
            banner = new UnifiedBannerView(getContext(), params.codeId, this);
            banner.loadAD();
        }

        @Override
        protected void renderAd() {
            // The loaded UnifiedBannerView is itself the content, so rendering just hands it over.
            onRendered(banner);
        }

        @Override
        protected void destroyAd() {
            banner.destroy();
        }

        @Override
        public void onADReceive() {
            // A receive and a no-ad each count once toward the Batch's total; the caller sees a
            // failure only when no banner of the batch loaded.
            batch.loaded(this);
        }

        @Override
        public void onNoAD(int code, String message) {
            batch.failed(code, message);
        }

        @Override
        public void onADExposure() {
            onShown();
        }

        @Override
        public void onADClicked() {
            onClicked();
        }

        @Override
        public void onADClosed() {
            onClosed();
        }
    }

    static final class Reward extends AdResult implements RewardVideoAD.RewardVideoADListener {
        final RewardVideoAD ad;
        final BackAdLoadCallback callback;

        Reward(AdLoadParams params, BackAdLoadCallback callback) {
            // 2 is GDT's platform number.
            super(2);
            this.callback = callback;
            ad = new RewardVideoAD(params.codeId, this);
            ad.loadAD();
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
            // Shown through the activity; container is not used.
            ad.showAD(activity);
        }

        @Override
        public void onADLoad() {
            // Loaded and rendered are reported together, in that order.
            callback.onLoadSuccess(this);
            callback.onAdRendered(this);
        }

        @Override
        public void onError(int code, String message) {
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
            // Only the flag is set; nothing is reported.
            rewarded = true;
        }

        @Override
        public void onADClose() {
            dismissed();
        }
    }

    /** A splash ad, shown in a frame of its own; the zoom-out takes over the frame and the SplashAD. */
    static final class Splash extends AdLoadedResult implements SplashAD.SplashADListener {
        final FullScreenLoadCallback callback;

        Splash(AdLoadParams params, FullScreenLoadCallback callback) {
            super(2);
            this.callback = callback;
            // The SplashAD is kept in ad and an empty FrameLayout in view; fetchAdOnly then loads
            // without showing.
            SplashAD splash = new SplashAD(params.getContext(), params.codeId, this);
            ad = splash;
            view = new FrameLayout(params.getContext());
            splash.fetchAdOnly();
        }

        /**
         * The ad is put into the frame before onLoadSuccess, so the callback gets a view that
         * already holds the splash.
         */
        @Override
        public void onADLoaded(long expireTimestamp) {
            ((SplashAD) ad).showAd((ViewGroup) view);
            callback.onLoadSuccess(this);
        }

        @Override
        public void onNoAD(int code, String message) {
            callback.onLoadError(code, message);
        }

        @Override
        public void onADExposure() {
            shown();
        }

        @Override
        public void onADClicked() {
            clicked();
        }

        @Override
        public void onADDismissed() {
            // Dismissal maps to closed(), not to the dismissed() the reward kinds use.
            closed();
        }
    }
}
