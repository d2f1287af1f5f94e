/*
 * Shows the user's invite code and offers two actions: sharing a ready-made invitation text to a
 * single WeChat chat through the WeChat SDK, or copying the bare code to the clipboard. Callers
 * build the launch intent with createIntent. onSafeCreate reads the code back from the extra,
 * turns null into an empty string and renders it. onClick then uses the stored inviteCode field
 * for both actions. The navigation bar's left button goes back, and its right button opens a fixed
 * page URL and logs an event.
 */
package com.galneto.cleaner.business.m;

import appbase.env.runtime.global.AppGlobals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galneto.cleaner.business.ui.LudashiBrowserActivity;
import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;
import com.ludashi.framework.view.NaviBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import modules.cleaner.app.wechat.WeChatManager;
import lib.base.common.util.ClickUtils;
import module.sdk.ui.base.utils.CollectionUtils;
import core.framework.function.stats.EventTracker;

public class InviteFriendsActivity extends BaseFrameActivity implements View.OnClickListener {
    /**
     * Set once in onSafeCreate and not null after that, because a missing extra becomes the empty
     * string; onClick relies on this when it calls trim() and when it copies the code.
     */
    public String inviteCode;

    /**
     * The code goes in under "extra_invite_code", and onSafeCreate reads it back under that key.
     * A null code is allowed.
     */
    public static Intent createIntent(String code) {
        Intent intent = new Intent(AppGlobals.context, InviteFriendsActivity.class);
        intent.putExtra("extra_invite_code", code);
        return intent;
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        fullScreen = false;
        activity = this;
        CollectionUtils.setStatusBarColor(this, Color.parseColor("#4E14FA"));
        setContentView(R.layout.activity_invite_friends);
        findViewById(R.id.bt_invite).setOnClickListener(this);
        findViewById(R.id.bt_copy).setOnClickListener(this);
        ((NaviBar) findViewById(R.id.navi_bar)).setListener(new NaviBar.Listener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                startActivity(LudashiBrowserActivity.createIntent("http://pages.example/cms/clear/page/yqhdgz.html"));
                EventTracker.getInstance().onEvent("invite", "directions");
            }
        });

        // A null code is turned into "" so the formatted label never shows "null" and
        // inviteCode.trim() in onClick cannot throw.
        this.inviteCode = getIntent().getStringExtra("extra_invite_code");
        if (inviteCode == null) {
            inviteCode = "";
        }
        TextView myCodeTv = findViewById(R.id.tv_my_code);
        myCodeTv.setText(getString(R.string.mm_my_invite_code, inviteCode));
    }

    @Override
    public void onClick(View v) {
        // 防止重复点击
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_invite:
                EventTracker.getInstance().onEvent("invite", "click");
                IWXAPI api = WeChatManager.getInstance(this).api;
                // Sharing goes ahead only if the app is installed and reports a support API level
                // at least this constant. Otherwise the "not installed" toast is shown, even when
                // the app is installed but reports a lower level.
                if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 0x21020001) {
                    WXTextObject textObj = new WXTextObject();
                    // The trimmed code is placed between the fixed message parts. The copy button,
                    // by contrast, puts the untrimmed code on the clipboard.
                    textObj.text = new StringBuilder("我在智能清理大师边清理边赚钱\n也送你一个大红包！仅限今日领取哦~\n1. 点击【http://invite.example/dl】下载智能清理大师\n2. 登录填写邀请码【")
                            .append(inviteCode.trim())
                            .append("】即可领红包\n只需要2步即可领奖[红包]").toString();
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObj;
                    msg.description = textObj.text;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds becomes this request's transaction string;
                    // the fast-click guard keeps two taps from sharing one value.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // WXSceneSession sends the message to a single chat rather than to the
                    // timeline or favourites.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                } else {
                    CollectionUtils.showToast(R.string.mm_not_install_weixin_msg);
                }
                break;
            case R.id.bt_copy:
                EventTracker.getInstance().onEvent("invite", "copy");
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // "code" is only the clip's label; the clip text is inviteCode as stored, which
                // may be empty.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("code", inviteCode));
                CollectionUtils.showToast(R.string.mm_invite_code_copied);
                break;
        }
    }
}
