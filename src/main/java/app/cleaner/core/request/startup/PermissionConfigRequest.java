package app.cleaner.core.request.startup;

import app.framework.common.network.batch.ConfigRequest;

/**
 * Asks the server for the permission-guide config (module "permissionConfig", sent from Android 6
 * on); the app keeps nothing of the answer.
 */
public class PermissionConfigRequest extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "permissionConfig";
    }
}
