/*
 * Builds two animators that share one duration. The first takes a view property from the layout
 * width down to 0, and the second takes another property from 0 to 1. Both get BaseAnimation's
 * common settings, and start launches them one right after the other in the same loop.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.StringDecoder;

/**
 * 滑入动画
 * 先将视图在 X 方向平移其布局宽度，再从该位置动画回到 0，同时播放 0 到 1 的第二个动画
 */
public class SlideInAnimation extends BaseAnimation {

    public SlideInAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // 计算动画起始位置
        float start;
        // Reads the width from the layout params, not the measured width, so the view must already
        // have layout params when the constructor runs. A width of 300 px starts the slide 300 px
        // to the right, and that offset is applied at once.
        start = view.getLayoutParams().width;
        view.setTranslationX(start);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 125),
                start, 0f).setDuration((int) (config.getDuration() * 1000));
        // Uses the same duration as the first animator, so both finish together.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 149),
                0f, 1f).setDuration((int) (config.getDuration() * 1000));

        final List<ObjectAnimator> animatorList = new ArrayList<>();
        animatorList.add(applyCommonSettings(animator));
        animatorList.add(applyCommonSettings(animator1));
        return animatorList;
    }
}
