package module.common.base.util.log;

import android.os.Handler;

/**
 * Where the logger does its slow work (file writes).
 */
public final class LogConfig {

    public static Handler worker;

    private LogConfig() {
    }
}
