/*
 * Stand-in for the host: android-gif-drawable's native decoder, whose library cannot load under
 * Robolectric. The handle reads the GIF's header itself, so a GifDrawable gets the picture's
 * size, and a resource that is no GIF is refused as the decoder refuses it (GifImageView then
 * shows it as a plain drawable). Frames are not decoded; the other native calls answer 0.
 */
package shadows;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private int width;
    private int height;

    @Implementation
    protected static void __staticInitializer__() {
        // The real one loads the native library.
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor descriptor) throws IOException {
        byte[] header = new byte[10];
        try (InputStream in = descriptor.createInputStream()) {
            // Only the first three signature bytes are checked, so a truncated or malformed GIF
            // that the native decoder would refuse still opens here with whatever size its bytes
            // give.
            if (in.readNBytes(header, 0, header.length) < header.length
                    || header[0] != 'G' || header[1] != 'I' || header[2] != 'F') {
                throw new IOException("Not a GIF");
            }
        }
        // The logical screen's width and height, little-endian, follow the 6-byte signature.
        width = (header[6] & 0xFF) | (header[7] & 0xFF) << 8;
        height = (header[8] & 0xFF) | (header[9] & 0xFF) << 8;
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }
}
