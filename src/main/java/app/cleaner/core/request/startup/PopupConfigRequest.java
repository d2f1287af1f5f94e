package app.cleaner.core.request.startup;

import app.framework.common.network.batch.ConfigRequest;

/**
 * Asks the server for the popups' config (module "popupConfig") in the startup batch; the app keeps
 * nothing of the answer.
 */
public class PopupConfigRequest extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "popupConfig";
    }
}
