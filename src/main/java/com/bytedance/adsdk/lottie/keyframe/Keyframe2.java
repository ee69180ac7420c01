/*
 * Holds one animation keyframe: start and end values, optional easing (either one interpolator or
 * separate x and y ones), and a start frame with an optional end frame. Progress values express
 * the keyframe's frames as fractions of the composition's duration, measured from its start frame.
 * Progress values and unboxed numbers are computed lazily and cached, with sentinel numbers
 * marking entries not yet computed. Without a composition, a keyframe covers progress 0 to 1.
 */
package com.bytedance.adsdk.lottie.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;
import com.bytedance.component.sdk.annotation.FloatRange;
import com.text.codec.util.StringCodec;

import app.text.crypto.string.decoder.StringDecoder;

public class Keyframe2<T> {
    private final LottieComposition composition;
    public final T startValue;
    /**
     * endValue and endFrame can be reassigned, but the int, float and progress caches keep the
     * values from their first computation.
     */
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    public Float endFrame;
    /**
     * These sentinel numbers mean "not computed yet"; a real value equal to one of them is simply
     * recomputed on each call.
     */
    private float startFloatCache = -3987645.8f;
    private float endFloatCache = -3987645.8f;
    private int startIntCache = 784923401;
    private int endIntCache = 784923401;
    /**
     * Float.MIN_VALUE is the smallest positive float, not a negative number, and here it marks an
     * unset progress.
     */
    private float startProgressCache = Float.MIN_VALUE;
    private float endProgressCache = Float.MIN_VALUE;
    public PointF startPoint = null;
    public PointF endPoint = null;

    public Keyframe2(LottieComposition composition, T startValue, T endValue, Interpolator interpolator,
                     float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe2(LottieComposition composition, T startValue, T endValue,
                     Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * True only when all three interpolators are null.
     */
    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    public Keyframe2(LottieComposition composition, T startValue, T endValue,
                     Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Without a composition, progress runs from 0 to 1, so this keyframe holds one value across
     * the whole animation.
     */
    public Keyframe2(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    private Keyframe2(T startValue, T endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * The new keyframe takes nothing from this one: it has no composition, no interpolators and
     * the widest frame range.
     */
    public Keyframe2<T> createKeyframe(T start, T end) {
        return new Keyframe2<>(start, end);
    }

    public int getStartIntValue() {
        if (startIntCache == 784923401) {
            // The cast unboxes the value; a startValue that is not an Integer throws
            // ClassCastException, and a null one throws NullPointerException.
            startIntCache = (Integer) startValue;
        }
        return startIntCache;
    }

    public float getStartFloatValue() {
        if (startFloatCache == -3987645.8f) {
            startFloatCache = (Float) startValue;
        }
        return startFloatCache;
    }

    public int getEndIntValue() {
        if (endIntCache == 784923401) {
            endIntCache = (Integer) endValue;
        }
        return endIntCache;
    }

    public float getEndFloatValue() {
        if (endFloatCache == -3987645.8f) {
            endFloatCache = (Float) endValue;
        }
        return endFloatCache;
    }

    /**
     * Example: a composition starting at frame 0 with 100 duration frames and startFrame 25 gives
     * 0.25.
     */
    public float getStartProgress() {
        if (composition == null) {
            return 0;
        }
        if (startProgressCache == Float.MIN_VALUE) {
            startProgressCache = (startFrame - composition.getStartFrame())
                    / composition.getDurationFrames();
        }
        return startProgressCache;
    }

    /**
     * Continuing the example, endFrame 75 gives 0.25 + (75 - 25) / 100 = 0.75; a null endFrame
     * gives 1.
     */
    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgressCache == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgressCache = 1f;
            } else {
                float startProgress = getStartProgress();
                float endFrameProgress = (endFrame - startFrame)
                        / composition.getDurationFrames();
                endProgressCache = startProgress + endFrameProgress;
            }
        }
        return endProgressCache;
    }

    /**
     * The range is half-open: a progress equal to the end progress falls outside this keyframe.
     */
    public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    @Override
    public String toString() {
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 54))
                .append(startValue)
                .append(StringDecoder.decode(new byte[]{}, 63))
                .append(endValue)
                .append(StringDecoder.decode(new byte[]{}, 171))
                .append(startFrame)
                .append(StringCodec.decode(new byte[]{}, 186))
                .append(endFrame)
                .append(StringDecoder.decode(new byte[]{}, 250))
                .append(interpolator)
                .append('}').toString();
    }
}
