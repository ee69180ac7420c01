/*
 * Turns each item of a NodeData config into an ObjectAnimator on the wrapped view, then runs them
 * all in one AnimatorSet, either together or one after another. The same config also supplies
 * set-wide overrides for repeat count, repeat mode, duration and start delay. startAnimations
 * stores a ripple colour in shared state, and drawRipple reads it later, together with the centre
 * from setCenter. Until setCenter and startAnimations have both run, drawRipple draws nothing
 * visible: without a colour it skips drawing, and with the centre still at zero the radius is
 * zero.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.util.StyleParser;

import java.util.ArrayList;
import java.util.List;

import guard.runtime.strings.codec.core.TextDecoder;

public class ViewAnimator {
    private View view;
    private NodeData config;
    /**
     * Created once in the constructor and shared by startAnimations and cancelAnimations, so a
     * cancel stops whatever the latest start launched.
     */
    private AnimatorSet animatorSet;
    public Paint ripplePaint;
    private int centerX;
    private int centerY;
    /**
     * Stays null until an item of the matching type supplies its text, and drawRipple skips
     * drawing while it is empty.
     */
    private String rippleColor;

    public ViewAnimator(View view, NodeData config) {
        this.view = view;
        this.config = config;
        animatorSet = new AnimatorSet();
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
    }

    public void cancelAnimations() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Does nothing when the item list is null or empty, and null entries are skipped.
     */
    public void startAnimations() {
        List<Animator> animators = new ArrayList<>();
        List<NodeData.NodeItem> items = config.getItems();
        if (items != null && items.size() > 0) {
            for (NodeData.NodeItem item : items) {
                if (item == null) continue;
                ObjectAnimator objectAnimator = new ObjectAnimator();
                objectAnimator.setDuration(item.getDuration());
                // Two item types map to fixed property names, and any other type is used as the
                // property name itself.
                if (TextUtils.equals(item.getType(), TextDecoder.decode(new byte[]{}, 236))) {
                    objectAnimator.setPropertyName(StringDecoder.decode(new byte[]{}, 116));
                } else if (TextUtils.equals(item.getType(), TextDecoder.decode(new byte[]{}, 183))) {
                    objectAnimator.setPropertyName(StringDecoder.decode(new byte[]{}, 200));
                } else {
                    objectAnimator.setPropertyName(item.getType());
                }
                objectAnimator.setStartDelay(item.getOffset());
                objectAnimator.setTarget(view);
                // One type animates int values and all others animate floats; padding serves as
                // the start value and height as the end value.
                if (TextUtils.equals(item.getType(), TextDecoder.decode(new byte[]{}, 232))) {
                    objectAnimator.setIntValues((int) item.getPadding(), (int) item.getHeight());
                } else {
                    objectAnimator.setFloatValues(item.getPadding(), item.getHeight());
                }
                // The config width, truncated to an int, overrides each item's own repeat count
                // when it is non-zero. For example, 2.7 gives 2 repeats for every item, while 0
                // falls back to each item's width.
                int count = (int) config.getWidth();
                if (count != 0) {
                    objectAnimator.setRepeatCount(count);
                } else {
                    objectAnimator.setRepeatCount((int) item.getWidth());
                }
                // ArgbEvaluator interpolates each colour channel separately instead of treating
                // the packed int as one number.
                if (TextUtils.equals(item.getType(), TextDecoder.decode(new byte[]{}, 79))) {
                    objectAnimator.setEvaluator(new ArgbEvaluator());
                }
                // Text from the config takes priority over the item's src. Only one value selects
                // REVERSE, and anything else, including null, gives RESTART.
                String repeatMode = config.getText();
                if (TextUtils.isEmpty(repeatMode)) {
                    repeatMode = item.getSrc();
                }
                if (TextUtils.equals(repeatMode, TextDecoder.decode(new byte[]{}, 119))) {
                    objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
                } else {
                    objectAnimator.setRepeatMode(ValueAnimator.RESTART);
                }
                // A non-empty values array replaces the start and end values set above with float
                // keyframes.
                if (item.getValues() != null && item.getValues().length > 0) {
                    objectAnimator.setFloatValues(item.getValues());
                }
                if (TextUtils.equals(item.getType(), TextDecoder.decode(new byte[]{}, 51))) {
                    // Posted so the pivot is set after layout, when width and height are known; it
                    // places the pivot at the bottom centre.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            getView(ViewAnimator.this).setPivotX(getView(ViewAnimator.this).getWidth() / 2f);
                            getView(ViewAnimator.this).setPivotY(getView(ViewAnimator.this).getHeight());
                        }
                    });
                }
                if (TextUtils.equals(item.getType(), StringDecoder.decode(new byte[]{}, 129))) {
                    rippleColor = item.getText();
                }
                // Pick the interpolator by its configured name
                String hint = item.getHint();
                // The hint must be non-null because equals is called on it. A hint that matches no
                // name keeps the animator's default interpolator.
                if (hint.equals(StringDecoder.decode(new byte[]{}, 128))
                        || hint.equals(TextDecoder.decode(new byte[]{}, 8))) {
                    objectAnimator.setInterpolator(new LinearInterpolator());
                } else if (hint.equals(TextDecoder.decode(new byte[]{}, 28))) {
                    objectAnimator.setInterpolator(new AccelerateInterpolator());
                } else if (hint.equals(TextDecoder.decode(new byte[]{}, 54))) {
                    objectAnimator.setInterpolator(new DecelerateInterpolator());
                } else if (hint.equals(StringDecoder.decode(new byte[]{}, 28))) {
                    objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                }
                animators.add(objectAnimator);
            }
            // A non-zero timeout becomes the set's duration, which applies to every child animator
            // in place of its own.
            if (config.getTimeout() != 0) {
                animatorSet.setDuration(config.getTimeout());
            }
            animatorSet.setStartDelay(config.getStartTime());

            // Only the one matching name gives sequential play; all other names play the animators
            // together.
            if (TextUtils.equals(config.getName(), TextDecoder.decode(new byte[]{}, 96))) {
                animatorSet.playSequentially(animators);
            } else {
                animatorSet.playTogether(animators);
            }
            animatorSet.start();
        }
    }

    public void drawRipple(Canvas canvas, RippleParams params) {
        try {
            // The radius is min(centerX, centerY) * 2 * ripple. For example, setCenter(200, 100)
            // followed by a ripple of 0.5 gives a radius of 50 at (100, 50).
            if (params.getRipple() != 0 && !TextUtils.isEmpty(rippleColor)) {
                int color = StyleParser.parseColor(rippleColor);
                ripplePaint.setColor(color);
                // An alpha of 90 out of 255 makes the circle translucent.
                ripplePaint.setAlpha(90);
                ((ViewGroup) view.getParent()).setClipChildren(true);
                canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY) * 2 * params.getRipple(), ripplePaint);
            }
        } catch (Throwable e) {
            // Any failure, such as an unparsable colour or a parent that is not a ViewGroup, is
            // swallowed so that no exception leaves this method.
            e.getMessage();
        }
    }

    /**
     * Lets the posted Runnable reach the view.
     */
    public static View getView(ViewAnimator animator) {
        return animator.view;
    }

    public void setCenter(int width, int height) {
        // Integer division drops the remainder, so a width of 201 gives a centreX of 100.
        centerX = width / 2;
        centerY = height / 2;
    }
}
