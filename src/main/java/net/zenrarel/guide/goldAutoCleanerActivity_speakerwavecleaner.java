/*
 * Runs a speaker-cleaning session much like its diamond counterpart, but keeps all of its state in
 * instance fields, so each activity instance tracks its own run. A run plays a square wave through
 * a one-shot static track and, from a worker thread, through a streaming track. It starts a single
 * 15-second vibration and starts the GIF drawable, while progress from 0% to 100% is posted to the
 * UI thread. A stop clears the flag, stops the track, cancels vibration, pauses the GIF and resets
 * the labels. A run that reaches 100% only resets the labels and the flag. onCreate must run
 * first, because it creates mainHandler, the views, the GIF and the streaming track.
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
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import ui.ActivityUtils;

public final class goldAutoCleanerActivity_speakerwavecleaner
        extends AppCompatActivity {
    // Volatile, as the worker thread reads what the UI thread sets.
    public volatile boolean cleaning;
    // The current run's worker; a run that a newer one replaced ends at its next check.
    public volatile Thread cleaningThread;
    /**
     * The animation view; it plays both the view animations and the GifDrawable that onCreate
     * attaches to it.
     */
    public GifImageView gifImage;
    public Animation startAnimation;
    public Animation spinAnimation;
    public Animation pulseAnimation;
    public TextView statusText;
    public TextView percentText;
    public Button toggleButton;
    public ImageView backIcon;
    /**
     * Created in onCreate on the main looper; the worker thread posts its progress and completion
     * callbacks through it.
     */
    public Handler mainHandler;
    public AudioTrack audioTrack;
    /**
     * Taken from the view or built from speakerGif in onCreate; it stays null if both fail, and
     * the start and stop code skip it then.
     */
    public GifDrawable gifDrawable;
    public int bufferSize;
    /**
     * Used by stopCleaningHardware to cancel the buzz; the static vibrate method looks up its own
     * instance rather than using this one.
     */
    public Vibrator vibrator;
    /**
     * The explicit assignment matches the field's default of false, so a fresh instance always
     * begins with no run active.
     */
    public goldAutoCleanerActivity_speakerwavecleaner() {
        cleaning = false;
    }

    public static Animation getPulseAnimation(goldAutoCleanerActivity_speakerwavecleaner activity) {
        return activity.pulseAnimation;
    }

    public static GifImageView getGifImage(goldAutoCleanerActivity_speakerwavecleaner activity) {
        return activity.gifImage;
    }

    // One second of full-scale square wave at 44.1 kHz
    public static short[] generateSquareWave() {
        // period is (int)(44100 / 2000.0) = 22, and the level flips every half period. A full
        // cycle is therefore 22 samples, about 2004.5 Hz.
        short[] samples = new short[44100];
        int period = (int)(44100 / 2000.0);
        // halfPeriod is 22 / 2 = 11, so samples 0–10 are high, 11–21 low, and the pattern repeats
        // from sample 22.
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
     * Reads this instance's own flag, so runs on other instances of this activity do not affect
     * it.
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
     * A user stop clears cleaning before this posted callback runs, so the check leaves the
     * "stopped" text in place. On a full run, it changes only the text and the flag.
     */
    private void onCleaningComplete() {
        if (cleaning) {
            statusText.setText("Cleaning complete!");
            toggleButton.setText("Start");
            cleaning = false;
        }
    }

    private void showCleaningStarted() {
        toggleButton.setText("Stop");
        statusText.setText("Speaker cleaning in progress...");
        percentText.setText("0%");
    }

    /**
     * Posted by stopCleaning; it clears the view animation, but the GIF and the vibration are
     * stopped separately in stopCleaning.
     */
    private void showCleaningStopped() {
        toggleButton.setText("Start");
        statusText.setText("Speaker cleaning stopped.");
        percentText.setText("0%");
        gifImage.clearAnimation();
    }

    /**
     * Sized to hold the whole clip: 44,100 samples × 2 bytes = 88,200 bytes. With mono output, the
     * marker at samples.length is the clip's last frame.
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
     * Called on the worker thread at the start of a run. The 15,000 ms buzz lasts until it runs
     * out or until stopCleaningHardware cancels it.
     */
    public static short[] playWaveAndVibrate(Activity context) {
        short[] wave = generateSquareWave();
        playSamples(context, wave);
        vibrate(context, 15000L);
        return wave;
    }

    /**
     * Fetches the vibrator anew on each call. On a device without one, this does nothing.
     */
    public static void vibrate(Context context, long duration) {
        Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(duration);
        }
    }

    public final void startGifAnimation() {
        gifImage.startAnimation(startAnimation);
    }

    /**
     * Uses the minimum buffer size; the worker's writes of the full wave wait for space, so the
     * loop is paced by playback.
     */
    public final void initAudioTrack() {
        bufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
    }

    /**
     * On every pass, the loop checks this instance's flag and whether its worker is still the
     * current one, so a stop or a newer start ends it. p runs from 0 to 100, which is 101 passes.
     * Each pass writes the whole 44,100-sample wave and then sleeps 100 ms.
     */
    public final void runCleaningLoop() {
        audioTrack.play();
        short[] wave = playWaveAndVibrate(this);

        for (int p = 0; p <= 100 && cleaning && cleaningThread == Thread.currentThread(); p++) {
            audioTrack.write(wave, 0, wave.length);
            // Copied into a fresh local because the lambda may only capture an effectively final
            // value.
            int finalP = p;
            mainHandler.post(() -> updateProgress(finalP));

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // A replaced run leaves the track and the screen to the new one.
        if (cleaningThread != Thread.currentThread()) return;
        audioTrack.stop();
        mainHandler.post(this::onCleaningComplete);
    }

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
        setContentView(LayoutResources.goldActivityLayout);
        mainHandler = new Handler(Looper.getMainLooper());
        ActivityUtils.setup(this);
        backIcon = findViewById(IdResources.back_button);
        backIcon.setOnClickListener(v -> onBackPressed());
        gifImage = findViewById(IdResources.cleaning_animation);
        statusText = findViewById(IdResources.status_text);
        percentText = findViewById(IdResources.percent_text);
        toggleButton = findViewById(IdResources.toggle_button);
        statusText.setText("Speaker is ready to clean.");
        percentText.setText("0%");
        toggleButton.setText("Start");
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        try {
            gifDrawable = (GifDrawable) gifImage.getDrawable();
            if (gifDrawable != null) {
                gifDrawable.stop();
            } else {
                gifDrawable = new GifDrawable(getResources(), DrawableResources.speakerGif);
                gifImage.setImageDrawable(gifDrawable);
                gifDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        toggleButton.setOnClickListener(v -> onToggleClicked(v));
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
     * The flag is raised and cleaningThread is assigned before the worker starts, so the worker's
     * first check passes and any older worker ends at its next check.
     */
    public final void startCleaning() {
        cleaning = true;
        startAnimation = AnimationUtils.loadAnimation(this, AnimResources.enterAnimation);
        spinAnimation = AnimationUtils.loadAnimation(this, AnimResources.enterAnimation);
        pulseAnimation = AnimationUtils.loadAnimation(this, AnimResources.enterAnimation);
        startGifAnimation();
        startGifAnimationListener();
        mainHandler.post(this::showCleaningStarted);
        if (gifDrawable != null) {
            gifDrawable.start();
        }
        cleaningThread = new Thread(this::runCleaningLoop);
        cleaningThread.start();
    }

    /**
     * Stops the streaming track only while it is playing, and cancels the vibrator from onCreate.
     * The one-shot static track is left to release itself when it reaches its marker.
     */
    public final void stopCleaningHardware() {
        if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.stop();
        }
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
    }

    /**
     * Loads the exit animations but does not start them. A spin still running hands off to the
     * exit animation when it ends, because its listener reads pulseAnimation at that moment.
     */
    public final void stopCleaning() {
        cleaning = false;
        startAnimation = AnimationUtils.loadAnimation(this, AnimResources.exitAnimation);
        spinAnimation = AnimationUtils.loadAnimation(this, AnimResources.exitAnimation);
        pulseAnimation = AnimationUtils.loadAnimation(this, AnimResources.exitAnimation);
        stopCleaningHardware();
        mainHandler.post(this::showCleaningStopped);
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }

    /**
     * This replaces the start animation that startGifAnimation has just set on the view, because a
     * view runs one animation at a time. When the spin ends, the listener starts the current pulse
     * animation.
     */
    public final void startGifAnimationListener() {
        gifImage.startAnimation(spinAnimation);
        spinAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                getGifImage(goldAutoCleanerActivity_speakerwavecleaner.this).startAnimation(getPulseAnimation(goldAutoCleanerActivity_speakerwavecleaner.this));
            }
        });
    }
}
