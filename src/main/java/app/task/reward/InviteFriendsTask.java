/*
 * A type-4 item with a fixed action key. Every tap opens the invite screen with the stored code,
 * with no daily limit, cooldown or show event.
 */
package app.task.reward;

import androidx.fragment.app.Fragment;

import com.galneto.cleaner.business.m.InviteFriendsActivity;
import base.core.util.function.ValueCallback;

public class InviteFriendsTask extends BaseTask {
    public String inviteCode;
    public String extraInfo;

    public InviteFriendsTask(String inviteCode, String extraInfo) {
        super(4, "yaoqinghaoyou");
        this.inviteCode = inviteCode;
        this.extraInfo = extraInfo;
    }

    @Override
    public void show() {
    }

    @Override
    public void performAction(Fragment fragment, String slotId, ValueCallback<String, Void> callback) {
        fragment.startActivity(InviteFriendsActivity.createIntent(inviteCode));
    }
}
