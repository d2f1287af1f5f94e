package app.framework.function.init;

import android.app.Application;

import ad.AdSdkManager;

/**
 * Starts the ad SDKs once the user has agreed to the privacy terms.
 */
public class InitHelper {

    public static class SingletonHolder {
        public static final InitHelper INSTANCE = new InitHelper();
    }

    public boolean initialized;

    /** The Pangle and GDT SDKs, which serve the splash; the others start when first used. */
    public synchronized void ensureInitSdk(Application app) {
        if (initialized) {
            return;
        }
        initialized = true;
        AdSdkManager.getInstance().initSdk(1);
        AdSdkManager.getInstance().initSdk(2);
    }
}
