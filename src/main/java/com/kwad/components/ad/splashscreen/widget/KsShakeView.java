package com.kwad.components.ad.splashscreen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.animation.AnimatorUtils;

/**
 * The splash's shake icon: it wobbles while it waits for a shake, and plays one shake when the device is
 * shaken (the listener hears its end). Its style tells a plain shake (2) from a shake-and-slide icon.
 */
public class KsShakeView extends FrameLayout {
    private int iconStyle;
    @Nullable
    private Animator idleAnimator;
    @Nullable
    private Animator shakeAnimator;
    private final Runnable idleRepeat = new Runnable() {
        @Override
        public void run() {
            if (idleAnimator != null) {
                idleAnimator.start();
            }
        }
    };

    public KsShakeView(@NonNull Context context) {
        this(context, null);
    }

    public KsShakeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconStyle(int iconStyle) {
        this.iconStyle = iconStyle;
    }

    public int getIconStyle() {
        return iconStyle;
    }

    public void startIdleAnimation() {
        stopIdleAnimation();
        idleAnimator = AnimatorUtils.playSequence(this, null, 100L, 8f);
        idleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (idleAnimator == animation) {
                    postDelayed(idleRepeat, 1000L);
                }
            }
        });
        idleAnimator.start();
    }

    public void stopIdleAnimation() {
        Animator animator = idleAnimator;
        idleAnimator = null;
        removeCallbacks(idleRepeat);
        if (animator != null) {
            animator.cancel();
        }
    }

    public void playShakeAnimation(AnimatorListenerAdapter listener) {
        stopIdleAnimation();
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        shakeAnimator = AnimatorUtils.playSequence(this, null, 100L, 16f);
        shakeAnimator.addListener(listener);
        shakeAnimator.start();
    }
}
