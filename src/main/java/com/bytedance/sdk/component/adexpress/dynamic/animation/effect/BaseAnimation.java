/*
 * Shared base for the view animations. The constructor stores the view and config and then calls
 * createAnimators, so that method runs before any subclass field initializers. Subclasses pass
 * each animator through applyCommonSettings for delay, repeats, repeat mode, interpolator and a
 * one-time visibility listener. start runs the animators and, when an interval is set, pauses each
 * one at every repeat and schedules a ResumeTask on Scheduler2 to resume it. The futures are kept
 * in pendingTasks so that stop can cancel them along with the animators.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.bytedance.sdk.component.adexpress.common.Scheduler2;
import com.bytedance.sdk.component.adexpress.template.config.AdManagerHolder;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.Animatable;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;
import com.guard.text.codec.TextDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.text.crypto.StringDecoder;

/**
 * 动画基类
 * 提供通用的动画控制逻辑
 */
public abstract class BaseAnimation implements Animatable {
    public View view;
    public AnimationConfig config;
    public List<ObjectAnimator> animators;
    /**
     * Futures of scheduled resumes: added on each repeat, removed by ResumeTask once it posts the
     * resume, and cancelled in stop.
     */
    private Set<ScheduledFuture<?>> pendingTasks;

    public BaseAnimation(View view, AnimationConfig config) {
        this.view = view;
        this.config = config;
        this.pendingTasks = new HashSet<>();
        // If a subclass returns null here, start and stop both return without doing anything.
        this.animators = createAnimators();
    }

    /**
     * 创建具体的动画实例
     * 子类需要实现这个方法来创建具体的动画
     */
    public abstract List<ObjectAnimator> createAnimators();

    public void start() {
        if (animators == null) {
            return;
        }
        for (final ObjectAnimator animator : animators) {
            animator.start();
            // Pausing between repeats needs pause and resume, which this check ties to API level
            // 19 or later; below that, or with an interval of zero, repeats follow each other with
            // no gap.
            if (config.getInterval() > 0 && Build.VERSION.SDK_INT >= 19) {
                animator.addListener(new ValueAnimator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // 每次重复时暂停，间隔结束后再恢复
                        animator.pause();
                        // An interval of 0.5 schedules the resume 500 ms after the repeat; the
                        // future is handed to the task so it can remove itself from pendingTasks.
                        ResumeTask resumeTask = new ResumeTask(animator);
                        ScheduledFuture future = Scheduler2.schedule(resumeTask, (long) (config.getInterval() * 1000), TimeUnit.MILLISECONDS);
                        resumeTask.setFuture(future);
                        pendingTasks.add(future);
                    }
                });
            }
        }
    }

    @Override
    public void stop() {
        // Cancelling the animators and dropping their update listeners means a pending visibility
        // listener never fires; the scheduled resumes are then cancelled with interruption
        // allowed.
        if (animators == null) {
            return;
        }
        for (ObjectAnimator animator : animators) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        for (ScheduledFuture<?> future : pendingTasks) {
            future.cancel(true); // 取消所有未执行的任务
        }
    }

    /**
     * 应用通用的动画设置
     */
    public ObjectAnimator applyCommonSettings(final ObjectAnimator animator) {
        // Delay is in seconds, so 0.3 gives a 300 ms start delay.
        animator.setStartDelay((long) (config.getDelay() * 1000));
        // The config counts total plays while Android counts extra repeats, so 3 becomes 2; zero
        // or a negative count repeats forever.
        if (config.getRepeatCount() > 0) {
            animator.setRepeatCount(config.getRepeatCount() - 1);
        } else {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // If the direction equals the first decoded value, the repeat mode is left at the
        // animator's default; two other decoded values select REVERSE, and any other direction
        // selects RESTART.
        if (!StringDecoder.decode(new byte[]{}, 44).equals(config.getDirection())) {
            if (StringDecoder.decode(new byte[]{}, 198).equals(config.getDirection()) ||
                    StringDecoder.decode(new byte[]{}, 170).equals(config.getDirection())) {
                animator.setRepeatMode(ValueAnimator.REVERSE);
            } else {
                animator.setRepeatMode(ValueAnimator.RESTART);
            }
        }

        // The first branch tests the interpolator type and the next two test the direction; when
        // none matches, a linear interpolator is used.
        if (TextDecoder.decode(new byte[]{}, 91).equals(config.getInterpolatorType())) {
            animator.setInterpolator(new AccelerateDecelerateInterpolator()); // 先加速后减速
        } else if (StringDecoder.decode(new byte[]{}, 40).equals(config.getDirection())) {
            animator.setInterpolator(new AccelerateInterpolator()); // 加速
        } else if (TextDecoder.decode(new byte[]{}, 228).equals(config.getDirection())) {
            animator.setInterpolator(new DecelerateInterpolator()); // 减速
        } else {
            animator.setInterpolator(new LinearInterpolator()); // 匀速
        }

        // On the first update with play time above zero, which comes after any start delay, the
        // view is made visible, and so is its parent when that parent is a DynamicBaseWidgetImp.
        // The listener then removes all update listeners of this animator, so it acts only once.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getCurrentPlayTime() > 0) {
                    view.setVisibility(View.VISIBLE);
                    if (view.getParent() instanceof DynamicBaseWidgetImp) {
                        ((View) view.getParent()).setVisibility(View.VISIBLE);
                    }
                    animator.removeAllUpdateListeners();
                }
            }
        });

        return animator;
    }

    /**
     * Runs on a Scheduler2 thread after the interval and posts the actual resume to the ad
     * manager's handler, so the animator is resumed there and not on the scheduler thread.
     */
    public class ResumeTask implements Runnable {
        public ObjectAnimator animator;
        public ScheduledFuture<?> future;

        public ResumeTask(ObjectAnimator animator) {
            this.animator = animator;
        }

        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= 19) {
                // With no ad manager nothing is posted, the animator stays paused and its future
                // stays in pendingTasks.
                if (AdManagerHolder.getInstance().getAdManager() != null) {
                    AdManagerHolder.getInstance().getAdManager().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ResumeTask.this.animator.resume();
                        }
                    });
                    if (future != null) {
                        pendingTasks.remove(future);
                    }
                }
            }
        }

        /**
         * Set right after scheduling; run removes the entry only when this has already been set.
         */
        public void setFuture(ScheduledFuture<?> future) {
            this.future = future;
        }
    }
}
