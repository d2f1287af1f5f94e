package ad.listener;

import java.util.List;

import ad.view.common.AdView;

/**
 * Answer to a banner or feed ad load: the loaded ad views, or the platform's error.
 */
public interface AdLoadCallback {

    void onLoadSuccess(List<AdView> adViews);

    void onLoadFailed(int code, String message);
}
