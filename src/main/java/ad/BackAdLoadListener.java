/*
 * Handles a back-ad load for a full-screen activity. A successful load stores the result on the
 * activity and wires a FullScreenAdListener for its events, and a rendered result is shown in the
 * activity's ad container. Any load or render error finishes the activity.
 */
package ad;

import android.view.ViewGroup;

import com.galneto.cleaner.business.m.BackAdActivity;
import com.ludashi.ad.BaseBackAdActivity;
import com.ludashi.ad.BaseFullScreenAdActivity;

import ad.model.AdLoadParams;
import ad.model.AdResult;
import ad.listener.BackAdLoadCallback;
import framework.utils.log.Logger;

public class BackAdLoadListener implements BackAdLoadCallback {
    public final BaseFullScreenAdActivity activity;
    public final AdLoadParams request;

    public BackAdLoadListener(BaseFullScreenAdActivity activity, AdLoadParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onLoadError(int code, String msg) {
        ((BaseBackAdActivity) activity).finish();
    }

    @Override
    public void onLoadSuccess(final AdResult result) {
        activity.adResult = result;
        result.eventListener = new FullScreenAdListener(activity, result);
    }

    @Override
    public void onRenderError(int code, String msg) {
        ((BaseBackAdActivity) activity).finish();
    }

    @Override
    public void onAdRendered( final AdResult result) {
        // A destroyed activity skips showing, so no ad is attached to it.
        if (activity.destroyed) {
            Logger.w("special_ad", "广告界面被系统销毁,不展示广告");
            return;
        }

        // The activity must be a BackAdActivity, or this cast throws; a null container just
        // returns without showing.
        final ViewGroup container = ((BackAdActivity) activity).adContainer;
        if (container == null) {
            return;
        }

        try {
            // Source 7, the type initSdk starts with FSAD, is shown from a runnable posted to the
            // container's message queue. Other sources are shown inline.
            if (result.source == 7) {
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        result.show(activity, container);
                    }
                });
            } else {
                result.show(activity, container);
            }
            // This runs right after posting, so for source 7 the ad is marked shown before show
            // has actually run.
            BaseFullScreenAdActivity.markAdShown(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
