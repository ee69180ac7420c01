/*
 * Builds one animator that drives a decoded property of the view from 0 to 1 over the configured
 * time. When the view is an ImageView inside a DynamicImageView, the wrapper is animated instead,
 * and clipping is switched on for it and its parent. This keeps the effect inside their bounds,
 * the opposite of the other effects, which turn clipping off.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageView;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;
import com.strings.text.codec.StringUnpacker;

import java.util.ArrayList;
import java.util.List;

/**
 * 图像裁剪动画
 */
public class ImageClipAnimation extends BaseAnimation {

    public ImageClipAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // 如果view是ImageView且父容器是DynamicImageView，使用父容器
        if (view instanceof ImageView && view.getParent() instanceof DynamicImageView) {
            // The inherited view field is reassigned, so the animator below targets the wrapper;
            // the wrapper's parent is cast to ViewGroup without a null check.
            view = (View) view.getParent();
            ((ViewGroup) view).setClipChildren(true);
            ((ViewGroup) view.getParent()).setClipChildren(true);
        }
        
        // Duration is the config value times 1000 in milliseconds; applyCommonSettings is applied
        // before the animator is returned in a one-element list.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                view, 
                StringUnpacker.decode(new byte[]{}, 34),
                new float[]{0, 1}
        ).setDuration((int) (config.getDuration() * 1000.0));
        
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyCommonSettings(animator));
        return animators;
    }
}
