package com.cmcm.cmgame.membership;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import app.net.config.ServerConfig;
import sdk.game.core.util.GameUtils;

/**
 * The membership center page, opened from a game for a result; the game refreshes the user's
 * membership when it comes back.
 */
public class MembershipCenterActivity extends Activity {

    public static final String URL = "https://game.vendor.example/vip/center";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String url = GameUtils.appendQueryParameter(URL, "pageId", String.valueOf(getIntent().getIntExtra("pageId", 0)));
        url = GameUtils.appendQueryParameter(url, "source", String.valueOf(getIntent().getIntExtra("source", 0)));
        webView.loadUrl(ServerConfig.resolve(url));
        setResult(RESULT_OK);
    }
}
