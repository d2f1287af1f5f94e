package com.ludashi.ad;

import java.util.ArrayDeque;
import java.util.Deque;

import ad.ClickTimeRecorder;
import framework.thread.MainThread;

/**
 * The recent times (elapsedRealtime, at most 100) recorded for the ad-app launch task
 * (AutoLaunchAdAppTask). The app opens no other app by itself: a scheduled launch is only
 * recorded.
 */
public class LaunchAppManager {

    public static class Holder {
        public static final LaunchAppManager INSTANCE = new LaunchAppManager();
    }

    /** Oldest first; ClickTimeRecorder drops the oldest past 100. */
    public final Deque<Long> clickTimes = new ArrayDeque<>();
    private final Runnable recorder = new ClickTimeRecorder(this);

    /** Records a launch after the delay (ms), replacing one still pending. */
    public void scheduleLaunch(long delayMillis) {
        MainThread.handler.removeCallbacks(recorder);
        MainThread.handler.postDelayed(recorder, delayMillis);
    }
}
