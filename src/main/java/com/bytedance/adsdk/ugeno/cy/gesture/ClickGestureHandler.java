/*
 * Turns raw touch events into a tap. A release within 15 pixels of the press on each axis, with no
 * drag before it, calls the listener and consumes the event. Press coordinates and the moved flag
 * carry over between calls, so execute must receive each event of a gesture in order. When the
 * view is interactive, a TouchRecorder records events so they can be replayed to the view if the
 * gesture turns out not to be a tap.
 */
package com.bytedance.adsdk.ugeno.cy.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.layout.touch.TouchRecorder;
import com.bytedance.adsdk.ugeno.view.BaseView;

public class ClickGestureHandler extends BaseGestureAction {
    private TouchRecorder moveListener;
    private float downX;
    private float downY;
    private boolean moved;

    public ClickGestureHandler(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... args) {
        if (args != null && args.length > 0) {
            // 目标View支持touch时，记录触摸事件
            if (view != null && BaseView.isInteractive(view) && moveListener == null) {
                // Created lazily on the first event and then reused.
                moveListener = new TouchRecorder();
            }
            // The first argument must be a MotionEvent; any other type throws ClassCastException.
            MotionEvent event = (MotionEvent) args[0];
            return handleTouch(view, event);
        }
        return false;
    }

    public boolean handleTouch(BaseView view, MotionEvent event) {
        // 当有touch回调时才进行处理
        if (moveListener != null) {
            // Events the recorder reports as consumed are left unhandled and returned as not
            // consumed.
            if (moveListener.isConsumed(event)) {
                return false;
            }
            moveListener.record(view, event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下（手指放下屏幕）
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 抬起（手指离开屏幕）
                if (moved) {
                    // 有拖动时不消费抬起事件
                    moved = false;
                    downX = 0;
                    downY = 0;
                    if (moveListener != null) {
                        // 回放消费的事件
                        moveListener.replay(view);
                    }
                    return false;
                }
                float upX = event.getRawX();
                float upY = event.getRawY();
                float deltaXUp = Math.abs(upX - downX);
                float deltaYUp = Math.abs(upY - downY);
                // 小于指定距离时触发onAction
                if (deltaXUp < 15 && deltaYUp < 15) {
                    if (listener != null) {
                        listener.onAction(view, id, config.getJson());
                        downX = 0;
                        downY = 0;
                        // 被拦截消费
                        return true;
                    }
                } else {
                    // move事件，回放事件
                    moved = false;
                    if (moveListener != null) {
                        moveListener.replay(view);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动 (手指在屏幕上滑动)
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                float deltaX = Math.abs(moveX - downX);
                float deltaY = Math.abs(moveY - downY);
                // 移动超过一定距离时标记为拖动
                if (deltaX >= 15 || deltaY >= 15) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // 取消（事件被拦截）
                moved = false;
                break;
        }
        // 消费事件
        return true;
    }
}
