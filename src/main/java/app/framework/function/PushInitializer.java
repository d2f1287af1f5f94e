package app.framework.function;

import app.framework.function.push.handler.PushHandler;
import module.common.function.push.PushBridge;
import module.common.function.push.PushManager;

/**
 * Starts push in the main process with the given handler's bridge and router.
 */
public class PushInitializer {

    public PushHandler handlerFactory;

    public void init() {
        PushBridge.attachRouter(handlerFactory.createBridge());
        PushManager.register(handlerFactory.createRouterProvider());
    }
}
