/*
 * Lists mic or sound test items, chosen by the mode in MainScreen_speakerwavecleaner.testMode,
 * using a SoundTestAdapter built from the TestData arrays. onCreate binds the views before setting
 * up the list, because setupRecycler uses resultsList. Leaving through back resets the adapter's
 * static playback state.
 */
package net.zenrarel.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.zenrarel.guide.AppResources.IdResources;
import net.zenrarel.guide.AppResources.LayoutResources;

import ui.ActivityUtils;
import ui.SoundTestAdapter;

public class TestSoundAndMicActivity_speakerwavecleaner extends AppCompatActivity
{
	public RecyclerView resultsList;
	public ImageView backButton;
	public TextView titleText;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_test_sound_and_mic);
		bindViews();
		ActivityUtils.setup(this);
		setupRecycler();
		setBackClickListener();
	}
	@Override
	public void onBackPressed()
	{
		// super runs first, then the static player is torn down, because SoundTestAdapter's fields
		// are shared and outlive this screen.
		super.onBackPressed();
		try
		{
			SoundTestAdapter.isActive = false;
			if (SoundTestAdapter.mediaPlayer != null)
			{
				// stop, then release, then null, so later null checks see no player. isPlaying is
				// reset only when a player existed.
				SoundTestAdapter.mediaPlayer.stop();
				SoundTestAdapter.mediaPlayer.release();
				SoundTestAdapter.mediaPlayer = null;
				SoundTestAdapter.isPlaying = false;
			}
		}
		catch (Exception e)
		{}
	}
	public final void setBackClickListener()
	{
		try
		{
			backButton.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v)
					{
						onBackPressed();
					}
				});
		}
		catch (Exception e)
		{}
	}
	public final void bindViews()
	{
		try
		{
			backButton = findViewById(IdResources.back_button);
			titleText = findViewById(IdResources.title_text);
			resultsList = findViewById(IdResources.results_list);
			//titleString
			// Mode 1 is mic and 2 is sound. Any other value keeps the title from the layout.
			if(MainScreen_speakerwavecleaner.testMode.getMode()==1)
			{//mic
				titleText.setText("Test Mic");
			}
			else if (MainScreen_speakerwavecleaner.testMode.getMode()==2)
			{
				//sound
				titleText.setText("Test Sound");
			}
		}
		catch (Exception e)
		{}
	}
	public final void setupRecycler()
	{
		try
		{
			resultsList.setLayoutManager(new LinearLayoutManager(this));
			// For any mode other than 1 or 2, the adapter stays null, and setAdapter(null) leaves
			// the list empty.
			SoundTestAdapter adapter=null;
			if(MainScreen_speakerwavecleaner.testMode.getMode()==1)
			{//mic
				adapter = new SoundTestAdapter(this, TestData.micItems, TestData.micDetails);
			}
			else if (MainScreen_speakerwavecleaner.testMode.getMode()==2)
			{
				//sound
				adapter = new SoundTestAdapter(this, TestData.soundItems, TestData.soundDetails);
			}

			resultsList.setAdapter(adapter);
		}
		catch (Exception e)
		{}
	}
}
