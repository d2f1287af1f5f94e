package modules.framework.base.utils;

import module.sdk.framework.utils.ClickGuard;

/**
 * The fast-click guard (see ClickGuard) under the name the invite screen uses.
 */
public class ClickChecker extends ClickGuard {

    private ClickChecker() {
    }
}
