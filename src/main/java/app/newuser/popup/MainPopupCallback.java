package app.newuser.popup;

/**
 * The screen that shows the new-user popups; MainActivity.
 */
public interface MainPopupCallback {

    /** Shows the red envelope answer; pulledSuccessful is false when the request failed. */
    void showRewardDialog(boolean pulledSuccessful, HongbaoRequest rewardInfo);
}
