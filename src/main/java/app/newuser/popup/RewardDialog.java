/*
 * Full-width red envelope result dialog whose texts depend on a type code passed in at
 * construction. The constructor sizes the window, inflates the layout and wires both buttons to
 * onClick. It then rewrites the title, amount, tip and button texts for types 1 to 3, and any
 * other type keeps the layout's own texts. Either button reports to the listener and then
 * dismisses.
 */
package app.newuser.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galneto.extreme.R;
import module.sdk.ui.base.utils.CollectionUtils;
import lib.business.ui.dialog.DialogClickListener;
import core.framework.common.dialog.BaseDialog;

public class RewardDialog extends BaseDialog implements View.OnClickListener {

    public DialogClickListener rewardListener;
    public int type;

    public TextView titleText;
    public TextView goldText;
    public TextView earnMoreButton;
    public TextView tipsText;

    public RewardDialog(Context context, int type, DialogClickListener listener) {
        super(context, R.style.dialog);
        this.type = type;
        Window window = getWindow();
        if (window != null) {
            // 15dp of padding on each side of the decor view, together with a match-parent width,
            // leaves the dialog inset from the screen edges.
            int margin = CollectionUtils.dp2px(getContext(), 15f);
            window.getDecorView().setPadding(margin, 0, margin, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

        }
        this.rewardListener = listener;
        // Views are looked up only after setContentView, since findViewById searches the inflated
        // layout.
        setContentView(R.layout.dialog_reward_new);

        titleText = findViewById(R.id.tv_new_user_surprise_red_envelope_tips);
        goldText = findViewById(R.id.tv_gold_money);
        earnMoreButton = findViewById(R.id.btn_earn_more_coins);
        tipsText = findViewById(R.id.tv_make_money_tips);

        earnMoreButton.setOnClickListener(this);
        findViewById(R.id.iv_close_user_popup).setOnClickListener(this);

        // Type 3 replaces the amount text with a message and sets its size to 35, which
        // setTextSize with one float argument takes as scaled pixels.
        switch (type) {
            // 可提现到微信
            case 1:
                tipsText.setText(getContext().getString(R.string.can_withdraw_to_wechat));
                break;
            // 恭喜获得
            case 2:
                titleText.setText(R.string.congratulations_on_getting);
                tipsText.setText(R.string.can_withdraw_to_wechat);
                earnMoreButton.setText(R.string.earn_more_coins);
                break;
            // 不幸的是
            case 3:
                titleText.setText(R.string.new_user_regrettably);
                goldText.setText(R.string.red_envelopes_only);
                goldText.setTextSize(35f);
                tipsText.setText(R.string.hurry_up_and_do_the_task);
                earnMoreButton.setText(R.string.earn_more_coins);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is told first, and the dialog dismisses even when no listener is set, so
        // both buttons close it.
        switch (v.getId()) {
            case R.id.btn_earn_more_coins: //立即赚钱按钮
                if (rewardListener != null) {
                    rewardListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.iv_close_user_popup:
                if (rewardListener != null) {
                    rewardListener.onClose();
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
