/*
 * Robolectric tests of the launcher, Select Mode and the data-binding mapper, plus two helpers
 * that the other screen tests reuse. launch finds the launcher activity from the manifest's launch
 * intent instead of naming a class. open clicks a view, takes the intent that the click started
 * and builds that activity through setup, so a whole path through the app can be followed. The
 * mapper test inflates each bound layout, checks the binding class and the lookup from root tag to
 * layout, and checks how the mapper answers unknown tags and layouts.
 */
package net.zenrarel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import net.zenrarel.guide.AppResources.IdResources;
import net.zenrarel.guide.AppResources.LayoutResources;
import net.zenrarel.guide.databinding.ActivityHomeBindingImpl;
import net.zenrarel.guide.databinding.ActivityMainScreenBindingImpl;
import net.zenrarel.guide.databinding.ActivityManualCleanerBindingImpl;
import net.zenrarel.guide.databinding.ActivityTipsBindingImpl;
import net.zenrarel.guide.databinding.ActivityVibrationBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** Starts the manifest's launcher activity, as the launcher does. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, and the next line would then fail.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs create, start and resume, so the listeners set in onCreate are in place
        // before any click.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Clicks the view and starts the activity that the click asks for. */
    static Activity open(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        // Pops the oldest intent this activity started; a click that started nothing yields null
        // and fails the build.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /**
     * Unlike open, this only checks the started class and returns the intent for checks on its
     * extras, without building the activity.
     */
    private static Intent clickStarts(Activity from, int viewId, Class<?> expected) {
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void mainScreenIsBoundAndOpensSelectModeAndTests() throws Exception {
        Activity main = launch();
        // The content frame's first child is the layout's root, where the binding stored itself as
        // the tag.
        View root = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(DataBindingUtil.getBinding(root) instanceof ActivityMainScreenBindingImpl);

        assertTrue(open(main, IdResources.select_mode_button)
                instanceof SelectModeActivity_speakerwavecleaner);
        assertTrue(open(main, IdResources.test_sound_button)
                instanceof TestSoundAndMicActivity_speakerwavecleaner);
        // The sound button stores mode 2 before starting the test screen; the mic button, checked
        // next, stores 1.
        assertEquals(2, MainScreen_speakerwavecleaner.testMode.getMode());
        assertTrue(open(main, IdResources.test_mic_button)
                instanceof TestSoundAndMicActivity_speakerwavecleaner);
        assertEquals(1, MainScreen_speakerwavecleaner.testMode.getMode());
    }

    @Test
    public void selectModeOpensEachCleanerAndGoesBack() throws Exception {
        Activity select = open(launch(), IdResources.select_mode_button);
        assertEquals("Select Mode", ((TextView) select.findViewById(IdResources.title_text)).getText());

        // Each mode layout starts its own cleaner class, and the extras carry a display name and,
        // for normal and diamond, a frequency.
        Intent normal = clickStarts(select, IdResources.normal_mode_layout, AutoCleanerActivity_speakerwavecleaner.class);
        assertEquals(800, normal.getIntExtra("HzMode", 0));
        assertEquals("Normal Mode", normal.getStringExtra("modeName"));
        Intent gold = clickStarts(select, IdResources.gold_mode_layout, goldAutoCleanerActivity_speakerwavecleaner.class);
        assertEquals("Gold Mode", gold.getStringExtra("modeName"));
        Intent diamond = clickStarts(select, IdResources.diamond_mode_layout, diamondAutoCleanerActivity_speakerwavecleaner.class);
        assertEquals(2200, diamond.getIntExtra("HzMode", 0));
        assertEquals("Diamond Mode", diamond.getStringExtra("modeName"));

        // The header's back icon finishes Select Mode.
        select.findViewById(IdResources.back_button).performClick();
        assertTrue(select.isFinishing());
    }

    @Test
    public void mapperBindsItsFiveLayoutsByRootTag() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        int[] layouts = {LayoutResources.activity_home, LayoutResources.activity_main_screen,
                LayoutResources.activity_manual_cleaner, LayoutResources.activity_tips,
                LayoutResources.activity_vibration};
        Class<?>[] bindings = {ActivityHomeBindingImpl.class, ActivityMainScreenBindingImpl.class,
                ActivityManualCleanerBindingImpl.class, ActivityTipsBindingImpl.class,
                ActivityVibrationBindingImpl.class};
        String[] tags = {"layout/activity_home_0", "layout/activity_main_screen_0",
                "layout/activity_manual_cleaner_0", "layout/activity_tips_0", "layout/activity_vibration_0"};
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        for (int i = 0; i < layouts.length; i++) {
            // DataBindingUtil.inflate goes through the mapper and must produce exactly the
            // expected binding class for each layout.
            assertEquals(bindings[i], DataBindingUtil.inflate(inflater, layouts[i], null, false).getClass());
            // The reverse lookup from root tag to layout id.
            assertEquals(layouts[i], mapper.getLayoutId(tags[i]));
        }
        // The select-mode layout has no binding, so its tag maps to 0.
        assertEquals(0, mapper.getLayoutId("layout/activity_select_mode_0"));

        View other = new FrameLayout(RuntimeEnvironment.getApplication());
        // A view with no tag makes getDataBinder throw for a bound layout.
        assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, other, LayoutResources.activity_home));
        other.setTag("layout/activity_tips_0");
        // A tag that belongs to a different layout than the requested id is rejected with an
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, other, LayoutResources.activity_home));
        // For a layout the mapper does not bind, the answer is null whatever the tag says.
        assertNull(mapper.getDataBinder(null, other, LayoutResources.activity_select_mode));
    }
}
