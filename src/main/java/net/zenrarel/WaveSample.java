/*
 * Lazily fills one shared PCM buffer; init is synchronized and returns early once the buffer
 * exists, so repeated or concurrent calls build it only once.
 */
package net.zenrarel;

/**
 * The cleaners' sample wave: one second of a 2 kHz sine at 44.1 kHz, as 16-bit PCM. The
 * application prepares it once, on a thread of its own, at start.
 */
public final class WaveSample {
    public static short[] samples;

    public static synchronized void init() {
        if (samples != null) {
            return;
        }
        short[] wave = new short[44100];
        for (int i = 0; i < wave.length; i++) {
            // One cycle spans 44100 / 2000.0 = 22.05 samples, so sample 0 is 0 and the wave peaks
            // near sample 5.5.
            wave[i] = (short) (Math.sin(2.0 * Math.PI * i / (44100 / 2000.0)) * Short.MAX_VALUE);
        }
        samples = wave;
    }
}
