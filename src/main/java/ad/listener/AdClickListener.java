package ad.listener;

/**
 * Events of a shown splash ad (AdLoadedResult.show).
 */
public interface AdClickListener {

    void onAdShow();

    void onAdClick();

    /** The ad's view left the screen. */
    void onAdDismiss();

    /** The ad ended: skipped or its time ran out. */
    void onAdClose();

    void onVideoComplete();
}
