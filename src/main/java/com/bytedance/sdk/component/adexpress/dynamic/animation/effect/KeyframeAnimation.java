/*
 * Builds one animator that moves a decoded property through the values 0, k, 0, k, 0, where k is
 * the config's keyframe value.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;
import com.strings.text.codec.StringUnpacker;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键帧动画
 */
public class KeyframeAnimation extends BaseAnimation {

    public KeyframeAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    /**
     * ObjectAnimator spaces multiple values evenly over the duration, so with 1 s the peaks fall
     * at 250 ms and 750 ms and the value is back at 0 at 500 ms and at the end.
     */
    @Override
    public List<ObjectAnimator> createAnimators() {
        // 创建关键帧动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                view, 
                StringUnpacker.decode(new byte[]{}, 142),
                new float[]{0, config.getKeyframeValue(), 0, config.getKeyframeValue(), 0}
        ).setDuration((int) (config.getDuration() * 1000.0));
        
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyCommonSettings(animator));
        return animators;
    }
}
