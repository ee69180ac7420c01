/*
 * Drives a looping swap between two buttons found under a given root view: the start button fades,
 * the action button grows to the container's size, holds, fades, and then the start button grows
 * back. startAnimation measures the container, builds one AnimatorSet on first use and starts it.
 * An end listener then posts a restart 1600 ms later unless the cancelled flag is set.
 * cancelAnimation and release stop the set and drop any pending restart, while markCancelled only
 * sets the flag, so the current pass finishes but does not repeat. The views must be laid out
 * before startAnimation, because a zero container size makes it return early.
 */
package com.kwad.components.ad.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.strings.decode.core.StringDecoder;
import com.kwad.components.ad.widget.tailframe.appbar.SimpleAnimatorListener;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.utils.ThreadUtils;

import encoded.strings.decode.core.secondary.SecondaryStringDecoder;

public final class InstallButtonAnimator {
    /**
     * Only measured, never animated: its width and height are the target size of both size
     * animations.
     */
    private View container;
    private View rootView;
    private Button actionButton;
    private Button startButton;
    /**
     * Created lazily by the end listener and then reused, so removeCallbacks in cancelAnimation
     * gets the same instance that was posted.
     */
    private Runnable endRunnable;

    /**
     * Read by the end listener to stop the loop, and set back to false at the end of each
     * startAnimation call.
     */
    private boolean cancelled = false;
    /**
     * Built once by startAnimation and kept, so later calls reuse the same set and its listeners.
     */
    @Nullable
    private Animator animator;

