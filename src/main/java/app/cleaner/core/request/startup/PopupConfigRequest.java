package app.cleaner.core.request.startup;

import app.framework.common.network.batch.ConfigRequest;

/**
 * Asks the server for the popups' config (module "popupConfig"). Nothing in the app reads its answer
 * yet, so the base class only reports whether it came.
 */
public class PopupConfigRequest extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "popupConfig";
    }
}
