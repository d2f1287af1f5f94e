package module.common.function.push.router;

import app.framework.function.push.handler.PushRouter;

/**
 * Gives the router that opens what a push message asks for.
 */
public interface PushRouterProvider {

    PushRouter getRouter();
}
