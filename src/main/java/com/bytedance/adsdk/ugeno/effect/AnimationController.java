/*
 * Turns one AnimationSpec into a single ObjectAnimator on the node's view. Each keyframed property
 * contributes value holders through FloatAnimation. Each effect that BaseAnimation.Factory can
 * build adds its own holders and is kept, so draw and onSizeChanged can forward to it. The
 * animator invalidates the view on every frame and passes start and end on to the attached
 * callbacks. Start builds the animator lazily on first use, and prepare can be called directly to
 * rebuild it.
 */
package com.bytedance.adsdk.ugeno.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;

import com.bytedance.adsdk.ugeno.animation.AnimationCallback;
import com.bytedance.adsdk.ugeno.animation2.BaseAnimation;
import com.bytedance.adsdk.ugeno.keyframe.FloatAnimation;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Runs one animation of a node on its view: keyframed properties plus drawn effect layers. */
public class AnimationController {
    private final Context context;
    private final BaseView view;
    private final AnimationSpec spec;
    private final List<BaseAnimation> effects = new ArrayList<>();
    /**
     * Copy-on-write, so attaching a callback while the animator is notifying does not disturb the
     * loop in progress.
     */
    private final List<AnimationCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Null until prepare runs; stop does nothing before then.
     */
    private ObjectAnimator animator;

    public AnimationController(Context context, BaseView view, AnimationSpec spec) {
        this.context = context;
        this.view = view;
        this.spec = spec;
    }

    public String getId() {
        return spec.getId();
    }

    public void attach(AnimationCallback callback) {
        callbacks.add(callback);
    }

    /** Builds the animator from the keyframes and effects. */
    public void prepare() {
        List<PropertyValuesHolder> holders = new ArrayList<>();
        for (Map.Entry<String, Map<Float, String>> entry : spec.keyframes.entrySet()) {
            holders.addAll(new FloatAnimation(context, view, entry.getKey(), entry.getValue()).createHolders());
        }
        // Clearing first keeps a second prepare from keeping and drawing the previous effect
        // objects alongside the new ones.
        effects.clear();
        for (int i = 0; i < spec.effects.size(); i++) {
            BaseAnimation effect = BaseAnimation.Factory.create(view, spec.effects.get(i));
            // Effect specs the factory cannot build are skipped, and the rest of the animation is
            // still built.
            if (effect != null) {
                effects.add(effect);
                holders.addAll(effect.createAnimators());
            }
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(view.getView(), holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(spec.duration);
        animator.setStartDelay(spec.delay);
        // Any negative repeat count means repeat forever; 0 plays once and 2 plays three times.
        animator.setRepeatCount(spec.repeatCount < 0 ? ValueAnimator.INFINITE : spec.repeatCount);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Invalidating on each frame makes draw run again, so the effect layers repaint
                // with the new animated values.
                view.getView().invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (AnimationCallback callback : callbacks) {
                    callback.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (AnimationCallback callback : callbacks) {
                    callback.onAnimationEnd();
                }
            }
        });
    }

    public void start() {
        if (animator == null) {
            prepare();
        }
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void draw(Canvas canvas) {
        for (BaseAnimation effect : effects) {
            effect.onDraw(canvas);
        }
    }

    public void onSizeChanged(int w, int h) {
        for (BaseAnimation effect : effects) {
            effect.onSizeChanged(w, h);
        }
    }
}
