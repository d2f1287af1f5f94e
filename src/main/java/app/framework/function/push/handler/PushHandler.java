package app.framework.function.push.handler;

import module.common.function.push.PushBridge;
import module.common.function.push.router.PushRouterProvider;

/**
 * Makes the push parts of one process.
 */
public interface PushHandler {

    PushRouterProvider createRouterProvider();

    PushBridge createBridge();
}
