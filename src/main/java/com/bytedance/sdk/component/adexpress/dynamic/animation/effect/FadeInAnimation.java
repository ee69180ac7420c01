/*
 * Builds one animator that takes a view property from 0 to 1 over the configured duration, with
 * BaseAnimation's common settings applied.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;
import com.guard.text.codec.TextDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性值从 0 变化到 1 的动画
 */
public class FadeInAnimation extends BaseAnimation {

    public FadeInAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        // Stores the config's tag value on the view under a fixed key before the animator is
        // built.
        view.setTag(2097610709, config.getTagValue());
        // The property name is decoded at runtime; the SuppressLint annotation silences the lint
        // check that cannot resolve it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 177),
                0f, 1f).setDuration((int) (config.getDuration() * 1000));
        final List<ObjectAnimator> animatorList = new ArrayList<>();
        animatorList.add(applyCommonSettings(animator));
        return animatorList;
    }
}
