package com.kwad.sdk.core.imageloader.utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap.
 */
public final class BlurUtils {
    private BlurUtils() {
    }

    /**
     * A box blur of the given radius, run twice each way (close to a stack blur); the original is kept
     * unless {@code inPlace}.
     */
    public static Bitmap stackBlur(Bitmap source, int radius, boolean inPlace) {
        Bitmap bitmap = inPlace && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (radius < 1 || w == 0 || h == 0) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            blur(pixels, w, h, radius, 1, w);
            blur(pixels, h, w, radius, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Blurs each line (length {@code len}, {@code lines} of them) with a moving box average. */
    private static void blur(int[] pixels, int len, int lines, int radius, int step, int lineStep) {
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                line[i] = pixels[base + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                pixels[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
