package ad.listener;

import android.view.View;

import ad.model.AdViewResult;

/**
 * Answer to a draw (full-screen feed) ad load, and the ad's events afterwards.
 */
public interface ViewAdLoadCallback {

    void onLoadError(int code, String message);

    /** The ad to put on screen: a View, or a Fragment for platforms that give one. */
    void onViewReady(Object view);

    /** The ad's platform and SDK object, with its view. */
    void onAdBind(AdViewResult result, View adView);

    void onAdShow();

    void onAdClicked();

    void onAdDismiss();
}
