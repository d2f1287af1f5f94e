// Stand-in for the Baidu ad SDK, which can't be had here: the data the SDK may use.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    public static boolean readDeviceId;
    public static boolean location;
    public static boolean storage;
    public static boolean appList;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }

    public static void setPermissionLocation(boolean allowed) {
        location = allowed;
    }

    public static void setPermissionStorage(boolean allowed) {
        storage = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }
}
