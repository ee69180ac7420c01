/*
 * Detects a long press that fires on release. A press posts a delayed message on the main looper,
 * and when that message arrives the pressed flag is set. A release after that calls the listener
 * and consumes the event. A release before the delay, or a cancel, removes the pending message and
 * clears the flag. The delay is reread from params on every execute call and defaults to 500 ms.
 */
package com.bytedance.adsdk.ugeno.cy.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import app.text.crypto.strings.codec.StringDecoder;

import com.bytedance.adsdk.ugeno.util.ParseUtil;
import com.bytedance.adsdk.ugeno.util.SafeHandler;
import com.bytedance.adsdk.ugeno.view.BaseView;

/**
 * 长按事件处理
 */
public class LongPressDetector extends BaseGestureAction implements SafeHandler.HandlerCallback {
    private Handler handler;
    private int delayMs = 500;
    private boolean pressed;

    public LongPressDetector(Context context) {
        super(context);
        // The SafeHandler is built with this object as its callback, so its messages reach
        // handleMessage here on the main looper.
        this.handler = new SafeHandler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean execute(Object... args) {
        if (args != null && args.length > 0) {
            MotionEvent event = (MotionEvent) args[0];
            // params must be non-null here; a missing or unparsable value falls back to 500.
            delayMs = ParseUtil.parseInt(params.get(StringDecoder.decode(new byte[]{}, 53)), 500);
            return onTouch(view, event);
        }
        return false;
    }

    private boolean onTouch(BaseView view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下（手指放下屏幕）
                handler.sendEmptyMessageDelayed(1102, delayMs);
                break;
            case MotionEvent.ACTION_UP:
                // 抬起（手指离开屏幕）
                if (pressed) {
                    // Without a listener the release falls through and is not consumed, even after
                    // the timeout.
                    if (listener != null) {
                        listener.onAction(this.view, id, config.getJson());
                        pressed = false;
                        if (handler != null) {
                            handler.removeMessages(1102);
                        }
                        // block event
                        return true;
                    }
                }
                if (handler != null) {
                    handler.removeMessages(1102);
                }
                pressed = false;
                return false;
            case MotionEvent.ACTION_CANCEL:
                // 取消（事件被拦截）
                if (handler != null) {
                    handler.removeMessages(1102);
                }
                pressed = false;
                break;
            // Moves do not cancel the timer, so a finger that drifts still counts as a long press.
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // block event
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1102) {
            // Only records the press; the action itself waits for ACTION_UP.
            pressed = true;
            if (handler != null) {
                handler.removeMessages(1102);
            }
        }
    }
}
