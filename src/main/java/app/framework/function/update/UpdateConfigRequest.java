package app.framework.function.update;

import app.framework.common.network.batch.ConfigRequest;

/**
 * Asks the server for the update function's config (module "updateConfig") in the startup batch;
 * the app keeps nothing of the answer (the update check itself is ApkDownloader's).
 */
public class UpdateConfigRequest extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "updateConfig";
    }
}
