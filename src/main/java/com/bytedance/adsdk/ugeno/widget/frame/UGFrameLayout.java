/*
 * Bridges a frame view to its bound component. Layout, size, draw, attach, detach, visibility and
 * focus callbacks reach the component after the framework's own handling. Measuring is the
 * exception: there the component first replaces the specs the framework measures with. Without a
 * component the view acts as a plain FrameLayout. The four effect values are plain fields read
 * through the VideoPlayer getters, and each setter stores its value and then invalidates so the
 * next draw uses it.
 */
package com.bytedance.adsdk.ugeno.widget.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.effect.VideoPlayer;
import com.bytedance.adsdk.ugeno.view.BaseView;

/**
 * The frame view of a container node: it hands its measuring, layout, drawing and attach state to the node,
 * and holds the effect values that the node's animations drive.
 */
public class UGFrameLayout extends FrameLayout implements VideoPlayer {
    /**
     * Null until setComponent is called; every callback checks it, so callbacks that come before
     * binding do only the framework's work.
     */
    private BaseView component;
    private float ripple;
    private float stretch;
    private float shine;
    private float rubIn;

    public UGFrameLayout(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; clearing this flag lets onDraw run so the component
        // can paint.
        setWillNotDraw(false);
    }

    public void setComponent(BaseView component) {
        this.component = component;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (component != null) {
            // The component returns an array whose first two entries are the width and height
            // specs that the framework then measures with.
            int[] specs = component.onMeasure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(specs[0], specs[1]);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (component != null) {
            component.onLayout(l, t, r, b);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (component != null) {
            component.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (component != null) {
            // Both hooks run after super.onDraw, and the overload that is given this host view
            // runs before the canvas-only one.
            component.onDraw(canvas, this);
            component.onDraw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (component != null) {
            component.onAttach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (component != null) {
            component.onDetach();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (component != null) {
            // Any value other than VISIBLE, so INVISIBLE as well as GONE, counts as hidden; the
            // callback also fires when an ancestor such as changedView changes visibility.
            if (visibility == View.VISIBLE) {
                component.onShow();
            } else {
                component.onHide();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (component != null) {
            component.onFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public float getRipple() {
        return ripple;
    }

    public void setRipple(float ripple) {
        this.ripple = ripple;
        // Invalidating schedules a redraw, so onDraw, and with it the component, sees the new
        // value.
        invalidate();
    }

    @Override
    public float getStretch() {
        return stretch;
    }

    public void setStretch(float stretch) {
        this.stretch = stretch;
        invalidate();
    }

    @Override
    public float getShine() {
        return shine;
    }

    public void setShine(float shine) {
        this.shine = shine;
        invalidate();
    }

    @Override
    public float getRubIn() {
        return rubIn;
    }

    public void setRubIn(float rubIn) {
        this.rubIn = rubIn;
        invalidate();
    }
}
