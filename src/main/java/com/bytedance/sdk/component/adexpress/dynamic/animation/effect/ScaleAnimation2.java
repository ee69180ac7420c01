/*
 * Scales a view along both axes between 1 and the config's scale factors. The constructor turns
 * off clipping and padding clipping on the parent and on up to two more ancestors, so the scaled
 * view can draw outside them. createAnimators chooses which end is 1 from the transition mode,
 * tags the view and returns two animators with the same duration, one per axis.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;
import com.strings.text.codec.StringUnpacker;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.StringDecoder;

/**
 * 缩放动画
 */
public class ScaleAnimation2 extends BaseAnimation {

    /**
     * The parent is cast to ViewGroup, so it must be a ViewGroup or null; with no parent, no
     * clipping is changed.
     */
    public ScaleAnimation2(View view, AnimationConfig config) {
        super(view, config);
        
        // 设置父视图不裁剪子视图
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.setClipChildren(false);
            parent.setClipToPadding(false);
            
            ViewGroup grandParent = (ViewGroup) parent.getParent();
            // The grandparent is changed only if it is a DynamicBaseWidget, and the
            // great-grandparent only if both it and the grandparent are, so the walk stops at the
            // first ancestor of another type.
            if (grandParent != null && grandParent instanceof DynamicBaseWidget) {
                grandParent.setClipChildren(false);
                grandParent.setClipToPadding(false);
                
                ViewGroup greatGrandParent = (ViewGroup) grandParent.getParent();
                if (greatGrandParent != null && greatGrandParent instanceof DynamicBaseWidget) {
                    greatGrandParent.setClipChildren(false);
                    greatGrandParent.setClipToPadding(false);
                }
            }
        }
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // By default the scale runs from the config factors to 1; for example, with scaleX 0.5 the
        // view grows from half width to full width.
        float startScaleX = (float) config.getScaleX();
        float startScaleY = (float) config.getScaleY();
        float endScaleX = 1;
        float endScaleY = 1;
        
        String direction = config.getTransitionMode();
        
        // 根据动画方向设置起始和结束缩放值
        if (!StringDecoder.decode(new byte[]{}, 1).equals(direction) && 
            !StringDecoder.decode(new byte[]{}, 53).equals(direction)) {
            // For any mode other than the two decoded ones, null included, the ends are swapped,
            // so scaleX 0.5 instead shrinks the view from full width to half.
            endScaleX = startScaleX;
            endScaleY = startScaleY;
            startScaleX = 1;
            startScaleY = 1;
        }
        
        // 设置标签
        view.setTag(2097610710, config.getTagValue());
        
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(
                view, 
                StringUnpacker.decode(new byte[]{}, 4),
                new float[]{startScaleX, endScaleX}
        ).setDuration((int) (config.getDuration() * 1000.0));
        
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(
                view, 
                StringDecoder.decode(new byte[]{}, 230),
                new float[]{startScaleY, endScaleY}
        ).setDuration((int) (config.getDuration() * 1000.0));
        
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyCommonSettings(scaleXAnimator));
        animators.add(applyCommonSettings(scaleYAnimator));
        
        return animators;
    }
}
