/*
 * Plays a 2 kHz tone through the speaker on a worker thread, while a start/stop button, a status
 * line and a percentage show its progress. onCreate binds the views and builds one streaming
 * AudioTrack. The toggle button calls startCleaning or stopCleaning depending on isRunning.
 * startCleaning starts a thread running runCleaningLoop, which writes one second of samples per
 * pass and posts each step's percentage to the main-thread handler. stopCleaning clears the flag
 * and stops the track. onPause and the back press both call it while a run is active.
 */
package net.zenrarel.guide;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.zenrarel.guide.AppResources.DrawableResources;
import net.zenrarel.guide.AppResources.IdResources;
import net.zenrarel.guide.AppResources.LayoutResources;

import pl.droidsonroids.gif.GifImageView;

import ui.ActivityUtils;

public final class AutoCleanerActivity_speakerwavecleaner extends AppCompatActivity {

    public TextView percentText, statusText;
    public Button toggleButton;
    public ImageView backButton;

    /**
     * Built once in onCreate and reused by every run; each run calls play on it, and a finished or
     * stopped run calls stop.
     */
    public AudioTrack audioTrack;
    // Volatile, as the worker thread reads what the UI thread sets.
    public volatile boolean isRunning = false;
    /**
     * The platform's minimum buffer for 44.1 kHz mono 16-bit output, which becomes the track's
     * buffer size.
     */
    public int bufferSize;
    public Handler cleaningHandler;
    public GifImageView animationView;
    // The current run's worker; a run that a newer one replaced ends at its next check.
    public volatile Thread cleaningThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_auto_cleaner);

        // Bound to the main looper, so runnables the worker thread posts here run on the UI
        // thread, where views may be changed.
        cleaningHandler = new Handler(Looper.getMainLooper());
        ActivityUtils.setup(this);

        animationView = findViewById(IdResources.cleaning_animation);
        statusText = findViewById(IdResources.status_text);
        percentText = findViewById(IdResources.percent_text);
        toggleButton = findViewById(IdResources.toggle_button);

        backButton = findViewById(IdResources.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        statusText.setText("Speaker is ready to clean.");
        percentText.setText("0%");
        toggleButton.setText("Start");

        toggleButton.setOnClickListener(view -> onToggleClick(view));

        // Must run here, before any click, because runCleaningLoop and stopPlayback both use
        // audioTrack without a null check.
        initAudioTrack();
    }

    private void onToggleClick(View view) {
        if (!isRunning) {
            startCleaning();
        } else {
            stopCleaning();
        }
    }

    // Show progress update on UI
    private void showProgress(int percent) {
        percentText.setText(percent + "%");
    }

    // Called when cleaning finishes
    private void onCleaningFinished() {
        // After stopCleaning, isRunning is already false, so the worker's late call leaves the
        // "stopped" text in place rather than showing "Cleaning complete!".
        if (isRunning) {
            statusText.setText("Cleaning complete!");
            toggleButton.setText("Start");
            isRunning = false;
        }
    }

    private void showCleaningStarted() {
        toggleButton.setText("Stop");
        statusText.setText("Speaker cleaning in progress...");
        percentText.setText("0%");
    }

    private void showCleaningStopped() {
        toggleButton.setText("Start");
        statusText.setText("Speaker cleaning stopped.");
        percentText.setText("0%");
        animationView.clearAnimation(); // stop animation
    }

    // One second of a 2 kHz sine wave at 44.1 kHz, as 16-bit PCM
    public final short[] generateSineWave() {
        // One second of audio gives one cycle every 44100 / 2000 = 22.05 samples.
        int sampleRate = 44100;
        int frequency = 2000;
        double[] samples = new double[sampleRate];
        short[] pcm = new short[sampleRate];
        for (int i = 0; i < samples.length; i++) {
            // For example, at i = 11 the angle is 2π·11/22.05 ≈ 3.13 rad, close to half a cycle,
            // so the sample is near 0.
            double angle = 2.0 * Math.PI * i / (sampleRate / (double) frequency);
            samples[i] = Math.sin(angle);
            // Scaling by Short.MAX_VALUE keeps every value within -32767..32767, so the cast never
            // wraps.
            pcm[i] = (short) (samples[i] * Short.MAX_VALUE);
        }
        return pcm;
    }

    public final void initAudioTrack() {
        bufferSize = AudioTrack.getMinBufferSize(44100,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                44100,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize,
                AudioTrack.MODE_STREAM);
    }

    public final void runCleaningLoop() {
        audioTrack.play();
        short[] samples = generateSineWave();

        // i runs from 0 to 100 inclusive, so a full run makes 101 passes and ends by posting 100%.
        for (int i = 0; i <= 100; i++) {
            // Checked before every write, so stopCleaning, or a new run after it, ends the loop
            // within about one pass.
            if (!isRunning || cleaningThread != Thread.currentThread()) break;
            audioTrack.write(samples, 0, samples.length);
            // Copied into a local variable so the lambda captures a value that doesn't change.
            int progress = i;
            cleaningHandler.post(() -> showProgress(progress));
            try {
                // An interrupt is only logged, and the loop goes on.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // A replaced run leaves the track and the screen to the new one.
        if (cleaningThread != Thread.currentThread()) return;
        // This is reached both after all 101 passes and after a break caused by stopCleaning; in
        // the second case onCleaningFinished finds isRunning false and changes nothing.
        audioTrack.stop();
        cleaningHandler.post(() -> onCleaningFinished());
    }

    public final void startCleaning() {
        // Set before the thread starts, so the loop's first check passes.
        isRunning = true;
        animationView.setImageResource(DrawableResources.cleaning_active);

        cleaningHandler.post(() -> showCleaningStarted());
        // Assigned before start, which makes this thread the current one; an older worker still
        // looping sees the mismatch and returns without touching the track.
        cleaningThread = new Thread(() -> runCleaningLoop());
        cleaningThread.start();
    }

    public final void stopPlayback() {
        // Only a playing track is stopped, so a second stop call, or a stop before any run,
        // doesn't call stop again.
        if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.stop();
        }
    }

    public final void stopCleaning() {
        isRunning = false;
        animationView.setImageResource(DrawableResources.cleaning_idle);
        stopPlayback();
        cleaningHandler.post(() -> showCleaningStopped());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends the tone, so the sound doesn't go on in the background.
        if (isRunning) stopCleaning();
    }

    @Override
    public void onBackPressed() {
        // While a run is active, the first back press only stops the run; a second press leaves
        // the screen.
        if (isRunning) stopCleaning(); else super.onBackPressed();
    }
}
