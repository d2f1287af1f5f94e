package app.framework.function.banner;

/**
 * Whether the app's floating banners are in use.
 */
public final class BannerSwitch {

    public static boolean enabled = true;

    private BannerSwitch() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
