/*
 * Builds Android animators for a view: a six-step back-and-forth sequence, height and
 * vertical-offset tweens driven by update listeners, a single float property tween, and an alpha
 * fade that switches visibility at its edges. None of the methods start the animator they return,
 * so the caller decides when to call start and can combine or cancel them. Height changes go
 * through the view's layout params, so the view needs params already set before those methods run.
 */
package com.kwad.components.core.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.strings.runtime.decoder.StringDecoder;

import protect.strings.runtime.decoder.secondary.SecondaryStringDecoder;

public final class AnimatorUtils {

    /**
     * Chains six steps on one property of the view: a 300 ms hold, then 0 to distance, distance to
     * -distance, back to distance, to -distance again, and finally to 0, so the view ends where it
     * began. The middle three steps each take twice the duration; e.g. duration 100 gives
     * 300+100+200+200+200+100 = 1100 ms in total. Only the second and fourth steps use the
     * interpolator, and the rest keep the animator default.
     */
    public static Animator playSequence(View view, @Nullable Interpolator interpolator, long duration, float distance) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (interpolator == null) {
            // Fallback curve used when the caller passes null.
            interpolator = PathInterpolatorCompat.create(0.22f, 0.59f, 0.36f, 1.00f);
        }

        // holds the view unchanged before the sequence starts
        ObjectAnimator pauseAnim = ObjectAnimator.ofFloat(
                view, SecondaryStringDecoder.decode(new byte[]{}, 144), new float[]{1f, 1f});
        pauseAnim.setDuration(300);

        ObjectAnimator firstStep = ObjectAnimator.ofFloat(view, SecondaryStringDecoder.decode(new byte[]{}, 255),
                new float[]{0f, distance}).setDuration(duration);
        ObjectAnimator secondStep = ObjectAnimator.ofFloat(view, SecondaryStringDecoder.decode(new byte[]{}, 7), new float[]{distance, -distance})
                .setDuration(duration * 2);
        secondStep.setInterpolator(interpolator);

        ObjectAnimator thirdStep = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 182),
                new float[]{-distance, distance}).setDuration(duration * 2);
        ObjectAnimator fourthStep = ObjectAnimator.ofFloat(view, SecondaryStringDecoder.decode(new byte[]{}, 205),
                new float[]{distance, -distance}).setDuration(duration * 2);
        fourthStep.setInterpolator(interpolator);

        ObjectAnimator lastStep = ObjectAnimator.ofFloat(view, SecondaryStringDecoder.decode(new byte[]{}, 198),
                new float[]{-distance, 0f}).setDuration(duration);

        animatorSet.playSequentially(pauseAnim, firstStep, secondStep, thirdStep,
                fourthStep, lastStep);
        return animatorSet;
    }

    /**
     * Applies the start height at once, before any frame runs, and then writes each animated int
     * into the layout params. The end and cancel callbacks both force endHeight, so even a
     * cancelled animation leaves the view at its target size instead of part of the way there.
     */
    public static ValueAnimator animateHeight(View view, int startHeight, int endHeight) {
        setHeight(view, startHeight);
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                updateHeight(view, (Integer) valueAnimator.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                updateHeight(view, endHeight);
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                updateHeight(view, endHeight);
            }
        });
        return animator;
    }

    /**
     * The same params object is passed back through setLayoutParams so the view requests a new
     * layout, which changing the field alone would not do.
     */
    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void updateHeight(View view, int height) {
        setHeight(view, height);
    }

    /**
     * Tweens whole pixel values, so the offset moves in integer steps; e.g. 0 to 10 only ever sets
     * 0, 1, and so on up to 10, each cast to float.
     */
    public static ValueAnimator animateTranslationY(final View view, int startY, int endY) {
        final ValueAnimator animator = ObjectAnimator.ofInt(startY, endY);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                view.setTranslationY((float) animatedValue);
            }
        });
        return animator;
    }

    /**
     * Returns null for a null view. Otherwise it returns a 300 ms tween from "from" to "to" on the
     * property whose name the decoder returns, using the cubic curve built below.
     */
    public static Animator createFloatAnimator(View view, @Nullable Interpolator interpolator, float from, float to) {
        if (view == null) {
            return null;
        }

        Interpolator defaultInterpolator = PathInterpolatorCompat.create(
                0.00f, 0.00f, 0.58f, 1.00f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 188), new float[]{from, to});
        animator.setDuration(300);
        animator.setInterpolator(defaultInterpolator);
        return animator;
    }

    /**
     * Animates alpha from 0 to 1 for a fade-in or from 1 to 0 for a fade-out, over 300 ms.
     */
    public static ValueAnimator animateFade(final View view, final boolean isFadeIn) {
        ValueAnimator animator = ValueAnimator.ofFloat(isFadeIn ? 0f : 1f, isFadeIn ? 1f : 0f);
        animator.setInterpolator(PathInterpolatorCompat.create(
                0.45f, 0.00f, 0.6f, 1.00f));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = (float) valueAnimator.getAnimatedValue();
                view.setAlpha(animatedValue);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // On a fade-in, alpha is set to zero before the view is made visible, so the view does
            // not appear at full opacity on the first frame.
            @Override
            public final void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (isFadeIn) {
                    view.setAlpha(0f);
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isFadeIn) {
                    view.setAlpha(0f);
                    view.setVisibility(View.GONE);
                }
            }
        });
        return animator;
    }

}
