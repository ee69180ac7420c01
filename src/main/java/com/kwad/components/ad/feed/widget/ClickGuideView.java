/*
 * Plays a repeating tap-guide animation on three images inflated from a layout: a hand and two
 * circles. startAnimation2 builds fresh animators and starts the hand's move phase. When that
 * ends, both circles flash, fading out while scaling up about their centres, as the hand runs its
 * mirrored return. Each end of the return phase bumps count and restarts the move until count
 * reaches 5. count is never reset, so the first call gets five cycles and later calls on the same
 * view get one each.
 */
package com.kwad.components.ad.feed.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.protect.strings.core.StringDecoder;
import com.kwad.sdk.R;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.context.ContextUtils;

import obfuscated.text.support.internal.codec.TextDecoder;

public final class ClickGuideView extends FrameLayout {

    private ImageView insideCircle;
    private ImageView outsideCircle;
    private ImageView handView;

    private Animator handMoveAnimator; // 原（非圆形） view 的动画
    /**
     * Started from handMoveAnimator's end listener, and its own end listener decides whether to
     * loop again.
     */
    private Animator handReturnAnimator;
    private Animation insideCircleAnimation;
    private Animation outsideCircleAnimation;

    /**
     * Counts completed return phases across all calls on this view and is compared against 5 in
     * the return listener.
     */
    private int count = 0;
    public ClickGuideView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Both chained constructors are private and pass null attrs down, so the view can only be
     * built in code and never sees XML attributes.
     */
    private ClickGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
    }

    private ClickGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        initViews(context);
    }

    private void initViews(Context context) {
        ContextUtils.inflate(context, R.layout.ksad_promote_ad_click, this);

        insideCircle = (ImageView) findViewById(R.id.ksad_inside_circle);
        outsideCircle = (ImageView) findViewById(R.id.ksad_outside_circle);
        handView = (ImageView) findViewById(R.id.ksad_hand);
    }

    /**
     * Every field stays null until the first startAnimation2 runs initAnimators, so each cancel is
     * guarded.
     */
    public final void cancelAnimations() {
        if (handMoveAnimator != null) {
            handMoveAnimator.cancel();
        }
        if (handReturnAnimator != null) {
            handReturnAnimator.cancel();
        }
        if (insideCircleAnimation != null) {
            insideCircleAnimation.cancel();
        }
        if (outsideCircleAnimation != null) {
            outsideCircleAnimation.cancel();
        }
    }

    /**
     * All four animators and their listeners are rebuilt on every call before the move phase
     * starts.
     */
    public final void startAnimation2() {
        initAnimators();

        handMoveAnimator.start();
    }

    private void initAnimators() {
        handMoveAnimator = createHandMoveAnimator(handView);
        handReturnAnimator = createHandReturnAnimator(handView);
        // Scale targets are passed in pixels and divided by 10dp inside, giving about 3.4 for the
        // inner circle (34/10) and 5 for the outer (50/10). Their start alphas are 0.45 and 0.5.
        insideCircleAnimation = createCircleAnimation(
                insideCircle, 0.45F, DisplayUtils.dip2px(getContext(), 34.0F));
        outsideCircleAnimation = createCircleAnimation(
                outsideCircle, 0.5F, DisplayUtils.dip2px(getContext(), 50.0F));

        handMoveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The circles start at the same moment as the return phase, not after it.
                insideCircle.startAnimation(insideCircleAnimation);
                outsideCircle.startAnimation(outsideCircleAnimation);
                handReturnAnimator.start();
            }
        });
        handReturnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                count ++;
                // With count starting at 0, the fifth completed return stops the loop.
                if (count >= 5) return;
                handMoveAnimator.start();
            }
        });
    }

    private Animation createCircleAnimation(final View view, float startAlpha, int endScale) {
        // Example: at density 2, maxIncNum is 20px and the inner circle's endScale is 68px, so X
        // and Y scale from 1 to 3.4.
        float maxIncNum = DisplayUtils.dip2px(getContext(), 10.0F);
        float incFrom = endScale;
        float incTo = endScale;
        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, 0);
        ScaleAnimation circleScaleAnimation =
                new ScaleAnimation(1f, incFrom / maxIncNum, 1f, incTo / maxIncNum,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // The true argument makes both children share the set's interpolator, and the 200ms
        // duration applies to both.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(alphaAnimation);
        set.addAnimation(circleScaleAnimation);

        set.setDuration(200L);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The circle is shown only while its flash runs, then hidden again while keeping
                // its layout space.
                view.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return set;
    }

    /**
     * Animates three hand properties together for 250ms. One goes from 0 to -10 in raw units, and
     * the other two go from 0 to -9.5dp converted to pixels.
     */
    private Animator createHandMoveAnimator(View view) {
        ObjectAnimator firstAnimator =
                ObjectAnimator.ofFloat(view, TextDecoder.decodeText(new byte[]{}, 58), 0, -10);
        ObjectAnimator secondAnimator =
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 174), 0,
                        -DisplayUtils.dip2px(getContext(), 9.5f));

        ObjectAnimator thirdAnimator =
                ObjectAnimator.ofFloat(view, TextDecoder.decodeText(new byte[]{}, 48), 0,
                        -DisplayUtils.dip2px(getContext(), 9.5f));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(250L);
        animatorSet.playTogether(firstAnimator, secondAnimator, thirdAnimator);
        return animatorSet;
    }

    /**
     * Each of its three properties starts from -10 or -9.5dp and ends at 0, mirroring the move
     * animator's values over the same 250ms.
     */
    private Animator createHandReturnAnimator(View view) {
        ObjectAnimator firstAnimator =
                ObjectAnimator.ofFloat(view, TextDecoder.decodeText(new byte[]{}, 151), -10, 0);
        ObjectAnimator secondAnimator =
                ObjectAnimator.ofFloat(view, TextDecoder.decodeText(new byte[]{}, 139), -DisplayUtils.dip2px(getContext(), 9.5f), 0);

        ObjectAnimator thirdAnimator =
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 95), -DisplayUtils.dip2px(getContext(), 9.5f), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(250L);
        animatorSet.playTogether(firstAnimator, secondAnimator, thirdAnimator);
        return animatorSet;
    }


}
