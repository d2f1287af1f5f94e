package module.common.base.util.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import framework.utils.log.Logger;

/**
 * Writes a log line out.
 */
public abstract class LogPrinter {

    public abstract void print(Logger.LogLevel level, String tag, String message);

    /** Writes to logcat, and to a file in the app's files folder when file logging is on. */
    public static class ContextPrinter extends LogPrinter {

        public final File logFile;

        public ContextPrinter(Context context) {
            logFile = new File(context.getFilesDir(), "log.txt");
        }

        @Override
        public void print(Logger.LogLevel level, final String tag, final String message) {
            if (Logger.consoleLogging) {
                Log.println(level.priority, tag, message);
            }
            if (Logger.fileLogging) {
                Runnable write = new Runnable() {
                    @Override
                    public void run() {
                        try (FileWriter writer = new FileWriter(logFile, true)) {
                            writer.write(tag + ": " + message + "\n");
                        } catch (IOException ignored) {
                            // A log line that can't be written is dropped.
                        }
                    }
                };
                if (LogConfig.worker != null) {
                    LogConfig.worker.post(write);
                } else {
                    write.run();
                }
            }
        }
    }
}
