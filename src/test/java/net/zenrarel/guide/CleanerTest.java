/*
 * Robolectric tests of the three cleaner screens, each reached from the launcher through Select
 * Mode. A listener on the shadowed AudioTrack counts the bytes written and records which threads
 * write them. It is registered as each cleaner opens and removed after every test, so one run
 * cannot leak into the next. The helpers press the toggle button and pump the main looper, because
 * the cleaning loop writes audio on its own thread and posts its progress back. The tests cover a
 * full normal run, gold's single vibration and GIF, diamond's repeating vibration, a quick
 * restart, pausing and the wave shapes.
 */
package net.zenrarel.guide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import net.zenrarel.guide.AppResources.DrawableResources;
import net.zenrarel.guide.AppResources.IdResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class CleanerTest {
    /**
     * Volatile, because the listener runs on the cleaner's audio thread while the test thread
     * reads the count.
     */
    private volatile int bytesPlayed;
    /**
     * A concurrent set, because writer threads add to it while the test thread clears it and
     * counts its size.
     */
    private final Set<Thread> writers = ConcurrentHashMap.newKeySet();
    /**
     * Called for every buffer written to any shadowed AudioTrack, on the thread that wrote it.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener countBytes = (track, audioData, format) -> {
        bytesPlayed += audioData.length;
        writers.add(Thread.currentThread());
    };

    /** Opens the cleaner from the launcher through Select Mode, and checks its idle screen. */
    private Activity openCleaner(int modeLayout) throws Exception {
        // Static registration on the shadow, undone by stopListening after each test.
        ShadowAudioTrack.addAudioDataListener(countBytes);
        // The launcher button opens Select Mode, and then the mode layout's click starts the
        // chosen cleaner.
        Activity select = MainScreenTest.open(MainScreenTest.launch(), IdResources.select_mode_button);
        Activity cleaner = MainScreenTest.open(select, modeLayout);
        // Every cleaner must open idle: ready text, 0% and a Start button.
        assertEquals("Speaker is ready to clean.", text(cleaner, IdResources.status_text));
        assertEquals("0%", text(cleaner, IdResources.percent_text));
        assertEquals("Start", text(cleaner, IdResources.toggle_button));
        return cleaner;
    }

    @After
    public void stopListening() {
        // The listener registry is static, so without this removal a listener would survive into
        // later tests.
        ShadowAudioTrack.removeAudioDataListener(countBytes);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds; the cleaning loop runs on its own thread. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 600 rounds of 50 ms, about 30 seconds, before the final assert fails.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling runs the work the cleaning thread posted, and that work is what changes the
            // text views.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Start shows the run and plays the wave while the percentage climbs. */
    private void start(Activity cleaner) throws InterruptedException {
        cleaner.findViewById(IdResources.toggle_button).performClick();
        showsRun(cleaner);
    }

    private void showsRun(Activity cleaner) throws InterruptedException {
        // Runs the click's posted work before the button and status are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stop", text(cleaner, IdResources.toggle_button));
        assertEquals("Speaker cleaning in progress...", text(cleaner, IdResources.status_text));
        // Requires both the percentage moving off 0% and audio bytes arriving, which shows that
        // the UI updates and the audio thread are both running.
        await(() -> !text(cleaner, IdResources.percent_text).equals("0%") && bytesPlayed > 0);
    }

    private static void stop(Activity cleaner) {
        cleaner.findViewById(IdResources.toggle_button).performClick();
        // Stopping must restore Start, show the stopped text and reset the percentage to 0%.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start", text(cleaner, IdResources.toggle_button));
        assertEquals("Speaker cleaning stopped.", text(cleaner, IdResources.status_text));
        assertEquals("0%", text(cleaner, IdResources.percent_text));
    }

    private static int shownDrawable(Activity cleaner) {
        ImageView view = cleaner.findViewById(IdResources.cleaning_animation);
        // The resource id the shown drawable was created from, which tells the active art from the
        // idle art.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void normalCleanerRunsToCompletionStopsAndLeaves() throws Exception {
        Activity cleaner = openCleaner(IdResources.normal_mode_layout);
        start(cleaner);
        assertEquals(DrawableResources.cleaning_active, shownDrawable(cleaner));
        // Waits for the run to end on its own; the button then reads Start again without a click.
        await(() -> text(cleaner, IdResources.status_text).equals("Cleaning complete!"));
        assertEquals("100%", text(cleaner, IdResources.percent_text));
        assertEquals("Start", text(cleaner, IdResources.toggle_button));

        // A completed run can be started again, and stopping it swaps back to the idle drawable.
        start(cleaner);
        stop(cleaner);
        assertEquals(DrawableResources.cleaning_idle, shownDrawable(cleaner));

        start(cleaner);
        // The first back press during a run stops it and keeps the screen open; the second press,
        // now idle, finishes the activity.
        cleaner.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cleaner.isFinishing());
        assertEquals("Speaker cleaning stopped.", text(cleaner, IdResources.status_text));
        cleaner.onBackPressed();
        assertTrue(cleaner.isFinishing());
    }

    @Test
    public void goldCleanerVibratesOnceAndAnimatesItsGif() throws Exception {
        goldAutoCleanerActivity_speakerwavecleaner cleaner =
                (goldAutoCleanerActivity_speakerwavecleaner) openCleaner(IdResources.gold_mode_layout);
        // The GIF is loaded and shown when the screen opens, but it only animates after Start.
        assertNotNull(cleaner.gifDrawable);
        assertSame(cleaner.gifDrawable, cleaner.gifImage.getDrawable());
        assertFalse(cleaner.gifDrawable.isRunning());
        Vibrator vibrator = (Vibrator) cleaner.getSystemService(Context.VIBRATOR_SERVICE);

        cleaner.findViewById(IdResources.toggle_button).performClick();
        // Checked before the looper is idled: the spin animation is attached by the click itself.
        assertSame(cleaner.spinAnimation, cleaner.gifImage.getAnimation());
        showsRun(cleaner);
        assertTrue(cleaner.gifDrawable.isRunning());
        await(() -> shadowOf(vibrator).isVibrating());
        // Gold vibrates once, for 15000 ms.
        assertEquals(15000, shadowOf(vibrator).getMilliseconds());

        stop(cleaner);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(cleaner.gifDrawable.isRunning());
    }

    @Test
    public void diamondCleanerRepeatsVibrationUntilStopped() throws Exception {
        Activity cleaner = openCleaner(IdResources.diamond_mode_layout);
        Vibrator vibrator = (Vibrator) cleaner.getSystemService(Context.VIBRATOR_SERVICE);

        start(cleaner);
        await(() -> shadowOf(vibrator).isVibrating());
        // Diamond vibrates in 500 ms bursts. After 500 ms more, the vibrator is still on and the
        // runnable is still queued, so the bursts keep repeating.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(diamondAutoCleanerActivity_speakerwavecleaner.mainHandler
                .hasCallbacks(diamondAutoCleanerActivity_speakerwavecleaner.vibrateRunnable));

        // Stopping must both end the vibration and remove the queued runnable, or it would start
        // vibrating again.
        stop(cleaner);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(diamondAutoCleanerActivity_speakerwavecleaner.mainHandler
                .hasCallbacks(diamondAutoCleanerActivity_speakerwavecleaner.vibrateRunnable));
    }

    /** Stop and at once Start again: the stopped run's worker ends and leaves the new run alone. */
    @Test
    public void restartWhileTheStoppedRunWindsDownLeavesOneRun() throws Exception {
        // The same check runs for all three modes, each opened fresh from the launcher.
        for (int mode : new int[] {IdResources.normal_mode_layout, IdResources.gold_mode_layout,
                IdResources.diamond_mode_layout}) {
            Activity cleaner = openCleaner(mode);
            start(cleaner);
            stop(cleaner);
            start(cleaner);
            // The first 400 ms lets the stopped run's thread finish. The count is then cleared, so
            // only threads writing in the next 400 ms are counted, and there must be exactly one.
            Thread.sleep(400);
            writers.clear();
            Thread.sleep(400);
            assertEquals(1, writers.size());
            // Flushes any late posts from the stopped run; none may overwrite the new run's
            // status.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Speaker cleaning in progress...", text(cleaner, IdResources.status_text));
            stop(cleaner);
        }
    }

    @Test
    public void leavingTheScreenStopsTheRun() throws Exception {
        Activity cleaner = openCleaner(IdResources.diamond_mode_layout);
        start(cleaner);
        // Pausing the activity, as leaving the screen does, must stop the run: the static cleaning
        // flag falls and the status shows stopped.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cleaner);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(diamondAutoCleanerActivity_speakerwavecleaner.cleaning);
        assertEquals("Speaker cleaning stopped.", text(cleaner, IdResources.status_text));
    }

    @Test
    public void wavesAreTwoKilohertz() {
        short[] gold = goldAutoCleanerActivity_speakerwavecleaner.generateSquareWave();
        // Gold and diamond generate an identical square wave.
        assertArrayEquals(diamondAutoCleanerActivity_speakerwavecleaner.generateSquareWave(), gold);
        // Samples 10, 11 and 22 pin a fall between 10 and 11 and a return to high at 22, which
        // fits about 22 samples per cycle at 2 kHz and 44.1 kHz.
        assertEquals(Short.MAX_VALUE, gold[10]);
        assertEquals(Short.MIN_VALUE, gold[11]);
        assertEquals(Short.MAX_VALUE, gold[22]);
        short[] sine = new AutoCleanerActivity_speakerwavecleaner().generateSineWave();
        // Counts rising zero crossings, one per cycle, so one second of a 2 kHz sine gives about
        // 2000.
        int rises = 0;
        for (int i = 1; i < sine.length; i++) {
            if (sine[i - 1] < 0 && sine[i] >= 0) {
                rises++;
            }
        }
        assertEquals(44100, sine.length);
        // A delta of 1 allows one crossing more or fewer at the buffer's ends.
        assertEquals(2000, rises, 1);
    }
}
