/*
 * Builds one animator over a decoded property whose direction depends on layout direction: 0 to 1
 * normally, 1 to 0 when the view's context is right to left. Before that, it stores the config's
 * tag value on the view under a fixed key.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.bytedance.sdk.component.adexpress.common.DisplayUtils;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.StringDecoder;

/**
 * RTL（从右到左）布局动画
 */
public class RtlAnimation extends BaseAnimation {

    public RtlAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    @SuppressLint("ObjectAnimatorBinding")
    public List<ObjectAnimator> createAnimators() {
        // 设置标签
        view.setTag(2097610711, config.getTagValue());
        
        // 根据布局方向设置起始和结束值
        int startValue = 0;
        // These are ints, but they are passed to ofFloat and widened to float, so the animated
        // values are 0.0 and 1.0.
        int endValue = 1;
        
        // In a right-to-left context the range is swapped to 1 then 0, so the effect plays in
        // mirror order.
        if (view != null && DisplayUtils.isRtl(view.getContext())) {
            startValue = 1;
            endValue = 0;
        }
        
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                view,
                StringDecoder.decode(new byte[]{}, 162),
                new float[]{startValue, endValue}
        ).setDuration((int) (config.getDuration() * 1000.0));
        
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyCommonSettings(animator));
        return animators;
    }
}
