package com.kwad.components.ad.splashscreen.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** The border around the splash's button: it spreads out and fades once. */
public class KsButtonBorderSpreadView extends View {
    public KsButtonBorderSpreadView(Context context) {
        this(context, null);
    }

    public KsButtonBorderSpreadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startSpreadAnimation() {
        AnimatorSet spread = new AnimatorSet();
        spread.playTogether(ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.2f),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.2f),
                ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f));
        spread.setDuration(800L);
        spread.start();
    }
}
