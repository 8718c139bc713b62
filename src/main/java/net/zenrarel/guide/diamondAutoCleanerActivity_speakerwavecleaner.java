/*
 * Runs a speaker-cleaning session from one toggle button. A run plays a square wave both through a
 * one-shot static AudioTrack and, from a worker thread, through a streaming track, and posts
 * progress from 0% to 100% to the UI thread. A main-looper runnable vibrates for 500 ms and
 * re-posts itself every 500 ms while the run lasts. Stopping clears the run flag, stops the
 * streaming track, cancels vibration and resets the labels; finishing does the same through
 * onCleaningComplete. The run flag, the worker reference, the vibrator, both handlers and the
 * vibration runnable are static, so every instance of this activity shares them. onCreate must run
 * before a start, because it creates uiHandler, finds the views and builds the streaming track.
 */
package net.zenrarel.guide;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.zenrarel.guide.AppResources.AnimResources;
import net.zenrarel.guide.AppResources.DrawableResources;
import net.zenrarel.guide.AppResources.IdResources;
import net.zenrarel.guide.AppResources.LayoutResources;
import pl.droidsonroids.gif.GifImageView;
import ui.ActivityUtils;

public final class diamondAutoCleanerActivity_speakerwavecleaner
        extends AppCompatActivity {
    /**
     * Read by the worker loop and by the vibration runnable to decide whether to keep going. Both
     * stop on their next check once this is cleared. Volatile, as the worker thread reads it.
     */
    public static volatile boolean cleaning;
    /** The current run's worker; a run that a newer one replaced ends at its next check. */
    public static volatile Thread cleaningThread;
    /**
     * Set from the system service in onCreate and read by the vibration runnable and by
     * stopVibration; while it is null, neither the vibration loop nor its cancel does anything.
     */
    public static Vibrator vibrator;
    /**
     * Recreated on each start by startVibrationLoop. The vibration runnable posts to it and
     * stopVibration removes that runnable from it, so both must use this same instance.
     */
    public static Handler mainHandler;
    public GifImageView gifImage;
    public Animation startAnimation;
    /**
     * Started on the animation view as soon as a run begins; when it ends, its listener starts
     * whatever pulseAnimation holds at that moment.
     */
    public Animation spinAnimation;
    public Animation pulseAnimation;
    public static Runnable vibrateRunnable;
    public TextView statusText;
    public TextView percentText;
    public Button toggleButton;
    public ImageView backIcon;
    public static Handler uiHandler;
    /**
     * The streaming track built once in onCreate and reused by every run. The worker thread plays
     * and writes it; stopCleaning on the UI thread may stop it while a write is in flight.
     */
    public AudioTrack audioTrack;
    public int bufferSize;

    /**
     * Static accessor that the spin listener uses to read the current pulseAnimation when the spin
     * ends, not when the listener was attached.
     */
    public static Animation getPulseAnimation(diamondAutoCleanerActivity_speakerwavecleaner activity) {
        return activity.pulseAnimation;
    }

    public static GifImageView getGifImage(diamondAutoCleanerActivity_speakerwavecleaner activity) {
        return activity.gifImage;
    }

    public static boolean isCleaning() {
        return cleaning;
    }

    public static Vibrator getVibrator() {
        return vibrator;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    // One second of full-scale square wave at 44.1 kHz
    public static short[] generateSquareWave() {
        short[] samples = new short[44100];
        // The period comes to (int)(44100 / 2000.0) = 22 samples, so halfPeriod is 11. Samples
        // 0–10 are high, 11–21 low, 22–32 high again, and so on, which gives a tone of about
        // 2004.5 Hz.
        int period = (int)(44100 / 2000.0);
        int halfPeriod = period / 2;

        for (int i = 0; i < samples.length; ++i) {
            if (i / halfPeriod % 2 == 0) {
                samples[i] = Short.MAX_VALUE;
            } else {
                samples[i] = Short.MIN_VALUE;
            }
        }
        return samples;
    }

    /**
     * Reads the static flag, so a run started from another instance of this activity also makes
     * this click act as a stop.
     */
    private void onToggleClicked(View v) {
        if (!cleaning) {
            startCleaning();
        } else {
            stopCleaning();
        }
    }

    private void updateProgress(int progress) {
        percentText.setText(progress + "%");
    }

    /**
     * A user stop clears cleaning before this posted callback runs. The check then skips, and the
     * "stopped" text stays in place; only a run that reaches 100% while still flagged shows
     * "complete".
     */
    private void onCleaningComplete() {
        if (cleaning) {
            statusText.setText("Cleaning complete!");
            toggleButton.setText("Start");
            cleaning = false;
            stopVibration();
        }
    }

    private void showCleaningStarted() {
        toggleButton.setText("Stop");
        statusText.setText("Speaker cleaning in progress...");
        percentText.setText("0%");
    }

    /**
     * Posted by stopCleaning; it also clears the view animation and stops vibration, so a stop
     * leaves nothing moving or buzzing.
     */
    private void showCleaningStopped() {
        toggleButton.setText("Start");
        statusText.setText("Speaker cleaning stopped.");
        percentText.setText("0%");
        gifImage.clearAnimation();
        stopVibration();
    }

    /**
     * Makes a static track sized to hold the whole clip: 44,100 samples × 2 bytes = 88,200 bytes.
     * The track is mono, so the marker at samples.length falls on the clip's last frame.
     */
    public static void playSamples(Context context, short[] samples) {
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, samples.length * 2, AudioTrack.MODE_STATIC);
        audioTrack.write(samples, 0, samples.length);
        // Released once its last frame has played, as nothing else holds the one-shot track.
        audioTrack.setNotificationMarkerPosition(samples.length);
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            public void onMarkerReached(AudioTrack track) {
                track.release();
            }

            public void onPeriodicNotification(AudioTrack track) {
            }
        });
        audioTrack.play();
    }

    /**
     * Runs on the worker thread. It returns the generated wave so the caller can stream the same
     * samples that the one-shot track plays.
     */
    public static short[] playWaveAndVibrate(Activity context) {
        short[] wave = generateSquareWave();
        playSamples(context, wave);
        startVibrationLoop(context);
        return wave;
    }

    /**
     * Both handlers are bound to the main looper, so they can be created on the worker thread and
     * still run the vibration runnable on the UI thread. Without a vibrator, the runnable is never
     * built and nothing is posted.
     */
    public static void startVibrationLoop(Context context) {
        uiHandler = new Handler(Looper.getMainLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        if (vibrator != null && vibrator.hasVibrator()) {
            // Re-posts itself every 500 ms while cleaning is running
            vibrateRunnable = new Runnable() {
                @Override
                public void run() {
                    // Once cleaning is cleared, the next run neither vibrates nor re-posts, so the
                    // loop ends without any removal; stopVibration only makes the end quicker.
                    if (cleaning) {
                        vibrator.vibrate(500);
                        mainHandler.postDelayed(this, 500);
                    }
                }
            };
            mainHandler.post(vibrateRunnable);
        }
    }

    /**
     * Uses the animation that startCleaning has just loaded; before the first start this field is
     * null.
     */
    public final void startGifAnimation() {
        gifImage.startAnimation(startAnimation);
    }

    public final void initAudioTrack() {
        // On a bad argument combination getMinBufferSize returns a negative error code, and the
        // constructor then throws.
        bufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
    }

    /**
     * While a run is active, back stops it and stays on this screen; a second press leaves. The
     * back icon is routed here too.
     */
    @Override
    public void onBackPressed() {
        if (cleaning) {
            stopCleaning();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.diamondActivityLayout);
        ActivityUtils.setup(this);
        uiHandler = new Handler(Looper.getMainLooper());
        backIcon = findViewById(IdResources.back_button);
        backIcon.setOnClickListener(v -> onBackPressed());
        gifImage = findViewById(IdResources.cleaning_animation);
        statusText = findViewById(IdResources.status_text);
        percentText = findViewById(IdResources.percent_text);
        toggleButton = findViewById(IdResources.toggle_button);
        gifImage.setImageResource(DrawableResources.speakerImage);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        statusText.setText("Speaker is ready to clean.");
        percentText.setText("0%");
        toggleButton.setText("Start");
        toggleButton.setOnClickListener(this::onToggleClicked);
        initAudioTrack();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cleaning) {
            stopCleaning();
        }
    }

    /**
     * The loop checks both the flag and ownership on every pass, so it ends either on a stop or
     * when a newer start replaces cleaningThread. p runs from 0 to 100, which is 101 passes. Each
     * write hands over the full 44,100-sample wave, so each pass takes about as long as that much
     * audio plus the 100 ms sleep.
     */
    public final void runCleaningLoop() {
        audioTrack.play();
        short[] wave = playWaveAndVibrate(this);

        for (int p = 0; p <= 100 && cleaning && cleaningThread == Thread.currentThread(); p++) {
            audioTrack.write(wave, 0, wave.length);
            // Copied into a fresh local because the lambda may only capture an effectively final
            // value, and the loop variable changes.
            int finalP = p;
            uiHandler.post(() -> updateProgress(finalP));

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // A replaced run leaves the track and the screen to the new one.
        if (cleaningThread != Thread.currentThread()) return;
        audioTrack.stop();
        uiHandler.post(this::onCleaningComplete);
    }

    /**
     * The flag is raised and cleaningThread is assigned before the worker starts. Without that
     * order, the worker's first ownership check could see the old thread and end at once. Any
     * older worker sees the new reference and quits.
     */
    public final void startCleaning() {
        cleaning = true;
        startAnimation = AnimationUtils.loadAnimation(this, AnimResources.enterAnimation);
        spinAnimation = AnimationUtils.loadAnimation(this, AnimResources.enterAnimation);
        pulseAnimation = AnimationUtils.loadAnimation(this, AnimResources.enterAnimation);
        startGifAnimation();
        startGifAnimationListener();
        uiHandler.post(this::showCleaningStarted);

        cleaningThread = new Thread(this::runCleaningLoop);
        cleaningThread.start();
    }

    public final void stopAudioPlayback() {
        if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.stop();
        }
    }

    /**
     * Loads the exit animations but starts none of them. showCleaningStopped then clears the
     * view's animation; a spin that was still running when this was called hands off to the exit
     * animation when it ends.
     */
    public final void stopCleaning() {
        cleaning = false;
        startAnimation = AnimationUtils.loadAnimation(this, AnimResources.exitAnimation);
        spinAnimation = AnimationUtils.loadAnimation(this, AnimResources.exitAnimation);
        pulseAnimation = AnimationUtils.loadAnimation(this, AnimResources.exitAnimation);
        stopAudioPlayback();
        uiHandler.post(this::showCleaningStopped);
    }

    /**
     * Cancels the current buzz and removes the pending re-post, so vibration ends now rather than
     * at the runnable's next check.
     */
    public final void stopVibration() {
        if (vibrator != null) {
            vibrator.cancel();
            if (vibrateRunnable != null) {
                mainHandler.removeCallbacks(vibrateRunnable);
            }
        }
    }

    /**
     * A view runs one animation at a time, so this replaces the start animation that
     * startGifAnimation set just before. When the spin ends, the listener starts the pulse.
     */
    public final void startGifAnimationListener() {
        gifImage.startAnimation(spinAnimation);
        spinAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                getGifImage(diamondAutoCleanerActivity_speakerwavecleaner.this).startAnimation(getPulseAnimation(diamondAutoCleanerActivity_speakerwavecleaner.this));
            }
        });
    }
}
