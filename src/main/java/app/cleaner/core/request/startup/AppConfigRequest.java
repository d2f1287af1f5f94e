package app.cleaner.core.request.startup;

import app.framework.common.network.batch.ConfigRequest;

/**
 * Asks the server for the app's general config (module "appConfig") in the startup batch; the app
 * keeps nothing of the answer.
 */
public class AppConfigRequest extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "appConfig";
    }
}
