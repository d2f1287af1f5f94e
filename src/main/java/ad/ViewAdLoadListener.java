/*
 * Callback for view-based loads such as loadDrawAd. When the platform hands over a ready ad, it
 * cancels the activity's timeout and places the ad in the back-ad area, either as a View added to
 * adContainer or as a Fragment put into back_ad_container. Shows and clicks are reported with
 * first argument 3 and the request's source, and a load error or dismiss finishes the activity.
 */
package ad;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galneto.cleaner.business.m.BackAdActivity;
import com.galneto.extreme.R;
import com.ludashi.ad.BaseBackAdActivity;
import com.ludashi.ad.BaseFullScreenAdActivity;

import ad.model.AdLoadParams;
import ad.model.AdViewResult;
import ad.listener.ViewAdLoadCallback;
import framework.thread.MainThread;
import framework.utils.log.Logger;

public class ViewAdLoadListener implements ViewAdLoadCallback {
    public final BaseFullScreenAdActivity activity;
    public final AdLoadParams request;

    public ViewAdLoadListener(BaseFullScreenAdActivity activity, AdLoadParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onLoadError(int code, String msg) {
        ((BaseBackAdActivity) activity).finish();
    }

    @Override
    public void onViewReady(Object view) {
        // Returns before touching the timeout, so for a destroyed activity the timeout runnable
        // stays scheduled.
        if (activity.destroyed) {
            Logger.w("special_ad", "广告界面被系统销毁,不展示广告");
            return;
        }

        if (activity.timeoutRunnable != null) {
            MainThread.handler.removeCallbacks(activity.timeoutRunnable);
        }

        // Only View and Fragment are handled. Any other object, including null, is dropped after
        // the timeout has already been removed.
        if (view instanceof View) {
            // The cast needs a BackAdActivity, and a null container skips the add.
            ViewGroup container = ((BackAdActivity) activity).adContainer;
            if (container != null) {
                container.addView((View) view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } else if (view instanceof Fragment) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // commitAllowingStateLoss lets the replace go through after the activity has saved its
            // state, where commit would throw IllegalStateException.
            transaction.replace(R.id.back_ad_container, (Fragment) view).commitAllowingStateLoss();
        }
    }

    /**
     * Nothing is done at bind time; placement happens in onViewReady.
     */
    @Override
    public void onAdBind(AdViewResult adResult, View adView) {

    }

    @Override
    public void onAdShow() {
        activity.reportShow(3, request.source);
    }

    @Override
    public void onAdClicked() {
        activity.reportClick(3, request.source);
    }

    @Override
    public void onAdDismiss() {
        ((BaseBackAdActivity) activity).finish();
    }
}
