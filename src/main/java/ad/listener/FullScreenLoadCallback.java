package ad.listener;

import ad.model.AdLoadedResult;

/**
 * Answer to a splash (full-screen) ad load.
 */
public interface FullScreenLoadCallback {

    void onLoadError(int code, String message);

    void onLoadSuccess(AdLoadedResult result);
}
