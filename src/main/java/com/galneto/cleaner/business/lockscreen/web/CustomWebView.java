package com.galneto.cleaner.business.lockscreen.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.net.config.ServerConfig;

/**
 * The news feed view: a FrameLayout holding one WebView ({@link #innerWebView}). It tells its
 * {@link NewsListener} when the page's content height changes, when a page has finished loading
 * and when the user opens a link, which the listener may take over.
 */
public class CustomWebView extends FrameLayout {

    /**
     * What the news view reports.
     */
    public interface NewsListener {
        /**
         * The page's content height changed, so whatever lays this view out must measure it again.
         *
         * @param view   this view
         * @param height the new content height in pixels
         */
        void onHeightChanged(View view, int height);

        /**
         * A page finished loading.
         *
         * @param hasNews     true when the page loaded without error
         * @param channelName the title the page gives, or its URL when it has none
         */
        void onLoadFinished(boolean hasNews, String channelName);

        /**
         * The user opened a link on the loaded page.
         *
         * @param newsUrl the link's URL
         * @return true when the listener takes the link over; false lets this view load it
         */
        boolean onNewsClick(String newsUrl);
    }

    /**
     * The embedded WebView; callers load, reload, go back in and destroy it directly.
     */
    public final WebView innerWebView;
    public NewsListener listener;

    /**
     * Set when the main page of the current load failed; cleared when a new load starts.
     */
    public boolean loadFailed;
    /**
     * The last content height reported, in pixels.
     */
    public int reportedHeight = -1;

    private final Runnable heightCheck = new Runnable() {
        @Override
        public void run() {
            checkContentHeight();
        }
    };

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        innerWebView = new NewsWebView(context);
        addView(innerWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = innerWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        innerWebView.setVerticalScrollBarEnabled(false);
        innerWebView.setWebViewClient(new NewsWebViewClient());
        innerWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                checkContentHeight();
            }
        });
    }

    public void setListener(NewsListener listener) {
        this.listener = listener;
    }

    /**
     * Loads a news page.
     */
    public void loadPage(String url) {
        innerWebView.loadUrl(ServerConfig.resolve(url));
    }

    /**
     * Stops loading, drops the listener and destroys the WebView. Call it once, when the screen
     * holding this view is destroyed.
     */
    public void release() {
        listener = null;
        removeCallbacks(heightCheck);
        innerWebView.stopLoading();
        removeView(innerWebView);
        innerWebView.destroy();
    }

    /**
     * Reports the page's content height when it differs from the last one reported.
     */
    public void checkContentHeight() {
        int height = Math.round(innerWebView.getContentHeight() * getResources().getDisplayMetrics().density);
        if (height == reportedHeight) {
            return;
        }
        reportedHeight = height;
        if (listener != null) {
            listener.onHeightChanged(this, height);
        }
    }

    /**
     * The WebView, which checks its content height whenever it is resized or redrawn.
     */
    public class NewsWebView extends WebView {

        public NewsWebView(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int ow, int oh) {
            super.onSizeChanged(w, h, ow, oh);
            postHeightCheck();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            postHeightCheck();
        }

        private void postHeightCheck() {
            // Posted, so the listener never relayouts in the middle of a draw or layout pass.
            CustomWebView.this.removeCallbacks(heightCheck);
            CustomWebView.this.post(heightCheck);
        }
    }

    /**
     * Tracks the load's outcome and hands links the page opens to the listener.
     */
    public class NewsWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            checkContentHeight();
            if (listener != null) {
                String title = view.getTitle();
                // A page without a title reports its own URL.
                String channelName = TextUtils.isEmpty(title) || TextUtils.equals(title, url) ? url : title;
                listener.onLoadFinished(!loadFailed, channelName);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Called for the main page only: a failed image or script does not make the page fail.
            loadFailed = true;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return listener != null && listener.onNewsClick(url);
        }
    }
}
