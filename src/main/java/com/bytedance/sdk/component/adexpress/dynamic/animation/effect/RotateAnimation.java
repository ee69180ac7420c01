/*
 * Builds a single animator that runs a view property from 0 to 360 and passes it through
 * BaseAnimation's common settings.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;
import com.guard.text.codec.TextDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性值从 0 变化到 360 的动画
 */
public class RotateAnimation extends BaseAnimation {

    public RotateAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // With RESTART each cycle jumps back to 0, and with REVERSE it runs back from 360 to 0; a
        // duration of 2 seconds gives 2000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 31),
                0f, 360f).setDuration((int) (config.getDuration() * 1000));

        final List<ObjectAnimator> animatorList = new ArrayList<>();
        animatorList.add(applyCommonSettings(animator));
        return animatorList;
    }
}
