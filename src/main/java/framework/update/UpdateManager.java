/*
 * Holds the shared state of the self-update.
 */
package framework.update;

import module.common.function.upgrade.ApkUpdateConfig;

/**
 * Where the app's own update stands.
 */
public final class UpdateManager {

    private static final UpdateManager instance = new UpdateManager();

    /**
     * CheckTask writes this from its background thread.
     */
    public UpdateInfo.State state = UpdateInfo.State.Idle;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return instance;
    }

    /**
     * Gives the same APK name that CheckTask downloads to.
     */
    public static String apkFileName() {
        return ApkUpdateConfig.instance.apkFileName;
    }
}
