/*
 * A push handler that creates router providers and an empty bridge. Each router it hands out is a
 * PushNotificationRouter for this handler's target.
 */
package app.services;

import module.common.function.push.PushBridge;
import app.framework.function.push.handler.PushHandler;
import app.framework.function.push.handler.PushRouter;
import module.common.function.push.router.PushRouterProvider;

public class PushHandlerFactory implements PushHandler
{
    public String target;
    /**
     * Filled only by get(). Instances made with the public constructor are not stored here.
     */
    public static PushHandlerFactory instance;

    public PushHandlerFactory(String target) {
        this.target = target;
    }

    /**
     * Returns the cached instance once one exists. A later call with a different target still gets
     * the first instance, because target is ignored at that point.
     */
    public static PushHandlerFactory get(String target) {
        if (instance == null) {
            instance = new PushHandlerFactory(target);
        }
        return instance;
    }

    public PushRouterProvider createRouterProvider() {
        return new DefaultRouterProvider();
    }

    public class DefaultRouterProvider implements PushRouterProvider {
            // Reads the target field when each router is created, not when the provider is made.
            public PushRouter getRouter() {
                return new PushNotificationRouter(target);
            }
    }

    public PushBridge createBridge() {
        // An anonymous PushBridge that overrides nothing.
        return new PushBridge() {
        };
    }

}
