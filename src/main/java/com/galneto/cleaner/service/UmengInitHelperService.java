package com.galneto.cleaner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import core.framework.function.stats.EventTracker;

/**
 * Started from the splash once the user has agreed to the privacy terms: reports that push and
 * statistics may start ("umeng", "init"), then stops.
 */
public class UmengInitHelperService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EventTracker.getInstance().onEvent("umeng", "init");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
