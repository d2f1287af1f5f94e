package module.sdk.stats.page;

/**
 * What a reward-video screen hears about its ad; source is the ad's platform.
 */
public interface RewardVideoCallback {

    void onLoadSuccess(int source);

    void onLoadFailed(int source, int errorCode, String errorMessage);

    void onAdShow(int source);

    void onAdExpose(int source);

    /** The video was watched to its end: the reward is earned. */
    void onVideoComplete(int source);

    void onVideoError(int source, String errorMessage);

    void onAdClose(int source);
}
