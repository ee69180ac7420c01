/*
 * Reveals a view by fading it in while an int animator grows a height or width from 0 to the size
 * given in its layout params. An ImageView inside a DynamicBaseWidget is swapped for that parent
 * first, and every later step works on the swapped view. The inner HeightHolder is the target of
 * the size animator, and in one direction mode it applies each value as opposite translations of
 * the view and its children rather than a layout change. The stored height is shared with the
 * holder through the static accessors.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;
import com.strings.text.codec.StringUnpacker;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.StringDecoder;

/**
 * 展开动画
 */
public class ExpandAnimation extends BaseAnimation {

    /**
     * These are set only in createAnimators; height is the layout-params height read at that time
     * and is the value the holder's translation mode measures against.
     */
    private HeightHolder holder;
    private float height;
    private float width;

    public ExpandAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // 如果view是ImageView且父容器是DynamicBaseWidget，使用父容器
        if (view instanceof ImageView && view.getParent() instanceof DynamicBaseWidget) {
            // The inherited view field is replaced, so the fade, the holder and every later step
            // act on the wrapper widget rather than on the image.
            view = (View) view.getParent();
        }

        // The view starts fully transparent so it is not seen at full size before the first
        // animator runs.
        view.setAlpha(0);
        
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
                view,
                StringUnpacker.decode(new byte[]{}, 142),
                new float[]{0, 1}
        ).setDuration((int) (config.getDuration() * 1000.0));

        // 创建高度持有者
        holder = new HeightHolder(view);
        // Layout params hold pixel sizes only when set explicitly; MATCH_PARENT and WRAP_CONTENT
        // are negative constants, and a negative value here becomes a negative target size.
        int originalHeight = view.getLayoutParams().height;
        height = originalHeight;
        width = view.getLayoutParams().width;
        
        String propertyName = StringUnpacker.decode(new byte[]{}, 118);
        int targetSize = originalHeight;
        
        // Either of two decoded direction values switches the animated property name and uses the
        // layout width as the target; any other value, null included, keeps the default name and
        // the height.
        if (StringUnpacker.decode(new byte[]{}, 60).equals(config.getExpandDirection()) ||
                StringDecoder.decode(new byte[]{}, 21).equals(config.getExpandDirection())) {
            propertyName = StringDecoder.decode(new byte[]{}, 55);
            targetSize = (int) width;
        }
        
        // ObjectAnimator finds a setter named after propertyName on the holder by reflection, so
        // each property name used here needs a matching public setter on HeightHolder.
        ObjectAnimator heightAnimator = ObjectAnimator.ofInt(
                holder,
                propertyName,
                new int[]{0, targetSize}
        ).setDuration((int) (config.getDuration() * 1000.0));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyCommonSettings(alphaAnimator));
        animators.add(applyCommonSettings(heightAnimator));
        
        // 添加结束监听器
        animators.get(0).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the first animator ends, the holder is given the original height, which
                // undoes the translations or restores the layout height depending on the direction
                // mode.
                holder.setHeight(originalHeight);
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {}

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        
        return animators;
    }

    /**
     * 高度持有者类，用于处理高度动画
     */
    public class HeightHolder {
        private View view;

        public HeightHolder(View view) {
            this.view = view;
        }

        /**
         * Receives each animated value. In the one decoded direction mode, the view is moved down
         * by the stored height minus the value and each child is moved up by the same amount: with
         * a stored height of 200 and a value of 50, the view moves +150 and each child moves -150,
         * so the children stay in place while the view slides. In every other mode the value
         * becomes the layout height and a new layout is requested.
         */
        public void setHeight(int height) {
            if (StringDecoder.decode(new byte[]{}, 144).equals(config.getExpandDirection())) {
                if (ExpandAnimation.this.view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) ExpandAnimation.this.view).getChildCount(); i++) {
                        ((ViewGroup) ExpandAnimation.this.view).getChildAt(i).setTranslationY(height - (float)getHeight(ExpandAnimation.this));
                    }
                }
                ExpandAnimation.this.view.setTranslationY((float)getHeight(ExpandAnimation.this) - height);
            } else {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            }
        }
    }

    /**
     * Static accessors that let code outside the instance read the holder and the stored height;
     * both hold their defaults, null and 0, until createAnimators has run.
     */
    public static HeightHolder getHolder(ExpandAnimation animation) {
        return animation.holder;
    }

    public static float getHeight(ExpandAnimation animation) {
        return animation.height;
    }
}
