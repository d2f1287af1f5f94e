package module.common.function.watchdog;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * WatchDog's periodic job: each run wakes the app's background service.
 */
public class KeepAliveJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        WatchDog.getInstance().wake("job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
