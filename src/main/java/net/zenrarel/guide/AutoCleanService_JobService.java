package net.zenrarel.guide;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

@TargetApi(21)
public class AutoCleanService_JobService extends JobService {
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public boolean onStartJob(JobParameters p1)
    {
        // Returning true marks the job as still running, and jobFinished is never called here.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters p1)
    {
        return true;
    }
}
