package app.cleaner.core.request.startup;

import app.framework.common.network.batch.ConfigRequest;

/**
 * Asks the server for the permission-guide config (sent from Android 6 on) (module "permissionConfig"). Nothing in the app reads its answer
 * yet, so the base class only reports whether it came.
 */
public class PermissionConfigRequest extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "permissionConfig";
    }
}
