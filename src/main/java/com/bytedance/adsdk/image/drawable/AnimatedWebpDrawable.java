package com.bytedance.adsdk.image.drawable;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import java.nio.ByteBuffer;

/** A WebP image, animated when it has frames: the platform's decoder draws it, started as soon as it is decoded. */
public class AnimatedWebpDrawable extends DrawableWrapper {
    private AnimatedWebpDrawable(Drawable decoded) {
        super(decoded);
    }

    /** The decoded image, or null when the bytes are no image the platform decodes. */
    public static AnimatedWebpDrawable decode(ByteBuffer buffer) {
        try {
            Drawable decoded = ImageDecoder.decodeDrawable(ImageDecoder.createSource(buffer));
            if (decoded instanceof Animatable) {
                ((Animatable) decoded).start();
            }
            return new AnimatedWebpDrawable(decoded);
        } catch (Exception e) {
            return null;
        }
    }
}
