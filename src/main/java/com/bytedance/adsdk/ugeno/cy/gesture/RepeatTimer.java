/*
 * Calls the listener on a timer driven by a main-looper handler. execute reads a repeat count and
 * an interval from params and posts the first message after one interval. Each message fires the
 * action and posts again while repeats remain.
 */
package com.bytedance.adsdk.ugeno.cy.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.text.crypto.strings.codec.StringDecoder;

import com.strings.text.codec.TextDecoder;
import com.bytedance.adsdk.ugeno.util.ParseUtil;
import com.bytedance.adsdk.ugeno.util.SafeHandler;

public class RepeatTimer extends BaseGestureAction implements SafeHandler.HandlerCallback {
    private Handler handler;
    private int remaining = 0;
    private int count;
    private int intervalMs = 0;

    public RepeatTimer(Context context) {
        super(context);
        this.handler = new SafeHandler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean execute(Object... args) {
        if (params != null) {
            count = ParseUtil.parseInt(params.get(TextDecoder.decode(new byte[]{}, 71)), 0);
            // A count of zero or less sets remaining to -1, which makes the repeats unbounded as
            // long as the interval is nonzero.
            if (count <= 0) {
                remaining = -1;
            } else {
                remaining = count;
            }
            intervalMs = ParseUtil.parseInt(params.get(StringDecoder.decode(new byte[]{}, 95)), 0);
        }
        // Posted even when params is null, using the interval already held.
        handler.sendEmptyMessageDelayed(1001, intervalMs);
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            listener.onAction(view, id, config.getJson());
            remaining--;
            // Example: count 3 and interval 1000 fire at 1 s, 2 s and 3 s; after the third fire
            // remaining is 0 and the timer stops. An interval of 0 fires only once.
            if ((remaining < 0 && intervalMs != 0) ||
                    (remaining > 0 && intervalMs != 0)) {
                handler.sendEmptyMessageDelayed(1001, intervalMs);
            } else {
                handler.removeMessages(1001);
            }
        }
    }
}
