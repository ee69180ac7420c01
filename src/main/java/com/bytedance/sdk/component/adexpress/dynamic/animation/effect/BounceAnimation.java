/*
 * Builds a single bounce-style ObjectAnimator for the view, choosing one of four variants by the
 * config's bounce type. Every variant animates from 0 toward the negated pixel form of the
 * configured bounce distance and then passes the animator through applyCommonSettings. The two
 * reset variants put translationY back to 0 when the animation ends. The linear-repeat variant
 * runs at half the configured time in reverse mode and doubles the repeat count stored on the
 * shared config.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.common.DisplayUtils;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;
import com.strings.text.codec.StringUnpacker;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.StringDecoder;

/**
 * 弹跳动画
 */
public class BounceAnimation extends BaseAnimation {

    public BounceAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        List<ObjectAnimator> animators = new ArrayList<>();
        
        // 根据类型选择不同的动画
        String bounceType = config.getBounceType();
        // Only three decoded values select a special variant; any other bounce type, null
        // included, falls through to addBounceReset.
        if (StringDecoder.decode(new byte[]{}, 209).equals(bounceType)) {
            addLinearRepeat(animators);
        } else if (StringDecoder.decode(new byte[]{}, 223).equals(bounceType)) {
            addBounce(animators);
        } else if (StringDecoder.decode(new byte[]{}, 175).equals(bounceType)) {
            addBounceResetAlt(animators);
        } else {
            addBounceReset(animators);
        }
        
        return animators;
    }

    /**
     * 添加重置动画
     */
    private void addBounceReset(List<ObjectAnimator> animators) {
        // The distance is converted from dp to pixels and negated, so the animation runs from 0
        // toward a negative value.
        float distance = -DisplayUtils.dpToPxFloat(
                AdExpressContext.getContext(), 
                config.getBounceDistance()
        );
        
        // The config duration is multiplied by 1000 to get the milliseconds setDuration expects,
        // for example 0.6 becomes 600 ms; the cast to int drops any fraction of a millisecond.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                view, 
                StringUnpacker.decode(new byte[]{}, 11),
                new float[]{0, distance}
        ).setDuration((int) (config.getDuration() * 1000.0));
        
        animator.setInterpolator(new BounceInterpolator());
        // When the animation ends, translationY is set back to 0 whatever end value the animated
        // property reached, so the view does not stay at the bounce offset.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        
        animators.add(applyCommonSettings(animator));
    }

    /**
     * 添加备用重置动画
     */
    private void addBounceResetAlt(List<ObjectAnimator> animators) {
        // Same as addBounceReset, including the reset of translationY on end, except that a
        // different decoded property name is animated.
        float distance = -DisplayUtils.dpToPxFloat(
                AdExpressContext.getContext(), 
                config.getBounceDistance()
        );
        
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                view, 
                StringUnpacker.decode(new byte[]{}, 32),
                new float[]{0, distance}
        ).setDuration((int) (config.getDuration() * 1000.0));
        
        animator.setInterpolator(new BounceInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        
        animators.add(applyCommonSettings(animator));
    }

    /**
     * 添加弹跳动画
     */
    private void addBounce(List<ObjectAnimator> animators) {
        float distance = -DisplayUtils.dpToPxFloat(
                AdExpressContext.getContext(), 
                config.getBounceDistance()
        );
        
        // Unlike the two reset variants, no listener is added, so the view keeps the end value
        // once the animation finishes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                view, 
                StringDecoder.decode(new byte[]{}, 54),
                new float[]{0, distance}
        ).setDuration((int) (config.getDuration() * 1000.0));
        
        animator.setInterpolator(new BounceInterpolator());
        animators.add(applyCommonSettings(animator));
    }

    /**
     * 添加线性重复动画
     */
    private void addLinearRepeat(List<ObjectAnimator> animators) {
        float distance = -DisplayUtils.dpToPxFloat(
                AdExpressContext.getContext(), 
                config.getBounceDistance()
        );
        
        // Each leg takes half the configured time, for example 0.8 s gives 800 ms and then 400 ms
        // per leg; the integer division drops an odd millisecond.
        int halfDuration = (int) (config.getDuration() * 1000.0) / 2;
        
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                view, 
                StringDecoder.decode(new byte[]{}, 109),
                new float[]{0, distance}
        ).setDuration(halfDuration);
        
        animator.setInterpolator(new LinearInterpolator());
        // In reverse mode each repeat plays the leg backwards, so the view swings out to the
        // distance and back instead of jumping back to 0.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // This changes the shared config object in place before applyCommonSettings is called, so
        // a repeat count of 3 becomes 6, and a second call with the same config would double it
        // again.
        config.setRepeatCount(config.getRepeatCount() * 2); // 增加重复次数
        
        animators.add(applyCommonSettings(animator));
    }
}
