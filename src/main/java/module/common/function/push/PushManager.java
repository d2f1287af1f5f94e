package module.common.function.push;

import app.framework.function.push.handler.PushRouter;
import module.common.function.push.router.PushRouterProvider;

/**
 * The push state of this process: the router that opens clicked messages.
 */
public final class PushManager {

    public static PushRouter router;

    private PushManager() {
    }

    public static void register(PushRouterProvider provider) {
        if (router == null) {
            router = provider.getRouter();
        }
    }
}
