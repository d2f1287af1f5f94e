package app.framework.function.update;

import app.framework.common.network.batch.ConfigRequest;

/**
 * Asks the server for the update function's config (module "updateConfig"). Nothing in the app
 * reads its answer yet (the update check itself is ApkDownloader's), so the base class only
 * reports whether it came.
 */
public class UpdateConfigRequest extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "updateConfig";
    }
}
