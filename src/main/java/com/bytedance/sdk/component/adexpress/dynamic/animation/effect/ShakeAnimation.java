/*
 * Builds one animator that moves a view property through five keyframes, 0, +20dp, 0, -20dp and 0,
 * so within each cycle the view swings to one side, then to the other, and ends where it began.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.common.DisplayUtils;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.StringDecoder;

/**
 * 抖动效果动画
 * 在 0、+20dp、0、-20dp、0 之间往返
 */
public class ShakeAnimation extends BaseAnimation {
    public ShakeAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // The 20dp offset is turned into pixels with the app context, so the swing scales with
        // screen density: at a density of 2 it is 40 px each way. The five keyframes are spaced
        // evenly over the duration.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 14),
                0f, DisplayUtils.dpToPxFloat(AdExpressContext.getContext(), 20f), 0f, -DisplayUtils.dpToPxFloat(AdExpressContext.getContext(), 20f), 0f).setDuration((int) (config.getDuration() * 1000));
        final List<ObjectAnimator> animatorList = new ArrayList<>();
        animatorList.add(applyCommonSettings(animator));
        return animatorList;
    }
}
