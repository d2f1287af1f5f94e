/*
 * A daemon listener whose restartService passes the request to ServiceGuard's singleton restart.
 */
package app.services;

import app.cleaner.core.service.ServiceGuard;
import app.framework.function.daemon.DaemonListener;

public class DaemonCallback implements DaemonListener {
    public void restartService() {
        ServiceGuard.getInstance().restart();
    }
}
