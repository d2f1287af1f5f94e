package ad.listener;

import ad.model.AdResult;

/**
 * Answer to a reward video (or interstitial) load: first the load, then whether the ad is ready
 * to show (rendered).
 */
public interface BackAdLoadCallback {

    void onLoadError(int code, String message);

    void onLoadSuccess(AdResult result);

    void onRenderError(int code, String message);

    void onAdRendered(AdResult result);
}
