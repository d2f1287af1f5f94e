/*
 * Copies the loaded web page's title into the H5 task screen's navigation bar whenever the WebView
 * reports one.
 */
package module.cleaner.main.business.money;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galneto.cleaner.business.m.H5TaskActivity;

/**
 * Titles the H5 task page's bar with the page's own title.
 */
public class TaskChromeClient extends WebChromeClient {
    public final H5TaskActivity activity;

    public TaskChromeClient(H5TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // An empty title, or one starting with http that reads as an address rather than a title,
        // keeps the bar's current title.
        if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
            activity.naviBar.setTitle(title);
        }
    }
}
