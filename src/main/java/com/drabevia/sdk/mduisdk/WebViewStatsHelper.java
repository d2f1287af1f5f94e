package com.drabevia.sdk.mduisdk;

import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows a task page's load progress on its bar, hidden once the page is loaded.
 */
public class WebViewStatsHelper {

    public ProgressBar progressBar;

    public void bind(WebView webView, final ProgressBar bar) {
        progressBar = bar;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                bar.setProgress(progress);
                bar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }
}
