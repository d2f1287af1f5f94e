/*
 * Banner load callback for a test activity. On success it replaces the container's contents with
 * the returned AdViews and attaches a BannerAdListener to each one, and on failure it only logs.
 */
package ad;

import android.view.ViewGroup;

import com.ludashi.ad.AdTestActivity;

import app.lockscreen.banner.AppHelper;
import ad.listener.AdLoadCallback;
import ad.view.common.AdView;
import framework.utils.log.Logger;

import java.util.List;

public class AdTestLoadListener implements AdLoadCallback {
    public final AdTestActivity activity;

    public AdTestLoadListener(AdTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadSuccess(List<AdView> adViews) {
        Logger.d("fzp", "load success: " + adViews.size());
        // An empty result returns early and leaves any views already in the container in place.
        if (AppHelper.isEmptyCollection(adViews)) {
            return;
        }

        activity.adViews = adViews;
        // Clearing first keeps repeated successes from stacking old banners under the new ones.
        activity.adContainer.removeAllViews();
                for (AdView view: activity.adViews) {
                    activity.adContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    view.setActiveListener(new BannerAdListener(activity));
                    Logger.d("fzp", "bind listener end");
        }
    }

    @Override
    public void onLoadFailed(int code, String msg) {
        Logger.d("fzp", "load ad error: " + msg);
    }

}
