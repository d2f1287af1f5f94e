/*
 * Loads Torch banners in batches. Each Banner starts its TorchBannerAd in its constructor, keeps
 * the view that the load delivers, and renders by handing over that view. The Batch shared by one
 * request answers the caller once, after every banner of that request has reported.
 */
package app.lockscreen.listener.loader;

import android.view.View;

import com.ak.torch.shell.TorchBannerAd;

import ad.listener.AdLoadCallback;
import ad.model.AdLoadParams;
import ad.view.common.AdView;

/**
 * Torch (platform 5): banners.
 */
public class TorchAdLoader extends AdLoader {

    @Override
    public void loadBanner(AdLoadParams params, AdLoadCallback callback) {
        Batch batch = new Batch(params, callback);
        for (int i = 0; i < batch.size; i++) {
            new Banner(params, batch);
        }
    }

    /** A banner whose view comes with the load. */
    static final class Banner extends AdView implements TorchBannerAd.TorchBannerListener {
        final Batch batch;
        View content;

        Banner(AdLoadParams params, Batch batch) {
            super(params.getContext(), params);
            this.batch = batch;
            // The TorchBannerAd object is not kept; only the view from onAdLoaded is.
            new TorchBannerAd(getContext(), params.codeId, this).loadAd();
        }

        @Override
        protected void renderAd() {
            // Hands over the view saved by onAdLoaded; destroyAd clears it.
            onRendered(content);
        }

        @Override
        protected void destroyAd() {
            content = null;
        }

        @Override
        public void onAdLoaded(View view) {
            // The view is stored before the batch is answered, so it is in place by the time the
            // batch's caller renders.
            content = view;
            batch.loaded(this);
        }

        @Override
        public void onAdFailed(int code, String message) {
            batch.failed(code, message);
        }

        @Override
        public void onAdShow() {
            onShown();
        }

        @Override
        public void onAdClick() {
            onClicked();
        }

        @Override
        public void onAdClose() {
            onClosed();
        }
    }
}
