/*
 * Downloads one test file on a background thread while counting bytes and elapsed time. It then
 * posts the formatted speed, or a network error text, back to the main thread. The text view shows
 * a testing message until that result arrives.
 */
package com.galneto.cleaner.business.speed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import com.galneto.extreme.R;
import com.ludashi.framework.base.BaseFrameActivity;

import java.io.IOException;
import java.io.InputStream;

import app.framework.common.network.batch.ConfigRequestDispatcher;
import framework.thread.MainThread;
import module.common.base.thread.BackgroundThread;
import module.sdk.ui.base.utils.CollectionUtils;

/**
 * Network speed test: times the download of a test file and shows the speed.
 */
public class SpeedBenchActivity extends BaseFrameActivity {

    public static final String TEST_URL = "https://clean.vendor.example/download/update.apk";

    public TextView resultView;

    public static Intent createIntent(Context context) {
        return new Intent(context, SpeedBenchActivity.class);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setTitle(R.string.speed_bench_title);
        resultView = new TextView(this);
        resultView.setText(R.string.speed_bench_testing);
        setContentView(resultView);
        // measure blocks on the network, so it runs off the main thread; only the view update is
        // posted back.
        BackgroundThread.get().post(new Runnable() {
            @Override
            public void run() {
                final String text = measure();
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // The download can end after the screen has closed; this check skips the
                        // view update then.
                        if (!destroyed) {
                            resultView.setText(text);
                        }
                    }
                });
            }
        });
    }

    /**
     * The speed of one download of the test file, per second, or the network error.
     */
    public String measure() {
        // elapsedRealtime is monotonic, so changing the wall clock during the download does not
        // skew the timing.
        long start = SystemClock.elapsedRealtime();
        long bytes = 0;
        try (InputStream in = ConfigRequestDispatcher.open(TEST_URL).getInputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes += n;
            }
        } catch (IOException e) {
            return getString(R.string.err_no_network);
        }
        // A floor of 1 ms keeps the division defined. For example, 2,000,000 bytes over 500 ms
        // gives 2,000,000 × 1000 / 500 = 4,000,000 bytes per second before formatting.
        long millis = Math.max(1, SystemClock.elapsedRealtime() - start);
        return getString(R.string.speed_bench_result, CollectionUtils.formatSize(bytes * 1000 / millis, false));
    }
}
