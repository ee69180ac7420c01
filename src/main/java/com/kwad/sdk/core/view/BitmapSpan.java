package com.kwad.sdk.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/** A bitmap shown in a line of text (an icon after a truncated title). */
public class BitmapSpan extends ImageSpan {
    public BitmapSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }
}
