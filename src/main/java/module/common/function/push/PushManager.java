package module.common.function.push;

import app.framework.function.push.handler.PushRouter;
import module.common.function.push.router.PushRouterProvider;

/**
 * The push state of this process: the router that opens clicked messages, and the provider that
 * registered for messages (null until push is registered).
 */
public final class PushManager {

    public static PushRouter router;
    public static PushRouterProvider registered;

    private PushManager() {
    }

    public static void register(PushRouterProvider provider) {
        registered = provider;
        if (router == null) {
            router = provider.getRouter();
        }
    }
}
