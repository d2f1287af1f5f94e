/*
 * The shortcut methods d, i, w and e, and the two log(tag, message) forms, all lead to the one
 * public four-argument log method. The static fields are set by the app and read on every call.
 * These fields switch logging off, add a tag prefix, let appenders drop a line, and send output to
 * a printer or to logcat.
 */
package framework.utils.log;

import android.util.Log;

import java.util.List;

import module.common.base.util.log.LogAppender;
import module.common.base.util.log.LogPrinter;
import module.common.base.util.log.ProcessNames;

/**
 * The app's one logger. Every log method name the code calls ends in {@link #log(LogLevel, String, String, Throwable)}:
 * the parts are joined with spaces, each appender may drop the line, and the printer writes it (logcat when none is set).
 */
public final class Logger {

    public enum LogLevel {
        VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR);

        public final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    public static boolean enabled = true;
    public static boolean fileLogging;
    public static boolean consoleLogging = true;
    public static String tagPrefix;
    public static LogPrinter printer;
    public static List<LogAppender> appenders;
    public static ProcessNames.Provider processNameProvider;

    private Logger() {
    }

    public static void d(String tag, Object... parts) {
        log(LogLevel.DEBUG, tag, parts);
    }

    public static void i(String tag, Object... parts) {
        log(LogLevel.INFO, tag, parts);
    }

    public static void w(String tag, Object... parts) {
        log(LogLevel.WARN, tag, parts);
    }

    public static void e(String tag, Object... parts) {
        log(LogLevel.ERROR, tag, parts);
    }

    public static void log(String tag, String message) {
        log(LogLevel.DEBUG, tag, message, null);
    }

    /** level is the logcat letter: 'v', 'd', 'i', 'w' or 'e'. */
    public static void log(String tag, String message, char level) {
        // "vdiwe" follows the LogLevel order, so 'W' gives index 3, WARN. An unknown letter gives
        // -1, which Math.max turns into VERBOSE.
        int index = "vdiwe".indexOf(Character.toLowerCase(level));
        log(LogLevel.values()[Math.max(index, 0)], tag, message, null);
    }

    private static void log(LogLevel level, String tag, Object[] parts) {
        StringBuilder message = new StringBuilder();
        Throwable throwable = null;
        // Throwables are taken out of the text, and the last one wins: w("T", "a", e, "b") logs "a
        // b" with e's stack trace. A null part prints as "null".
        for (Object part : parts) {
            if (part instanceof Throwable) {
                throwable = (Throwable) part;
                continue;
            }
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(part);
        }
        log(level, tag, message.toString(), throwable);
    }

    public static void log(LogLevel level, String tag, String message, Throwable throwable) {
        if (!enabled) {
            return;
        }
        // The stack trace becomes part of the message, so appenders and the printer see it too.
        if (throwable != null) {
            message = message + '\n' + Log.getStackTraceString(throwable);
        }
        // With tagPrefix "app", tag "Net" becomes "app-Net".
        String fullTag = tagPrefix == null ? tag : tagPrefix + "-" + tag;
        if (appenders != null) {
            for (LogAppender appender : appenders) {
                // The first appender that refuses stops the line, and later appenders never see
                // it.
                if (!appender.accept(level, fullTag, message)) {
                    return;
                }
            }
        }
        // A set printer replaces logcat, and consoleLogging then has no effect.
        if (printer != null) {
            printer.print(level, fullTag, message);
        } else if (consoleLogging) {
            Log.println(level.priority, fullTag, message);
        }
    }
}
