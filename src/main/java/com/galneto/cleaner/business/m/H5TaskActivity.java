/*
 * Hosts a web-page task. onSafeCreate sets up the WebView with JavaScript, DOM storage and a
 * bridge object named "lds". It then reads the URL, timing length, reward flag and task action
 * from the intent and loads the page. When the page calls funcDone and the reward flag is on,
 * submitTask sends the action to TaskCenter once; TaskResultCallback shows the outcome and clears
 * taskStarted on failure so the page can submit again. Back steps through the web history first,
 * and onDestroy tears down the WebView and disposes any countdown job.
 */
package com.galneto.cleaner.business.m;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;
import com.ludashi.framework.view.HintView;
import com.ludashi.framework.view.NaviBar;

import appbase.env.runtime.global.AppGlobals;
import module.cleaner.main.business.money.TaskChromeClient;
import module.cleaner.main.business.money.TaskWebViewClient;
import module.cleaner.main.business.money.model.TaskCenter;
import module.sdk.framework.utils.callback.Callback;
import framework.utils.log.Logger;
import module.sdk.ui.base.utils.CollectionUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class H5TaskActivity extends BaseFrameActivity {

    public WebView webView;
    public NaviBar naviBar;
    public HintView hintView;
    public String targetUrl;
    /**
     * When true, a funcDone call from the page submits the task; when false, the call is only
     * logged.
     */
    public boolean specialReward;
    public String taskAction;
    public long timingLength;
    public boolean rewardGranted;

    /**
     * Disposed and set back to null by cancelCountDown.
     */
    public Disposable countDownJob;

    /**
     * Set when a submission starts and cleared only if it fails, so a second submit waits for a
     * failure.
     */
    public boolean taskStarted = false;
    public boolean autoFinish = false;

    /**
     * As in CoinVideoActivity, the task action is not added here and must be put under
     * "extra_task_action" by the caller.
     */
    public static Intent createIntent(String targetUrl, long timingLength, boolean specialReward) {
        Intent intent = new Intent(AppGlobals.context, H5TaskActivity.class);
        intent.putExtra("target_url", targetUrl);
        intent.putExtra("timing_length", timingLength);
        intent.putExtra("special_reward", specialReward);
        return intent;
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        destroyed = false;
        activity = this;
        setContentView(R.layout.activity_h5_task);
        hintView = findViewById(R.id.hint);
        naviBar = findViewById(R.id.navibar);
        naviBar.setListener(new NaviBar.Listener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Before KitKat the database path has to be set explicitly, here to the app's own
        // databases folder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String dbPath = "/data/data/" + webView.getContext().getPackageName() + "/databases/";
            webView.getSettings().setDatabasePath(dbPath);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.requestFocus(View.FOCUS_DOWN);

        // Page script sees the bridge as the global object lds.
        webView.addJavascriptInterface(jsBridge, "lds");
        // From Lollipop on, HTTP content inside HTTPS pages loads in compatibility mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new TaskChromeClient(this));
        webView.setWebViewClient(new TaskWebViewClient(this));

        targetUrl = getIntent().getStringExtra("target_url");
        timingLength = getIntent().getLongExtra("timing_length", 0);
        specialReward = getIntent().getBooleanExtra("special_reward", false);
        taskAction = getIntent().getStringExtra("extra_task_action");
        // With no URL nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(targetUrl)) {
            webView.loadUrl(targetUrl);
        }
    }

    public interface JsBridge {

    }

    /**
     * Page script calls this as lds.funcDone(); WebView runs bridge calls on its own background
     * thread, not the main thread.
     */
    public JsBridge jsBridge = new JsBridge() {
        @JavascriptInterface
        public void funcDone() {
            Logger.e("H5TaskActivity", "funcDone from js");
            if (specialReward) {
                submitTask();
            }
        }
    };

    public final void submitTask() {
        // Nothing is sent without an action, and at most one submission is in flight at a time.
        if (TextUtils.isEmpty(taskAction)) {
            return;
        }
        if (taskStarted) {
            return;
        }
        taskStarted = true;
        TaskCenter.Holder.instance.submitTask(taskAction, new TaskResultCallback(this));
    }

    public static void requestSubmit(H5TaskActivity activity) {
        activity.submitTask();
    }

    public final void cancelCountDown() {
        if (countDownJob != null && !countDownJob.isDisposed()) {
            Logger.e("H5TaskActivity", "cancelCountDownJob");
            countDownJob.dispose();
            countDownJob = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and leaves the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // JavaScript is turned off and the bridge removed before destroy, so no page script
        // reaches this screen during teardown.
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeJavascriptInterface("lds");
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Also ends any countdown job that is still running.
        cancelCountDown();
    }

    /**
     * Holds the activity weakly so a pending request doesn't keep a closed screen alive; if the
     * activity is gone, the result is dropped.
     */
    public static class TaskResultCallback implements Callback {

        public WeakReference<H5TaskActivity> activityRef;

        public TaskResultCallback(H5TaskActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Object call(Object arg1, Object arg2) {
            // arg1 carries the success flag and arg2 the error message; the method always returns
            // null.
            Boolean success = (Boolean) arg1;
            String errMsg = (String) arg2;
            if (activityRef.get() != null) {
                if (success) {
                    CollectionUtils.showToast(R.string.mm_task_finished);
                } else {
                    // 提交失败可再次提交
                    activityRef.get().taskStarted = false;
                    CollectionUtils.showToast(errMsg);
                }
            }
            return null;
        }
    }
}
