package modules.cleaner.app.business.ad.util;

import app.lockscreen.banner.AppHelper;

/**
 * The app's static helper under the name the main screen imports; everything lives in AppHelper.
 */
public class AdHelper extends AppHelper {

    private AdHelper() {
    }
}
