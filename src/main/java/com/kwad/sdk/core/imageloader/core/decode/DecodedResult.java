package com.kwad.sdk.core.imageloader.core.decode;

import android.graphics.Bitmap;

/**
 * A loaded image.
 */
public final class DecodedResult {
    public Bitmap mBitmap;
}
