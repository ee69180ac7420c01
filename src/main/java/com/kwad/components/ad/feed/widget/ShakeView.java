/*
 * Runs a three-phase animation on a background view and an icon inflated from a layout: an appear
 * phase, a sequence on the icon built by AnimatorUtils, then a disappear phase, played in order.
 * startShake posts the build to the icon's message queue. If either view has no size, it reports
 * the end to the caller's listener with a null animator. When the appear phase starts, it makes
 * each view visible and clickable and attaches a GestureHelper with whatever listener
 * setOnViewEventListener stored by then. The disappear phase leaves both views GONE.
 */
package com.kwad.components.ad.feed.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.protect.strings.core.StringDecoder;
import com.kwad.components.core.animation.AnimatorUtils;
import com.kwad.sdk.R;
import com.kwad.sdk.context.ContextUtils;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.widget.ClickCallback;
import com.kwad.sdk.widget.GestureHelper;

public final class ShakeView extends FrameLayout {
    /**
     * Handed to the GestureHelper created when the appear phase starts, and null if never set.
     */
    private ClickCallback viewEventListener;

    private View shakeBg;
    private ImageView shakeIcon;

    /**
     * Holds the sequence currently running and is replaced on each startShake. It is null until
     * the posted task runs, or when the views had no size.
     */
    @Nullable
    private Animator shakeAnimator;

    public ShakeView(@NonNull Context context) {
        this(context, null);
    }

    private ShakeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
    }

    private ShakeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        init(context);
    }

    private void init(Context context) {
        ContextUtils.inflate(context, R.layout.ksad_feed_shake, this);
        // Only the inner views become clickable, and only once their appear phase starts.
        setClickable(false);

        shakeBg = findViewById(R.id.ksad_feed_shake_bg);
        shakeIcon = (ImageView) findViewById(R.id.ksad_feed_shake_icon);
    }

    public final void setOnViewEventListener(ClickCallback listener) {
        viewEventListener = listener;
    }

    // post 到 view 的消息队列后再创建动画，view 尺寸为 0 时直接回调结束
    @MainThread
    public final void startShake(final AnimatorListenerAdapter listener) {
        // Cancelling a started animator also fires its listeners' end callbacks, so the previous
        // caller's listener is told it ended before a new sequence is queued.
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
            shakeAnimator = null;
        }
        Task shakeTask = new Task() {
            @Override
            public void doTask() {
                shakeAnimator = buildShakeSequence();
                if (shakeAnimator != null) {
                    shakeAnimator.addListener(listener);
                    shakeAnimator.start();
                } else {
                    // No sequence could be built, but the caller is still told it ended, so the
                    // listener must accept a null animator.
                    listener.onAnimationEnd(null);
                }
            }
        };

        // The task runs in a later main-thread message, not inside this call.
        shakeIcon.post(shakeTask);
    }

    private Animator buildShakeSequence() {
        // A sum of zero means both sides are 0, since sizes are never negative, so a 0x40 view
        // passes this check.
        if (shakeBg == null || shakeIcon == null
                || shakeBg.getWidth() + shakeBg.getHeight() == 0 || shakeIcon.getWidth() + shakeIcon.getHeight() == 0) {
            return null;
        }

        // The phases run one after another: appear (500ms), the icon sequence, then disappear
        // (500ms).
        Animator appearAnimator = createAppearAnimator();
        Animator vibrateAnimator = createBounceAnimator(shakeIcon, 100L, 16F);
        Animator disappearAnimator = createDisappearAnimator();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(appearAnimator, vibrateAnimator, disappearAnimator);
        return animatorSet;
    }

    private Animator createAppearAnimator() {
        Animator bgAppearAnimator = createShowAnimator(shakeBg, DisplayUtils.dip2px(getContext(), 128.0F));
        Animator iconAppearAnimator = createShowAnimator(shakeIcon, DisplayUtils.dip2px(getContext(), 71.11F));
        AnimatorSet appearAnimatorSet = new AnimatorSet();
        // This duration overrides the 500ms already set on each child set, and both views appear
        // in parallel.
        appearAnimatorSet.setDuration(500L);
        appearAnimatorSet.playTogether(bgAppearAnimator, iconAppearAnimator);
        return appearAnimatorSet;
    }

    private Animator createDisappearAnimator() {
        Animator bgDisappearAnim = createHideAnimator(shakeBg);
        Animator iconDisappearAnim = createHideAnimator(shakeIcon);

        AnimatorSet disappearAnimatorSet = new AnimatorSet();
        disappearAnimatorSet.setDuration(500L);
        disappearAnimatorSet.playTogether(bgDisappearAnim, iconDisappearAnim);
        return disappearAnimatorSet;
    }

    private Animator createShowAnimator(View view, int bgDiameter) {
        if (view == null) {
            return null;
        }
        // Centres the pivot for the properties animated below.
        view.setPivotX(view.getWidth() / 2.0F);
        view.setPivotY(view.getHeight() / 2.0F);
        float maxIncNum = Math.min(view.getHeight(), view.getWidth());
        // The start value is the target diameter over the view's shorter side. For a 128dp
        // background at density 2 (256px) on a 64x80px view it is 4.0, animating down to 1.
        float incFromH = bgDiameter / maxIncNum;
        float incToH = 1;
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 113), incFromH, incToH);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 66), incFromH, incToH);
        ObjectAnimator thirdAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 223), 0F, 1F);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(firstAnimator, secondAnimator, thirdAnimator);
        animatorSet.setDuration(500L);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
                view.setClickable(true);
                // Reads viewEventListener when this phase starts, not when startShake was called,
                // and the helper object is not stored.
                new GestureHelper(view.getContext(), view, viewEventListener);

            }
        });
        return animatorSet;
    }

    private Animator createHideAnimator(View view) {
        if (view == null) {
            return null;
        }
        ObjectAnimator propertyAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 129), 1F, 0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(propertyAnimator);
        animatorSet.setDuration(500L);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Both views end GONE, so they take no layout space after the shake.
                view.setVisibility(View.GONE);
            }
        });
        return animatorSet;
    }

    private Animator createBounceAnimator(View view, long duration, float px) {
        if (view == null) {
            return null;
        }
        Interpolator interpolator = PathInterpolatorCompat
                .create(0.22F, 0.59F, 0.36F, 1F);

        // The pivot is set on shakeIcon at the given view's bottom-right corner, and the only
        // caller passes shakeIcon itself.
        shakeIcon.setPivotX(view.getWidth());
        shakeIcon.setPivotY(view.getHeight());
        // Three AnimatorUtils sequences with identical arguments are played back to back.
        Animator rotateLeftAnimator = AnimatorUtils.playSequence(view, interpolator, 100L, 16F);
        Animator rotateRightAnimator = AnimatorUtils.playSequence(view, interpolator, 100L, 16F);
        Animator oriRotateAnimator = AnimatorUtils.playSequence(view, interpolator, 100L, 16F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(rotateLeftAnimator, rotateRightAnimator, oriRotateAnimator);
        return animatorSet;
    }
}
