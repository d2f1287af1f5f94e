/*
 * Callback for full-screen loads such as loadSplashAd. On success it stores the result on the
 * activity, cancels the pending timeout and shows the ad, reporting shows and clicks with first
 * argument 1. A load error or the ad closing finishes the activity.
 */
package ad;

import com.ludashi.ad.BaseBackAdActivity;
import com.ludashi.ad.BaseFullScreenAdActivity;

import ad.model.AdLoadParams;
import ad.model.AdLoadedResult;
import ad.listener.AdClickListener;
import ad.listener.FullScreenLoadCallback;
import framework.thread.MainThread;

public class FullScreenLoadListener implements FullScreenLoadCallback {
    public final BaseFullScreenAdActivity activity;
    public final AdLoadParams request;

    public FullScreenLoadListener(BaseFullScreenAdActivity activity, AdLoadParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onLoadError(int code, String msg) {
        ((BaseBackAdActivity) activity).finish();
    }

    @Override
    public void onLoadSuccess(AdLoadedResult result) {
        activity.adResult = result;
        // Removing the timeout before showing stops it from firing over an ad that did load; this
        // is skipped when the activity has no timeout runnable.
        if (activity.timeoutRunnable != null) {
            MainThread.handler.removeCallbacks(activity.timeoutRunnable);
        }
        result.show(activity, new AdClickListener() {
            @Override
            public void onAdShow() {
                // Uses request.source rather than the result, so reports follow the platform that
                // was requested.
                activity.reportShow(1, request.source);
            }

            @Override
            public void onAdClick() {
                activity.reportClick(1, request.source);
            }

            // Dismiss is ignored; only onAdClose ends the activity.
            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdClose() {
                ((BaseBackAdActivity) activity).finish();
            }

            @Override
            public void onVideoComplete() {

            }
        });
    }
}
