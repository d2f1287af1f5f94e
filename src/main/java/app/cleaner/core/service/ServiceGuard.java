package app.cleaner.core.service;

import com.galneto.cleaner.business.service.LudashiService;

import module.cleaner.app.feature.service.start.ServiceStarter;

/**
 * Brings the app's background service back when the core finds it gone.
 */
public final class ServiceGuard {

    private static final ServiceGuard instance = new ServiceGuard();

    public static ServiceGuard getInstance() {
        return instance;
    }

    public void restart() {
        ServiceStarter.startService(LudashiService.getIntent());
    }
}
