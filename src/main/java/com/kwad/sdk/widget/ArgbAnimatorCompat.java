package com.kwad.sdk.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

/** A colour animator: its values are ARGB colours between the given ones. */
public final class ArgbAnimatorCompat {
    private ArgbAnimatorCompat() {
    }

    public static ValueAnimator ofArgb(int... values) {
        ValueAnimator animator = ValueAnimator.ofInt(values);
        animator.setEvaluator(new ArgbEvaluator());
        return animator;
    }
}
