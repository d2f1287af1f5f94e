/*
 * Sends one crash report to the config server's "crashReport" module when run. On success it
 * writes the same text to crash_reported in the folder from GlobalPathUtils.getRootDir. The report
 * string is fixed at construction, and both the request parameters and that write read it.
 * onResponse returns the server's success flag unchanged.
 */
package modules.cleaner.app.business.crash;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.framework.common.network.batch.ConfigRequest;
import app.net.config.ServerConfig;
import framework.utils.log.Logger;
import modules.shared.framework.net.http.HttpRequester;

/**
 * Sends the crash report left by the last crash to the config server. Once the server took it, the
 * report is kept as crash_reported, so the same report is not sent again.
 */
public class CrashReportTask implements Runnable {
    public final String json;

    public CrashReportTask(String json) {
        this.json = json;
    }

    @Override
    public void run() {
        HttpRequester.request("crashReport", ServerConfig.host, new ConfigRequest() {
            @Override
            public String getModuleName() {
                return "crashReport";
            }

            @Override
            public JSONObject getParams() {
                try {
                    // If put throws, the params are empty and the request still goes out, only
                    // without a report.
                    return new JSONObject().put("report", json);
                } catch (JSONException e) {
                    return new JSONObject();
                }
            }

            @Override
            public boolean onResponse(boolean success, JSONObject data) {
                if (success) {
                    File reported = new File(GlobalPathUtils.getRootDir(), "crash_reported");
                    // FileOutputStream replaces any earlier crash_reported content. A failed write
                    // is only logged, and the call still returns success.
                    try (FileOutputStream out = new FileOutputStream(reported)) {
                        out.write(json.getBytes(StandardCharsets.UTF_8));
                    } catch (IOException e) {
                        Logger.log("crash", "crash_reported not written: " + e);
                    }
                }
                return success;
            }
        });
    }
}
