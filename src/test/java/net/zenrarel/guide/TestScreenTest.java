/*
 * Robolectric tests of the test screen in both modes, opened from the launcher. Before each test,
 * every shadowed media source is given a one-second length, so idling the looper for one second
 * reaches completion. openTests lays the list out by hand so that its rows exist, and checks each
 * row's name and detail against TestData. backReleasesThePlayer checks the static player state
 * that the back button must reset.
 */
package net.zenrarel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import net.zenrarel.guide.AppResources.IdResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ui.SoundTestAdapter;

@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {
    @Before
    public void everySoundLastsOneSecond() {
        // A duration of 1000 ms and no preparation delay, for every data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static Activity openTests(int entry, String title, String[] items, String[] details)
            throws Exception {
        Activity tests = MainScreenTest.open(MainScreenTest.launch(), entry);
        assertEquals(title, ((TextView) tests.findViewById(IdResources.title_text)).getText());
        RecyclerView list = tests.findViewById(IdResources.results_list);
        // Measuring and laying out at a fixed size makes the RecyclerView create its row views,
        // and 1600 px fits every row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(items.length, list.getChildCount());
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], ((TextView) list.getChildAt(i).findViewById(IdResources.test_name)).getText());
            assertEquals(details[i], ((TextView) list.getChildAt(i).findViewById(IdResources.test_detail)).getText());
        }
        return tests;
    }

    private static View row(Activity tests) {
        // The first row is enough, because every row of a list runs the same test.
        return ((RecyclerView) tests.findViewById(IdResources.results_list)).getChildAt(0);
    }

    private static void backReleasesThePlayer(Activity tests) {
        tests.findViewById(IdResources.back_button).performClick();
        assertTrue(tests.isFinishing());
        assertNull(SoundTestAdapter.mediaPlayer);
        assertFalse(SoundTestAdapter.isPlaying);
        assertFalse(SoundTestAdapter.isActive);
    }

    @Test
    public void soundTestPlaysTheNotificationSound() throws Exception {
        Activity tests = openTests(IdResources.test_sound_button, "Test Sound",
                TestData.soundItems, TestData.soundDetails);
        row(tests).performClick();
        // The notification sound starts at once on the tap, and the static flag agrees with the
        // player.
        assertTrue(SoundTestAdapter.mediaPlayer.isPlaying());
        assertTrue(SoundTestAdapter.isPlaying);

        // After one second the completion listener has cleared the flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(SoundTestAdapter.isPlaying);

        // A second tap replaces the finished player and sets the flag again.
        row(tests).performClick();
        assertTrue(SoundTestAdapter.isPlaying);
        backReleasesThePlayer(tests);
    }

    @Test
    public void micTestRecordsAClipAndPlaysItBack() throws Exception {
        Activity tests = openTests(IdResources.test_mic_button, "Test Mic",
                TestData.micItems, TestData.micDetails);
        // Without the permission, the tap only requests it, so nothing is recorded or played.
        row(tests).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(tests).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(SoundTestAdapter.mediaPlayer);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        row(tests).performClick();
        // Idling for the recording length runs the posted stop, which plays the clip from the
        // cache directory.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SoundTestAdapter.RECORD_MILLIS));
        String clip = new File(tests.getCacheDir(), "mic_test.3gp").getPath();
        assertEquals(DataSource.toDataSource(clip), shadowOf(SoundTestAdapter.mediaPlayer).getDataSource());
        assertTrue(SoundTestAdapter.isPlaying);
        backReleasesThePlayer(tests);

        // After back, isActive is false, so this recording ends without playback and the player
        // stays null.
        row(tests).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SoundTestAdapter.RECORD_MILLIS));
        assertNull(SoundTestAdapter.mediaPlayer);
    }
}
