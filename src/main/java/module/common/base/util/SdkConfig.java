package module.common.base.util;

/**
 * The lowest Android API level the app's modules serve.
 */
public final class SdkConfig {

    public static int apiLevel;

    private SdkConfig() {
    }
}
