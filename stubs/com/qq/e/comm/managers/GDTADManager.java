// Stand-in for the GDT (Tencent) ad SDK, which can't be had here: its init; ads load only after it.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public boolean initialized;
    public String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public void initWith(Context context, String appId) {
        this.appId = appId;
        initialized = true;
    }
}
