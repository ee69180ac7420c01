/*
 * A mutable pair of x and y scale factors, 1 by default, with exact comparison and in-place
 * update.
 */
package com.bytedance.adsdk.lottie.keyframe;

import com.text.codec.util.StringCodec;

public class ScaleXY {
    private float scaleX;
    private float scaleY;

    public ScaleXY() {
        this(1f, 1f);
    }

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float getScaleY() {
        return scaleY;
    }

    @Override
    public String toString() {
        // The two factors are joined by a fixed decoded separator.
        return getScaleX() + StringCodec.decode(new byte[]{72}, 214) + getScaleY();
    }

    public float getScaleX() {
        return scaleX;
    }

    public boolean matches(float scaleX, float scaleY) {
        // The comparison uses exact float equality, so values that differ only by rounding do not
        // match, and NaN never matches.
        return this.scaleX == scaleX && this.scaleY == scaleY;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
