/*
 * Drives the H5 task screen's hint view from the WebView's load events, and starts the reading
 * timer once a page loads without error. The failed flag is reset at each page start and set by a
 * main-frame error. It keeps onPageFinished from hiding the error hint, which matters because a
 * page that failed is still reported as finished. When the timer fires, the task is submitted
 * through the activity.
 */
package module.cleaner.main.business.money;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galneto.cleaner.business.m.H5TaskActivity;
import com.ludashi.framework.view.HintView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * The H5 task page's loading: the hint shows while the page loads and when it fails (a tap on it
 * loads again). A task without its own reward signal (specialReward) is done after the page has
 * been read for timingLength seconds.
 */
public class TaskWebViewClient extends WebViewClient {
    public final H5TaskActivity activity;
    public boolean failed;

    public TaskWebViewClient(H5TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        failed = false;
        activity.hintView.setState(HintView.State.LOADING, null, null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (failed) {
            return;
        }
        activity.hintView.setState(HintView.State.HINDDEN, null, null);
        // Once started, countDownJob stays set, so reloads and later pages never start a second
        // timer. A timingLength of 0 or less starts none. With timingLength 30, the task is
        // submitted 30 seconds after the first page that loads without error.
        if (!activity.specialReward && activity.timingLength > 0 && activity.countDownJob == null) {
            activity.countDownJob = Observable.timer(activity.timingLength, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) {
                            H5TaskActivity.requestSubmit(activity);
                        }
                    });
        }
    }

    @Override
    public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors for images, scripts or subframes are ignored. Only a failure of the page itself
        // shows the error hint, and a tap on that hint reloads the page.
        if (request.isForMainFrame()) {
            failed = true;
            activity.hintView.setState(HintView.State.NETWORK_ERROR, null, null);
            activity.hintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.reload();
                }
            });
        }
    }
}
