// Stand-in for the Baidu ad SDK, which can't be had here: its init settings.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class BDAdConfig {
    static boolean initialized;
    public String appName;
    public String appsid;

    public void init() {
        initialized = true;
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            config.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
