/*
 * A WebViewClient for a pay page shown in a dialog. http and https links load in the WebView. Any
 * other scheme closes the dialog, destroys the WebView and goes to the system as a view intent. If
 * no app takes that intent, or the main page fails to load, the JS bridge runs notifyPayFailed
 * with a reason.
 */
package sdk.game.core.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcm.cmgame.membership.MembershipBaseGameJs;

/**
 * The hidden pay page: web links stay in it; the link to a pay app (weixin://, alipays:// ...)
 * opens that app and closes the page. The game page hears notifyPayFailed when that can't happen.
 */
public class PayWebViewClient extends WebViewClient {

    private final MembershipBaseGameJs js;
    private final Activity activity;
    private final Dialog dialog;
    private final WebView webView;

    public PayWebViewClient(MembershipBaseGameJs js, Activity activity, Dialog dialog, WebView webView) {
        this.js = js;
        this.activity = activity;
        this.dialog = dialog;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            // Returning false lets the WebView load the web link itself.
            return false;
        }
        // Closes before starting the app, so the dialog is gone even when no app handles the link.
        close();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            js.evaluateJs("javascript:notifyPayFailed(\"no pay app\")");
        }
        // True tells the WebView not to load the non-web link itself.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of sub-resources such as images or scripts are ignored; only the page itself
        // failing closes the dialog.
        if (request.isForMainFrame()) {
            close();
            js.evaluateJs("javascript:notifyPayFailed(\"page error\")");
        }
    }

    private void close() {
        dialog.dismiss();
        // Destroyed right after the dialog goes, so this client's WebView must not be used
        // afterwards.
        webView.destroy();
    }
}
