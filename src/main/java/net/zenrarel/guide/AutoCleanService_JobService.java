package net.zenrarel.guide;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AutoCleanService_JobService extends JobService {
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public boolean onStartJob(JobParameters params)
    {
        // The job has no work left to run, so returning false tells the system it is finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        return true;
    }
}
