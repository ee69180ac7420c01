/*
 * Builds a single animator that moves a view property from the configured start opacity to the end
 * opacity, both given as percentages, and passes it through BaseAnimation's common settings. The
 * view's alpha is set to the start value at once, so it shows that state before the animator runs.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;
import com.guard.text.codec.TextDecoder;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.StringDecoder;

/**
 * 透明度改变动画
 * 支持淡入和淡出效果
 */
public class AlphaAnimation2 extends BaseAnimation {

    public AlphaAnimation2(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // 将百分比转换为0-1的小数
        float start = config.getStartOpacity() / 100f;
        float end = config.getEndOpacity() / 100f;

        // When the direction equals the decoded value and the delay is not positive, start and end
        // swap, so 20 and 80 percent become a run from 0.8 down to 0.2; with a positive delay the
        // order is kept.
        if (StringDecoder.decode(new byte[]{}, 199).equals(config.getDirection())) {
            // 交换起始值和结束值
            if (config.getDelay() <= 0) {
                float temp = start;
                start = end;
                end = temp;
            }
        }

        // 设置初始alpha值
        view.setAlpha(start);

        // Duration in the config is in seconds, so 1.5 becomes 1500 ms; the int cast drops
        // fractions of a millisecond.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 118),
                start, end).setDuration((int) (config.getDuration() * 1000));

        final List<ObjectAnimator> animatorList = new ArrayList<>();
        animatorList.add(applyCommonSettings(animator));
        return animatorList;
    }
}
