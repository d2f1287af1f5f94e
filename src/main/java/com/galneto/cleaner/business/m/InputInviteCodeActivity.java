/*
 * Lets the user enter an invite code and submit it. The receive button passes a fast-click check
 * and an empty check, then sends the trimmed code through HttpRequester under the
 * "tijiaoYaoqingma" key with an InviteSubmitCallback. onDestroy cancels that same key. The
 * navigation bar's right button opens a fixed web page in the in-app browser, and showInviteBanner
 * shows the reward dialog for a given amount with listeners tied to this screen.
 */
package com.galneto.cleaner.business.m;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galneto.cleaner.business.ui.LudashiBrowserActivity;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;
import com.ludashi.framework.view.NaviBar;

import appbase.env.runtime.global.AppGlobals;
import module.cleaner.main.business.money.DismissListener;
import module.cleaner.main.business.money.InviteSubmitCallback;
import module.cleaner.main.business.money.TaskPopupListener;
import app.reward.dialog.SignRewardDialog;
import module.cleaner.main.net.api.InviteTaskKeys;
import modules.shared.framework.net.http.HttpRequester;
import lib.base.common.util.ClickUtils;
import core.framework.function.stats.EventTracker;
import module.sdk.ui.base.utils.CollectionUtils;

public class InputInviteCodeActivity extends BaseFrameActivity {

    public EditText inviteCodeEdit;

    public static Intent createIntent() {
        return new Intent(AppGlobals.context, InputInviteCodeActivity.class);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        destroyed = false;
        activity = this;
        // The bar colour is set before the layout is inflated.
        CollectionUtils.setStatusBarColor(this, Color.parseColor("#4D13F9"));
        setContentView(R.layout.activity_input_invite_code);
        NaviBar naviBar = findViewById(R.id.navi_bar);
        naviBar.setListener(new NaviBar.Listener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                // Opens a fixed page in LudashiBrowserActivity, then logs "directions".
                startActivity(LudashiBrowserActivity.createIntent("http://invite.example/cms/clear/page/yqhdgz.html"));

                EventTracker.getInstance().onEvent("be_invited", "directions");
            }
        });

        inviteCodeEdit = findViewById(R.id.edt_invite_code);
        findViewById(R.id.bt_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps inside ClickUtils' fast-click window are dropped.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The code is trimmed, so input of only spaces counts as empty and gets the
                // empty-code toast.
                String code = inviteCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    CollectionUtils.showToast(R.string.invitation_code_empty);
                    return;
                }
                // This request key must match the one cancelled in onDestroy.
                HttpRequester.request("tijiaoYaoqingma", InviteTaskKeys.requestModule, new InviteSubmitCallback(InputInviteCodeActivity.this, code));
                // Logged as soon as the request is sent, whatever its outcome.
                EventTracker.getInstance().onEvent("be_invited", "receive");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any submission still pending under the same key.
        HttpRequester.cancel("tijiaoYaoqingma");
    }

    /**
     * 显示任务弹窗横幅
     *
     * @param reward
     */
    public static void showInviteBanner(InputInviteCodeActivity activity, int reward) {
        // Static, so the screen is passed in; the dialog shows the reward under the
        // "task_popup_banner" tag, and both listeners get this screen.
        SignRewardDialog dialog = new SignRewardDialog(activity);
        dialog.showReward(reward, "task_popup_banner", new TaskPopupListener(activity));
        dialog.setOnDismissListener(new DismissListener(activity));
    }
}
