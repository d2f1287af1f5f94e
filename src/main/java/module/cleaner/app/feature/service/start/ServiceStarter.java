package module.cleaner.app.feature.service.start;

import android.content.Intent;

import appbase.env.runtime.global.AppGlobals;
import framework.utils.log.Logger;

/**
 * Starts the app's services; a start the system refuses (from the background on Android O and
 * up) is logged and dropped.
 */
public final class ServiceStarter {

    private ServiceStarter() {
    }

    public static void startService(Intent intent) {
        try {
            AppGlobals.context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            Logger.w("service", "start refused: " + intent.getComponent(), e);
        }
    }
}
