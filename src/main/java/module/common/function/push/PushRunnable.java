package module.common.function.push;

import module.common.function.push.router.PushRouterProvider;

/**
 * Installs the provider's router for clicked messages; posted to the main thread, where messages
 * are opened.
 */
public class PushRunnable implements Runnable {

    public final PushRouterProvider provider;

    public PushRunnable(PushRouterProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        PushManager.router = provider.getRouter();
    }
}
