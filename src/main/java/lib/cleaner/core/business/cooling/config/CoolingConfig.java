package lib.cleaner.core.business.cooling.config;

import app.framework.base.storage.Prefs;

/**
 * Whether the cooling tools are switched off on this device.
 */
public final class CoolingConfig {

    private CoolingConfig() {
    }

    public static boolean isDisabled() {
        return Prefs.getBoolean("cooling_disabled", false);
    }
}
