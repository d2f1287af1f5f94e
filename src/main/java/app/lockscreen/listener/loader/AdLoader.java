package app.lockscreen.listener.loader;

import java.util.ArrayList;
import java.util.List;

import ad.listener.AdLoadCallback;
import ad.listener.BackAdLoadCallback;
import ad.listener.FullScreenLoadCallback;
import ad.listener.ViewAdLoadCallback;
import ad.model.AdLoadParams;
import ad.view.common.AdView;

/**
 * Loads the ads of one platform. A kind of ad the platform does not offer answers with error -2.
 */
public class AdLoader {
    public static final int NOT_OFFERED = -2;

    /** Reward videos, also used for interstitials and the back ad. */
    public void loadRewardVideo(AdLoadParams params, BackAdLoadCallback callback) {
        callback.onLoadError(NOT_OFFERED, notOffered("reward video"));
    }

    public void loadSplash(AdLoadParams params, FullScreenLoadCallback callback) {
        callback.onLoadError(NOT_OFFERED, notOffered("splash"));
    }

    /** Draw (full-screen feed) ads. */
    public void loadDraw(AdLoadParams params, ViewAdLoadCallback callback) {
        callback.onLoadError(NOT_OFFERED, notOffered("draw"));
    }

    public void loadBanner(AdLoadParams params, AdLoadCallback callback) {
        callback.onLoadFailed(NOT_OFFERED, notOffered("banner"));
    }

    private String notOffered(String kind) {
        return getClass().getSimpleName() + " offers no " + kind + " ads";
    }

    /**
     * The banners of one request (params.loadCount, at least one), answered together once each
     * has loaded or failed: the views, or the last error when none loaded.
     */
    static final class Batch {
        final AdLoadCallback callback;
        final int size;
        final List<AdView> views = new ArrayList<>();
        int answers;
        int code;
        String message;

        Batch(AdLoadParams params, AdLoadCallback callback) {
            this.callback = callback;
            size = Math.max(1, params.loadCount);
        }

        void loaded(AdView view) {
            views.add(view);
            answer();
        }

        void failed(int code, String message) {
            this.code = code;
            this.message = message;
            answer();
        }

        private void answer() {
            if (++answers < size) {
                return;
            }
            if (views.isEmpty()) {
                callback.onLoadFailed(code, message);
            } else {
                callback.onLoadSuccess(views);
            }
        }
    }
}
