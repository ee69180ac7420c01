/*
 * Builds one animator that drives a decoded property of the view from 0 to 1 over the configured
 * time. Before returning, it turns off child clipping on three levels of ancestors, so the view
 * needs a parent, grandparent and great-grandparent that are all ViewGroups. It then stores the
 * config's tag value on the view under a fixed key.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.StringDecoder;

/**
 * 裁剪动画
 */
public class ClipAnimation extends BaseAnimation {

    public ClipAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    @SuppressLint("ObjectAnimatorBinding")
    public List<ObjectAnimator> createAnimators() {
        // The lint suppression covers a property name that lint cannot match to a setter on View.
        // The tag key used below differs by one from those set by RtlAnimation and
        // ScaleAnimation2.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                view, 
                StringDecoder.decode(new byte[]{}, 55),
                new float[]{0, 1}
        ).setDuration((int) (config.getDuration() * 1000.0));
        
        // 设置父容器不裁剪子视图
        ((ViewGroup) view.getParent()).setClipChildren(false);
        ((ViewGroup) view.getParent().getParent()).setClipChildren(false);
        ((ViewGroup) view.getParent().getParent().getParent()).setClipChildren(false);
        
        // 设置标签
        view.setTag(2097610712, config.getTagValue());
        
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyCommonSettings(animator));
        return animators;
    }
}
