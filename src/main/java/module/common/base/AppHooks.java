package module.common.base;

/**
 * Hooks the Application installs for the framework to call.
 */
public final class AppHooks {

    /** Consulted by each of the app's activities as it starts, and told when the app comes to the front. */
    public static LaunchGate launchGate;

    private AppHooks() {
    }
}
