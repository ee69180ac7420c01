package com.kwad.components.ad.splashscreen.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** The bubble of the splash's shake-and-slide hint: it pops up from nothing. */
public class KsSlidePopUpView extends FrameLayout {
    public KsSlidePopUpView(Context context) {
        this(context, null);
    }

    public KsSlidePopUpView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPopUpAnimation() {
        AnimatorSet popUp = new AnimatorSet();
        popUp.playTogether(ObjectAnimator.ofFloat(this, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, 0f, 1f));
        popUp.setDuration(300L);
        popUp.start();
    }
}
