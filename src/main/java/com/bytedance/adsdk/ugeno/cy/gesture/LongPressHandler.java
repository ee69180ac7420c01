/*
 * Fires the listener as soon as a press has been held for the configured delay, 500 ms by default,
 * without waiting for release. A press posts message 1101 on the main looper, and a release or
 * cancel before it arrives removes it. onTouch returns false for every event, so touches always
 * pass on to other handlers.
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

public class LongPressHandler extends BaseGestureAction implements SafeHandler.HandlerCallback {
    private Handler handler;
    private int delayMillis = 500;

    public LongPressHandler(Context context) {
        super(context);
        this.handler = new SafeHandler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean execute(Object... args) {
        if (args != null && args.length > 0) {
            MotionEvent event = (MotionEvent) args[0];
            delayMillis = ParseUtil.parseInt(params.get(StringDecoder.decode(new byte[]{}, 203)), 500);
            return onTouch(view, event);
        }
        return false;
    }

    private boolean onTouch(BaseView view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下（手指放下屏幕）
                handler.sendEmptyMessageDelayed(1101, delayMillis);
                break;
            case MotionEvent.ACTION_UP:
                // 抬起（手指离开屏幕）
            case MotionEvent.ACTION_CANCEL:
                // 取消（事件被拦截）
                handler.removeMessages(1101);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1101) {
            if (listener != null) {
                // Runs on the main looper once the delay has passed while the finger is still
                // down.
                listener.onAction(this.view, id, config.getJson());
            }
            if (handler != null) {
                handler.removeMessages(1101);
            }
        }
    }
}
