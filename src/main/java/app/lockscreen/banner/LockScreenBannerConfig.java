package app.lockscreen.banner;

/**
 * Settings of the lock-screen banner handed to the core; the app keeps the defaults.
 */
public class LockScreenBannerConfig {
}
