/*
 * Application startup. It sets an empty VM StrictMode policy, stores the application context in a
 * static field, starts analytics, runs WaveSample.init on a background thread and schedules a job
 * for AutoCleanService_JobService. Each step catches its own exceptions, so a failure in one
 * doesn't stop the app from starting.
 */
package net.zenrarel.guide;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.StrictMode;

import analytics.Analytics;
import analytics.AnalyticsConfig;

import net.zenrarel.WaveSample;

public class MyApplication_speakerwavecleaner extends Application
{
	//application context
	public static Context appContext;
	/**
	 * Uses the fixed job id 101307, so each call replaces the pending job with that id rather than
	 * adding another. setPersisted keeps the job across reboots, and any exception from building
	 * or scheduling it is swallowed.
	 */
	public static void scheduleCleanJob(Context context)
{
	
	try {
		
        JobScheduler jobScheduler =
                (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Without a scheduler service, no job is scheduled.
        if (jobScheduler == null) return;

        ComponentName serviceName =
                new ComponentName(context.getPackageName(), AutoCleanService_JobService.class.getName());

        JobInfo jobInfo = new JobInfo.Builder(101307, serviceName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .setPersisted(true)
                .build();

        jobScheduler.schedule(jobInfo);
		
	} catch (Exception e) {
		
	}
	
}
	@Override
	public void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
	}
	@Override
	public void onCreate()
	{
		super.onCreate();
		// A policy built with no detections or penalties replaces any VM policy already set.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
							   .build());
		// Stored before the other steps so that code reached from them can use the static context.
		appContext = getApplicationContext();
		initAnalytics();
		startWaveSample();
		scheduleCleanJob(getApplicationContext());
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
	}
	public final void initAnalytics()
	{
		try{
			AnalyticsConfig config = new AnalyticsConfig("YOUR_APP_ID", "YOUR_APP_KEY");

			// Initialize the Analytics SDK
			Analytics.init(getApplicationContext(), config);

			// Track the app start event
			Analytics.trackEvent("app_start");
		}catch (Exception e)
		{
		}

	}
	/** Wave Sample */
	public final void startWaveSample() {
		// Run on its own thread so WaveSample.init stays off the main thread; its exceptions are
		// dropped.
		new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						WaveSample.init();
					} catch (Exception e) {
					}
				}
			}).start();
	}


}
