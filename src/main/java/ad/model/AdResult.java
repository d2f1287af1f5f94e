package ad.model;

import android.app.Activity;
import android.view.ViewGroup;

import ad.AdSdkManager;
import ad.config.AdConfig;
import ad.listener.AdEventListener;

/**
 * A loaded full-screen ad (reward video or interstitial) waiting to be shown. Each loader makes
 * one for its platform; the ad's events go to eventListener and to the app-wide listener of the
 * ad config.
 */
public abstract class AdResult {
    public static final int SHOW = 0;
    public static final int CLICK = 1;
    public static final int DISMISS = 2;

    /** The platform that served the ad (1 Pangle, 2 GDT, 4 Kuaishou, 6 JD, 7 Fun). */
    public final int source;
    public AdEventListener eventListener;
    /** Set once the platform granted the reward (the video was watched). */
    public boolean rewarded;

    protected AdResult(int source) {
        this.source = source;
    }

    /**
     * Shows the ad: platforms that show full screen use the activity, the others the container.
     */
    public abstract void show(Activity activity, ViewGroup container);

    public void shown() {
        if (eventListener != null) {
            eventListener.onAdShow();
        }
        reportGlobal(SHOW);
    }

    public void clicked() {
        if (eventListener != null) {
            eventListener.onAdClicked();
        }
        reportGlobal(CLICK);
    }

    public void dismissed() {
        if (eventListener != null) {
            eventListener.onAdDismiss();
        }
        reportGlobal(DISMISS);
    }

    /**
     * Passes an ad event (SHOW, CLICK, DISMISS) to AdConfig.eventListener, which hears every ad.
     */
    public static void reportGlobal(int event) {
        AdConfig config = AdSdkManager.getInstance().config;
        AdEventListener listener = config == null ? null : config.eventListener;
        if (listener == null) {
            return;
        }
        if (event == SHOW) {
            listener.onAdShow();
        } else if (event == CLICK) {
            listener.onAdClicked();
        } else {
            listener.onAdDismiss();
        }
    }
}
