package module.cleaner.app;

/**
 * Features the app can turn off as a whole.
 */
public final class FeatureSwitch {

    /** The app checks for, downloads and offers its own new versions. */
    public static boolean apkUpdateEnabled = true;

    private FeatureSwitch() {
    }
}
