package app.clean.core.sdk;

import java.util.HashMap;
import java.util.Map;

import app.clean.core.engine.fast.FastClearHelper;
import appbase.env.runtime.global.AppGlobals;

/**
 * One clear helper per name, so the details page reads the list the home tab scanned.
 */
public class ClearHelperFactory {

    private static final Map<String, FastClearHelper> helpers = new HashMap<>();

    public static synchronized FastClearHelper create(String name) {
        FastClearHelper helper = helpers.get(name);
        if (helper == null) {
            helper = new FastClearHelper(AppGlobals.context);
            helpers.put(name, helper);
        }
        return helper;
    }
}
