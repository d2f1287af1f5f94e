package com.galneto.cleaner.business.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.framework.function.daemon.DaemonKeeper;
import app.services.DaemonCallback;
import appbase.env.runtime.global.AppGlobals;

/**
 * The app's background service. While it runs, the core can ask for it to be restarted
 * (DaemonKeeper.callback), and the background scans may start.
 */
public class LudashiService extends Service {

    public static Intent getIntent() {
        return new Intent(AppGlobals.context, LudashiService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaemonKeeper.callback = new DaemonCallback();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        DaemonKeeper.callback = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
