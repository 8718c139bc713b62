/*
 * Launcher activity that binds its layout and wires three buttons. One button starts Select Mode
 * directly. The other two first store a mode in the shared static TestMode and then start the test
 * screen. The mode must be set before that start, because the test screen's adapter reads it on
 * every tap.
 */
package net.zenrarel.guide;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import net.zenrarel.guide.AppResources.IdResources;
import net.zenrarel.guide.AppResources.LayoutResources;

/**
 * The launcher. It opens the cleaner's Select Mode, and the test screen in sound or mic mode.
 */
public class MainScreen_speakerwavecleaner extends AppCompatActivity
{
	/** The mode that the test screen reads when it opens: 1 is mic, 2 is sound. */
	public static TestMode testMode = new TestMode();

	/**
	 * Holds the mode as a plain int that stays 0 until a test button is pressed; the adapter
	 * treats every value but 1 as sound mode.
	 */
	public static class TestMode
	{
		private int mode;

		public int getMode()
		{
			return mode;
		}

		public void setMode(int mode)
		{
			this.mode = mode;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Inflates through the data-binding mapper, so the root carries an
		// ActivityMainScreenBindingImpl.
		DataBindingUtil.setContentView(this, LayoutResources.activity_main_screen);
		findViewById(IdResources.select_mode_button).setOnClickListener(v ->
				startActivity(new Intent(this, SelectModeActivity_speakerwavecleaner.class)));
		findViewById(IdResources.test_sound_button).setOnClickListener(v -> openTest(2));
		findViewById(IdResources.test_mic_button).setOnClickListener(v -> openTest(1));
	}

	public final void openTest(int mode)
	{
		testMode.setMode(mode);
		startActivity(new Intent(this, TestSoundAndMicActivity_speakerwavecleaner.class));
	}
}
