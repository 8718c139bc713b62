/*
 * Binds the test rows and, on a tap, runs the test chosen by the launcher's shared mode: 1 records
 * from the mic for three seconds and then plays the clip, and any other value plays the system
 * notification sound. All playback goes through play, which swaps the static mediaPlayer and keeps
 * the static isPlaying flag in step with it. Creating an adapter sets isActive. The delayed
 * playback after a recording checks that flag, so the owning screen must clear it when it leaves.
 */
package ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

import net.zenrarel.guide.AppResources.IdResources;
import net.zenrarel.guide.AppResources.LayoutResources;
import net.zenrarel.guide.MainScreen_speakerwavecleaner;

/**
 * Rows of the test screen. A tap in Test Sound plays the notification sound; in Test Mic it
 * records a short clip and plays it back. Every sound goes through the one static player, which
 * the test screen releases on back.
 */
public class SoundTestAdapter extends RecyclerView.Adapter<SoundTestAdapter.ViewHolder> {
    /**
     * Recording length: the recorder is stopped on the main looper this many milliseconds after it
     * starts.
     */
    public static final long RECORD_MILLIS = 3000;

    /**
     * Static, so only one player is held across all adapters and rows; each new sound releases the
     * previous one.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Set after start and cleared by the completion listener or when another sound takes the
     * player's place.
     */
    public static boolean isPlaying;
    /** Cleared by the test screen's back press, so a clip recorded after it is not played. */
    public static boolean isActive;

    private final Context context;
    private final String[] items;
    private final String[] details;

    public SoundTestAdapter(Context context, String[] items, String[] details) {
        this.context = context;
        this.items = items;
        this.details = details;
        // Re-arms clip playback each time the screen builds its list.
        isActive = true;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(IdResources.test_name);
            detail = view.findViewById(IdResources.test_detail);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutResources.item_sound_test, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(items[position]);
        holder.detail.setText(details[position]);
        // The listener ignores the position, so every row in one list runs the same test.
        holder.itemView.setOnClickListener(v -> runTest());
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    private void runTest() {
        // The mode is read when the row is tapped, not when the adapter is created.
        if (MainScreen_speakerwavecleaner.testMode.getMode() == 1) {
            recordAndPlayBack();
        } else {
            // MediaPlayer.create returns null when the sound cannot be prepared; play then only
            // releases the old player and stores null.
            play(MediaPlayer.create(context, Settings.System.DEFAULT_NOTIFICATION_URI));
        }
    }

    private void recordAndPlayBack() {
        // Without the permission, the tap only requests it and returns, and the user must tap
        // again after granting it. The cast requires the adapter's context to be an Activity.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[] {Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // The file name is fixed in the cache directory, so each recording overwrites the last
        // one.
        String clip = new File(context.getCacheDir(), "mic_test.3gp").getPath();
        MediaRecorder recorder = new MediaRecorder();
        // Source, format and encoder are set in the order MediaRecorder requires before the output
        // file and prepare. Any failure releases the recorder, and the tap then does nothing.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(clip);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            return;
        }
        // Stop, release and playback run on the main thread three seconds later, even if the
        // screen has gone by then; only the playback is skipped in that case.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            recorder.stop();
            recorder.release();
            if (isActive) {
                playClip(clip);
            }
        }, RECORD_MILLIS);
    }

    private static void playClip(String clip) {
        // Prepared synchronously from the file. An unreadable clip releases only this new player
        // and leaves the current one untouched.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(clip);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            return;
        }
        play(player);
    }

    /** Releases the player already there, then starts the new one in its place. */
    private static void play(MediaPlayer player) {
        // Releasing first keeps at most one player alive; callers must not use a player after
        // passing it in.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = player;
        // Reset before the null check, so a failed create leaves isPlaying false.
        isPlaying = false;
        if (player == null) {
            return;
        }
        // Clears the flag when this sound ends; a released player reports no completion, so a
        // replaced sound cannot clear it.
        player.setOnCompletionListener(done -> isPlaying = false);
        player.start();
        isPlaying = true;
    }
}
