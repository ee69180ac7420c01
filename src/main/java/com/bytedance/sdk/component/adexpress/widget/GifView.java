/*
 * Decodes the bytes with ImageDecoder and shows the result. An animated image is started before it
 * is set, either looping forever or playing once. If decoding or starting throws, the same bytes
 * go through BitmapFactory instead.
 */
package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.nio.ByteBuffer;

/** An ImageView that plays GIF (and other animated image) bytes, looping or once; a still image shows as it is. */
public class GifView extends ImageView {
    public GifView(Context context) {
        super(context);
    }

    public void setImageBytes(byte[] bytes, boolean playOnce) {
        // Null or empty bytes leave the current image untouched.
        if (bytes == null || bytes.length == 0) {
            return;
        }
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
            if (drawable instanceof AnimatedImageDrawable) {
                AnimatedImageDrawable animated = (AnimatedImageDrawable) drawable;
                // A repeat count of 0 plays the animation once; REPEAT_INFINITE loops it until it
                // is stopped.
                animated.setRepeatCount(playOnce ? 0 : AnimatedImageDrawable.REPEAT_INFINITE);
                animated.start();
            }
            setImageDrawable(drawable);
        } catch (Exception e) {
            // decodeByteArray returns null for bytes it cannot decode.
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
    }
}
