/*
 * Reward notice built on BannerAdDialog. The constructor puts the sign layout into the content
 * area and makes the dialog uncancelable. showReward fills the texts, starts a 3-second countdown
 * with the close button disabled, loads a banner when the config tag maps to a valid config, and
 * shows the dialog. onCountdownTick shows the seconds left on the close button and re-enables it
 * at 0.
 */
package app.reward.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galneto.extreme.R;
import com.ludashi.business.ad.AdsConfig;
import app.framework.ad.core.AdConfigManager;

public class SignRewardDialog extends BannerAdDialog {

    public TextView titleText;
    public TextView contentText;
    public TextView closeButton;
    public TextView doneButton;

    public SignRewardDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Inflating with the content area as parent, but not attached, gives the view that
        // parent's layout params type before addView attaches it.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_popup, contentGroup, false);
        contentGroup.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        closeButton = findViewById(R.id.bt_close);
        doneButton = findViewById(R.id.bt_done);
        contentText = findViewById(R.id.tv_content);
        titleText = findViewById(R.id.tv_title);
    }

    public void showReward(int reward, String configTag, DialogInterface.OnShowListener showListener) {
        setOnShowListener(showListener);

        eventTag = "money_ad";

        // Clearing the ad area means a banner from an earlier showReward call does not remain when
        // no new ad loads.
        adGroup.removeAllViews();

        closeButton.setOnClickListener(new CloseClickListener(this));

        doneButton.setOnClickListener(null);

        titleText.setText(R.string.mm_reward_success);
        contentText.setText(getContext().getString(R.string.mm_reward_success_tips, reward));

        doneButton.setVisibility(View.GONE);

        startCountdown(3);

        closeButton.setEnabled(false);
        AdsConfig config = AdConfigManager.Holder.INSTANCE.getConfig(configTag, null);

        if (config != null && config.isValid()) { //合法
            loadAd(config, "");
        }

        show();
    }

    @Override
    public void onCountdownTick(long remainTime) {
        if (remainTime == 0) {
            closeButton.setText("");
            closeButton.setEnabled(true);
        } else {
            closeButton.setText(String.valueOf(remainTime));
        }
    }
}
