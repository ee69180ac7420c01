/*
 * Tracks one touch sequence for a node. The down position is stored, and on up the click action
 * goes to the render callback only if the finger moved no more than the system touch slop on each
 * axis. Every event is reported as consumed.
 */
package com.bytedance.adsdk.ugeno.animation.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.view.BaseView;

/** Fires a node's click action when a touch ends close to where it began. */
@Deprecated
public class ClickHandler {
    private final AnimationNode action;
    private final int touchSlop;
    private float downX;
    private float downY;

    public ClickHandler(Context context, AnimationNode action) {
        this.action = action;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean onTouch(RenderCallback listener, BaseView view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Each axis is checked on its own, so a move of exactly the slop on both x and y
                // still counts as a click. The view is passed as both layout source and lifecycle
                // target.
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    listener.handle(action, view, view);
                }
                return true;
            default:
                return true;
        }
    }
}
