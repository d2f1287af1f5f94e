/*
 * Base AdLoadCallback that BaseBannerAd holds as its load listener. BannerAd.refresh forwards each
 * load success or failure to it.
 */
package app.ads.tracking;

import ad.listener.AdLoadCallback;
import ad.view.common.AdView;

import java.util.List;

/**
 * 广告加载回调
 */
public class AdLoadCallbackAdapter implements AdLoadCallback {


    @Override
    public void onLoadSuccess(List<AdView> adViewList) {
        throw null;
    }

    @Override
    public void onLoadFailed(int code, String message) {

    }
}