    /**
     * Animates the named float property of target from 1 to 0 on an ease-out curve (control points
     * 0,0 and 0.58,1), so the change slows as it nears 0.
     */
    private static Animator createAlphaAnimator(View target, long animationDuration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, 135), 1f, 0f);
        animator.setDuration(animationDuration);
        animator.setInterpolator(PathInterpolatorCompat.create(0, 0, 0.58f, 1));
        return animator;
    }

    /**
     * Looks up both buttons and their container under rootView once, from the constructor, so
     * these ids must be present in that layout.
     */
    private void initView() {
        actionButton =
                rootView.findViewById(R.id.ksad_reward_apk_info_install_action);
        startButton =
                rootView.findViewById(R.id.ksad_reward_apk_info_install_start);
        container =
                rootView.findViewById(R.id.ksad_reward_apk_info_install_container);
    }

    public InstallButtonAnimator(View target) {
        rootView = target;
        initView();
    }

    public final void startAnimation() {
        LogManager.debug(SecondaryStringDecoder.decode(new byte[]{}, 34), SecondaryStringDecoder.decode(new byte[]{}, 184));
        // Width and height come from the container: a 300x100 container makes each size step grow
        // a button to 300x100, a ratio of 3.
        final int actionButtonHeight = container.getHeight();
        final int actionButtonWidth = container.getWidth();
        // A zero size means the container has not been measured yet; returning here leaves
        // animator null, so a later call can build it with real sizes.
        if (actionButtonHeight == 0 || actionButtonWidth == 0) {
            return;
        }
        if (animator == null) {
            // 1600 ms is the action button's hold time and 200 ms the length of each fade or grow
            // step, giving 200+200+1600+200+200 = 2400 ms per pass.
            animator = createInstallAnimator(startButton, actionButton, actionButtonWidth, actionButtonHeight, 1600, 200);
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    // Cancelling a running set also ends it, so this check keeps the loop from
                    // re-arming after markCancelled or cancelAnimation.
                    if (cancelled) {
                        return;
                    }
                    if (endRunnable == null) {
                        endRunnable = new Runnable() {
                            @Override
                            public final void run() {
                                animation.start();
                            }
                        };
                    }
                    // Restarts the whole set 1600 ms after it ends, so the pause between passes
                    // matches the hold time.
                    ThreadUtils.postDelayed(endRunnable, null, 1600L);
                }
            });
        }
        LogManager.debug(StringDecoder.decode(new byte[]{}, 161), SecondaryStringDecoder.decode(new byte[]{}, 224) + animator.isStarted());
        // Skipping start while the set is running keeps repeated calls from restarting a pass
        // midway.
        if (!animator.isStarted()) {
            LogManager.debug(StringDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 12));
            animator.start();
        }
        // Cleared after starting, so an earlier markCancelled no longer blocks the loop.
        cancelled = false;
    }

    /**
     * Plays five steps one after another on the same two views; endValue is the width and
     * buttonHeight the height that both buttons grow to.
     */
    private static Animator createInstallAnimator(final View startView, final View actionView, final int endValue, final int buttonHeight, long actionStayTime, long animationTime) {
        AnimatorSet set = new AnimatorSet();
        Animator button2Alpha = createAlphaAnimator(startView, animationTime);
        Animator actionButton1SizeAnimator = createSizeAnimator(actionView, endValue, buttonHeight, animationTime);
        actionButton1SizeAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Sets the start button's alpha back to 1 and collapses it to 0x0, so it is hidden
                // by size rather than by alpha until the last step grows it back.
                startView.setAlpha(1);

                ViewGroup.LayoutParams layoutParams = startView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = 0;
                    layoutParams.height = 0;
                    startView.setLayoutParams(layoutParams);
                }
            }
        });
        // Runs from 1 to 1, so nothing changes on screen; it only holds the action button for
        // actionStayTime before it fades.
        Animator actionButton1AlphaAnimator = ObjectAnimator.ofFloat(actionView, SecondaryStringDecoder.decode(new byte[]{}, 229), 1f, 1f);
        actionButton1AlphaAnimator.setDuration(actionStayTime);
        Animator actionButton2AlphaAnimator = createAlphaAnimator(actionView, animationTime);
        // The final step grows the start button from 0 back to full size, which returns the views
        // to how the pass began.
        Animator actionButton2ToRestoreAnimator = createSizeAnimator(startView, endValue, buttonHeight, animationTime);
        // playSequentially starts each animator when the one before it ends.
        set.playSequentially(button2Alpha, actionButton1SizeAnimator, actionButton1AlphaAnimator, actionButton2AlphaAnimator, actionButton2ToRestoreAnimator);
        return set;
    }

    // Grows the view from zero to the given height, keeping the width ratio and scaling the text size along.
    private static Animator createSizeAnimator(final View target, final float endValue, final float buttonHeight, long animationTime) {
        // Width follows height by this ratio: with endValue 300 and buttonHeight 100, a frame at
        // height 50 gives width 150.
        final float ratio = endValue / buttonHeight;
        ValueAnimator animator = ValueAnimator.ofFloat(0, buttonHeight);
        animator.setDuration(animationTime);
        animator.setInterpolator(PathInterpolatorCompat.create(0, 0, 0.58f, 1));
        // Full text size at full height, read once when the animator is built.
        final float textSize = target.getResources().getDimension(R.dimen.ksad_reward_apk_info_card_actionbar_text_size);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                float floatValue = (float) animation.getAnimatedValue();
                float width = ratio * floatValue;
                // Guards the division, so a height of 0 leaves the text size unchanged; with
                // height 100, frame value 25 and base size 40 px, the text becomes 10 px.
                if (buttonHeight != 0) {
                    float integerTextSize = floatValue / buttonHeight * textSize;
                    if (target instanceof TextView) {
                        ((TextView) target).setTextSize(TypedValue.COMPLEX_UNIT_PX, integerTextSize);
                    }
                }
                // A view without layout params is not resized, though its text still scales.
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                if (layoutParams != null) {
                    // Both sizes are truncated to whole pixels on every frame.
                    layoutParams.height = (int) floatValue;
                    layoutParams.width = (int) width;
                    target.setLayoutParams(layoutParams);
                }
            }
        });
        return animator;
    }

    public final void release() {
        cancelAnimation();
    }

    public final void cancelAnimation() {
        if (animator != null) {
            // Cancelling can run the end listener while it is still attached and post endRunnable;
            // the removeCallbacks below drops that restart as well.
            animator.cancel();
            animator.removeAllListeners();
            cancelled = true;
        }
        if (endRunnable != null) {
            ThreadUtils.removeCallbacks(endRunnable);
            endRunnable = null;
        }
    }

    /**
     * Lets the current pass finish but stops the end listener from scheduling the next one; a
     * later startAnimation clears the flag again.
     */
    public final void markCancelled() {
        cancelled = true;
    }
}
