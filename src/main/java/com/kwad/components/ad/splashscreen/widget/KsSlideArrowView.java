package com.kwad.components.ad.splashscreen.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** An arrow of the splash's slide hint: it fades in and moves up once, after its delay. */
public class KsSlideArrowView extends View {
    private long animationDelayTime;

    public KsSlideArrowView(Context context) {
        this(context, null);
    }

    public KsSlideArrowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationDelayTime(long delay) {
        animationDelayTime = delay;
    }

    public void startArrowAnimation() {
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);
        fade.setStartDelay(animationDelayTime);
        fade.setDuration(500L);
        fade.start();
        ObjectAnimator rise = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getHeight() / 2f, 0f);
        rise.setStartDelay(animationDelayTime);
        rise.setDuration(500L);
        rise.start();
    }
}
