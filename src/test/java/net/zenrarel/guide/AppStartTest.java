/*
 * Robolectric tests of application start-up. The first test checks that the application is the
 * app's own class and keeps itself as appContext. It also checks that start-up logs an app_start
 * event, schedules a persisted job for the clean service, and fills the shared wave buffer off the
 * main thread. The second test checks that the clean job reports no remaining work.
 */
package net.zenrarel.guide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;


import analytics.Analytics;

import net.zenrarel.WaveSample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startKeepsContextTracksStartSchedulesJobAndPreparesWave() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication_speakerwavecleaner);
        assertSame(app, MyApplication_speakerwavecleaner.appContext);
        assertTrue(Analytics.trackedEvents.contains("app_start"));

        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Looks the job up by its fixed id; if no job were scheduled, the next line would fail
        // with a NullPointerException.
        JobInfo job = scheduler.getPendingJob(101307);
        assertEquals(AutoCleanService_JobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPersisted());

        // Polls up to 100 times at 20 ms, about two seconds, because the buffer is built on
        // another thread.
        for (int i = 0; i < 100 && WaveSample.samples == null; i++) {
            Thread.sleep(20);
        }
        // The shared buffer must equal the normal cleaner's own sine, element for element.
        assertArrayEquals(new AutoCleanerActivity_speakerwavecleaner().generateSineWave(),
                WaveSample.samples);
    }

    @Test
    public void cleanJobFinishesAtOnce() {
        AutoCleanService_JobService service = Robolectric.setupService(AutoCleanService_JobService.class);
        // A false return from onStartJob tells the scheduler the work is already done, so no
        // jobFinished call follows.
        assertFalse(service.onStartJob(null));
    }
}
