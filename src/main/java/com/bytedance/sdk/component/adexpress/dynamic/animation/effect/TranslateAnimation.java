/*
 * Moves a view along both axes between an offset taken from the config in dp and its resting
 * position. By default it runs from the offset to 0, and one decoded transition mode reverses this
 * to run from 0 to the offset. In a right-to-left context the horizontal values are mirrored. The
 * view is placed at the start position at once, and then one animator per axis is returned, each
 * with the configured duration and common settings.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.common.DisplayUtils;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;
import com.strings.text.codec.StringUnpacker;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.StringDecoder;

/**
 * 位移动画
 */
public class TranslateAnimation extends BaseAnimation {

    public TranslateAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // 获取起始和结束位置
        float startX = DisplayUtils.dpToPxFloat(AdExpressContext.getContext(), config.getOffsetX());
        // Both offsets are converted from dp to pixels before any swap or mirroring, so all later
        // values are in pixels.
        float startY = DisplayUtils.dpToPxFloat(AdExpressContext.getContext(), config.getOffsetY());
        float endX = 0;
        float endY = 0;
        
        // 根据动画方向调整起始和结束位置
        if (StringUnpacker.decode(new byte[]{}, 134).equals(config.getTransitionMode())) {
            // Only this decoded mode swaps the ends; any other mode, null included, keeps offset
            // to 0.
            endX = startX;
            endY = startY;
            startX = 0;
            startY = 0;
        }
        
        // 处理RTL布局的情况
        if (DisplayUtils.isRtl(view.getContext())) {
            // Only the horizontal values are negated: a start of 30 px to 0 becomes -30 px to 0,
            // while the vertical values stay as they are.
            startX = -startX;
            endX = -endX;
        }
        
        // 设置初始位置
        view.setTranslationX(startX);
        // The view is moved to its start position right away, so it does not show at its resting
        // place before the animators begin.
        view.setTranslationY(startY);
        
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(
                view,
                StringUnpacker.decode(new byte[]{}, 126),
                new float[]{startX, endX}
        ).setDuration((int) (config.getDuration() * 1000.0));
        
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(
                view,
                StringDecoder.decode(new byte[]{}, 242),
                new float[]{startY, endY}
        ).setDuration((int) (config.getDuration() * 1000.0));
        
        // 应用通用设置并返回动画列表
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyCommonSettings(translateXAnimator));
        animators.add(applyCommonSettings(translateYAnimator));
        
        return animators;
    }
}
