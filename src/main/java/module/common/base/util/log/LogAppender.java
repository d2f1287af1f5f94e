package module.common.base.util.log;

import framework.utils.log.Logger;

/**
 * Receives each log line that passes the logger; decides whether to keep it.
 */
public abstract class LogAppender {

    /** False drops the line. */
    public abstract boolean accept(Logger.LogLevel level, String tag, String message);

    /** Keeps lines at or above a level. */
    public static class LevelAppender extends LogAppender {

        public final Logger.LogLevel level;

        public LevelAppender(Logger.LogLevel level) {
            this.level = level;
        }

        @Override
        public boolean accept(Logger.LogLevel level, String tag, String message) {
            return level.ordinal() >= this.level.ordinal();
        }
    }
}
