/*
 * Bridges a game WebView's JavaScript to membership services for one BaseH5GameActivity. Methods
 * marked JavascriptInterface are invoked on the WebView's bridge thread, so every script sent back
 * to the page is posted to the UI thread inside a JsCallRunnable. That runnable checks the
 * activity's state when it runs. Member data comes from MemberInfoManager and reaches the page as
 * JSON built through MemberInfo.from. Page requests can open the VIP center for a result under
 * REQUEST_VIP_CENTER, or load a payment URL in a dialog-hosted WebView driven by PayWebViewClient.
 */
package com.cmcm.cmgame.membership;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;

import sdk.game.core.account.GameTokenManager;
import sdk.game.core.account.MemberStateNotifier;
import sdk.game.core.common.CommonUtils;
import sdk.game.core.member.MemberInfoCallback;
import sdk.game.core.member.MemberInfoManager;
import sdk.game.core.member.PayWebViewClient;

public class MembershipGameJsForGame extends MembershipBaseGameJs {

    public BaseH5GameActivity activity;

    public MembershipGameJsForGame(BaseH5GameActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public GameTokenManager.RefreshCallback createRefreshTokenCallback(){
        return new GameTokenManager.RefreshCallback() {
            @Override
            public void onSuccess(String token) {
                Log.i("mebrBind","on refresh game token success forgame");

                activity.onGameTokenRefreshed();
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e("mebrBind","on refresh game token failed forgame");
                CommonUtils.putBoolean("should_refresh_gametoken_by_switch_account",true);
                activity.onGameTokenRefreshFailed();
            }
        };
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void evaluateJs(final String js) {
        activity.runOnUiThread(new JsCallRunnable(MembershipGameJsForGame.this,js));
    }

    @JavascriptInterface
    public String getGameId() {
        return activity.gameId;
    }

    @JavascriptInterface
    public String getUserVipInfo() {
        MemberInfoRes memberInfoRes = MemberInfoManager.getMemberInfo();

        if (memberInfoRes == null) {
            activity.runOnUiThread(new JsCallRunnable(MembershipGameJsForGame.this,"javascript:notifyUserVipInfoFetchFailed(\"no data prepared\")"));
            Log.d("MemberCenter","forgame getUserVipInfo no data");
            return "";
        }else {
            String info = CommonUtils.toJson(MemberInfo.from(memberInfoRes));

            Log.d("MemberCenter","forgame getUserVipInfo "+info);
            return info;
        }
    }

    @JavascriptInterface
    public void refreshUserVipInfo() {
        Log.d("MemberCenter","forgame refreshUserVipInfo");

        // The page is told through notifyUserVipInfoUpdated on every result, whatever code says.
        // MemberStateNotifier is notified only when changed is true.
        MemberInfoManager.refreshMemberInfo(new MemberInfoCallback(){
            @Override
            public void onResult(boolean changed,boolean updated,int code,long time) {

                Log.d("MemberCenter","forgame refreshUserVipInfo success");
                activity.runOnUiThread(new JsCallRunnable(MembershipGameJsForGame.this,"javascript:notifyUserVipInfoUpdated()"));
                if (changed) {
                    MemberStateNotifier.notifyChanged();
                }
            }
        }, true);
    }

    @JavascriptInterface
    public void openVipCenter(final int pageId,final int source) {
        // Posted to the main looper because this is called on the bridge thread. The activity's
        // state is checked when the post runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    Log.d("MemberCenter","forgame openVipCenter "+pageId+" "+source);
                    Intent intent = new Intent(activity, MembershipCenterActivity.class);

                    // The request code is sent both as the result_js_key extra and as the
                    // startActivityForResult code.
                    intent.putExtra("result_js_key",BaseH5GameActivity.REQUEST_VIP_CENTER);

                    intent.putExtra("pageId", pageId);
                    intent.putExtra("source", source);
                    activity.startActivityForResult(intent, BaseH5GameActivity.REQUEST_VIP_CENTER);
                }
            }
        });

    }

    @JavascriptInterface
    public void notifyVipInfoUpdated() {

        // Only records the flag on the activity; nothing is fetched or sent to the page here.
        activity.vipInfoUpdated = true;
    }

    @JavascriptInterface
    public void goToPay(final String url) {
        // A null or empty URL is ignored with only a log entry; the page gets no callback.
        if (TextUtils.isEmpty(url)) {
            Log.i("MemberCenter", "[goToPay]forgame url invalid");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Load the payment page in a hidden WebView dialog
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    Dialog dialog = new Dialog(activity, R.style.cmgamesdk_dialog);
                    dialog.setContentView(R.layout.cmgame_sdk_hidden_webview);
                    WebView webView = dialog.findViewById(R.id.web_view);
                    // The client is set before show and loadUrl so it handles the first
                    // navigation; it gets this bridge, the activity, the dialog and the WebView.
                    webView.setWebViewClient(new PayWebViewClient(MembershipGameJsForGame.this, activity, dialog, webView));
                    dialog.show();
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    // setSafeBrowsingEnabled exists only from API 26, hence the version guard.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        settings.setSafeBrowsingEnabled(false);
                    }
                    webView.loadUrl(url);
                }
            }
        });
    }

}
