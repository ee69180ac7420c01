/*
 * Turns encoded bytes into a bitmap in up to three passes. When a width or height limit is set, a
 * bounds-only pass reads the image size without allocating pixels. sampleSize then picks the
 * largest power-of-two reduction that stays at or above the limits. The full decode uses that
 * sample. For FIT_XY with a positive target, the result is then stretched to exactly the target
 * size.
 */
package com.bytedance.sdk.component.image.impl.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Decodes image bytes to a bitmap no larger than needed: sampled down (by powers of two) while it stays at least
 * the requested width and height, and, for FIT_XY, scaled to the exact target size.
 */
public class BitmapDecoder {
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_INSIDE;
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

    private final int maxWidth;
    private final int maxHeight;
    private final ImageView.ScaleType scaleType;
    private final Bitmap.Config config;
    private final int targetWidth;
    private final int targetHeight;

    public BitmapDecoder(int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config config,
                         int targetWidth, int targetHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        // A null scale type or config falls back to the defaults above, so the fields are never
        // null.
        this.scaleType = scaleType == null ? DEFAULT_SCALE_TYPE : scaleType;
        this.config = config == null ? DEFAULT_CONFIG : config;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public Bitmap decode(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        // With no positive limit the bounds pass is skipped and the image decodes at full size.
        if (maxWidth > 0 || maxHeight > 0) {
            options.inJustDecodeBounds = true;
            // Only outWidth and outHeight are filled here; unreadable data leaves them negative,
            // which makes sampleSize return 1.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Rescaling happens only for FIT_XY with both targets positive and only when the size
        // differs, which avoids a needless copy.
        if (bitmap != null && scaleType == ImageView.ScaleType.FIT_XY && targetWidth > 0 && targetHeight > 0
                && (bitmap.getWidth() != targetWidth || bitmap.getHeight() != targetHeight)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        }
        return bitmap;
    }

    private int sampleSize(int width, int height) {
        int sample = 1;
        // Example: a 4000x3000 image with limits 1000x500 gives sample 2 (2000x1500 fits), then 4
        // (1000x750 fits), and stops at 8 because 500 is below 1000, so the decode is 1000x750. A
        // limit of 0 or less ignores that side.
        while ((maxWidth <= 0 || width / (sample * 2) >= maxWidth)
                && (maxHeight <= 0 || height / (sample * 2) >= maxHeight)
                && width / (sample * 2) > 0 && height / (sample * 2) > 0) {
            sample *= 2;
        }
        return sample;
    }
}
