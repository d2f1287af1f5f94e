package ad.listener;

/**
 * Events of a full-screen ad (AdResult.eventListener), and of every ad for the app-wide listener
 * in AdConfig.
 */
public interface AdEventListener {

    void onAdShow();

    void onAdClicked();

    void onAdDismiss();
}
