package lib.app.main.module.clean.permission;

import app.base.function.permission.check.DeviceUtils;

/**
 * Whether the cleaner may clean: its runtime permissions are granted.
 */
public final class CleanPermission {

    private CleanPermission() {
    }

    public static boolean isGranted() {
        return DeviceUtils.hasPermissions();
    }
}
