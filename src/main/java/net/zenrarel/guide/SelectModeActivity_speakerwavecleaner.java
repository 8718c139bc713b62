/*
 * Shows three mode tiles, each starting a cleaner activity with a "modeName" extra. onCreate runs
 * bindViews, then setClickListeners, then afterInit. The order matters because the listeners are
 * set on the fields that bindViews fills. Each step is wrapped in try/catch, so a missing view
 * leaves the screen without handlers instead of crashing.
 */
package net.zenrarel.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.zenrarel.guide.AppResources.IdResources;
import net.zenrarel.guide.AppResources.LayoutResources;

import ui.ActivityUtils;

public class SelectModeActivity_speakerwavecleaner extends AppCompatActivity
{
	public ImageView backButton;
	public TextView titleText;
	public RelativeLayout normalModeLayout;
	public RelativeLayout goldModeLayout;
	public RelativeLayout diamondModeLayout;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews, or every findViewById returns null.
		setContentView(LayoutResources.activity_select_mode);
		ActivityUtils.setup(this);
		try
		{
			bindViews();
			setClickListeners();
			afterInit();
		}
		catch (Exception e)
		{}
	}
	public final void afterInit()
	{

	}
	public final void setClickListeners()
	{
		try
		{
			backButton.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v)
					{
						// Goes through onBackPressed, so the tile arrow and the system back key
						// behave the same.
						onBackPressed();
					}
				});
			normalModeLayout.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v)
					{
						Intent normalIntent = new Intent(SelectModeActivity_speakerwavecleaner.this, AutoCleanerActivity_speakerwavecleaner.class);
                        // Normal mode opens AutoCleanerActivity_speakerwavecleaner with an
                        // "HzMode" of 800.
                        normalIntent.putExtra("HzMode", 800);
                        normalIntent.putExtra("modeName", "Normal Mode");
						startActivity(normalIntent);
					}
				});
			goldModeLayout.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v){
						// Gold mode opens its own activity and sends only "modeName", with no
						// "HzMode" extra.
						Intent goldIntent = new Intent(SelectModeActivity_speakerwavecleaner.this, goldAutoCleanerActivity_speakerwavecleaner.class);
						goldIntent.putExtra("modeName", "Gold Mode");
						startActivity(goldIntent);
					}
				});
			diamondModeLayout.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v){
						Intent diamondIntent = new Intent(SelectModeActivity_speakerwavecleaner.this, diamondAutoCleanerActivity_speakerwavecleaner.class);
						// Diamond mode opens its own activity with an "HzMode" of 2200.
						diamondIntent.putExtra("HzMode", 2200);
                        diamondIntent.putExtra("modeName", "Diamond Mode");
						startActivity(diamondIntent);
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
			normalModeLayout = findViewById(IdResources.normal_mode_layout);
			goldModeLayout = findViewById(IdResources.gold_mode_layout);
			diamondModeLayout = findViewById(IdResources.diamond_mode_layout);
			// Throws if the title view is missing, which the surrounding catch swallows.
			titleText.setText("Select Mode");
		}
		catch (Exception e)
		{}
	}
}
