/*
 * Schedules a one-shot or repeating refresh of a view node on the main thread. start() reads an
 * interval from the node data's JSON, resolves it through TemplateResolver against the node's data
 * and parses it as milliseconds. It then posts a delayed message, and handleMessage() calls the
 * listener with the data and the node, passed as both target and event. When repeating is set, it
 * re-posts with the same interval. The listener should be set before the first message fires, or
 * that tick is skipped.
 */
package com.bytedance.adsdk.ugeno.layout.touch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obfuscator.text.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.template.TemplateResolver;
import com.bytedance.adsdk.ugeno.util.SafeHandler;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.Logger2;

import app.text.crypto.strings.decoder.TextDecoder;

import org.json.JSONObject;

public class DelayedRefresher implements SafeHandler.HandlerCallback {
    private static final int MESSAGE_REFRESH = 1001;
    private RenderCallback listener;
    private BaseView node;
    private AnimationNode data;
    private Context context;
    /**
     * Built with the main looper and this object as its callback, so handleMessage and the
     * listener calls run on the UI thread.
     */
    private Handler handler = new SafeHandler(Looper.getMainLooper(), this);
    private int intervalMs;
    private boolean repeating;

    public DelayedRefresher(Context context, AnimationNode data, BaseView node) {
        this.context = context;
        this.data = data;
        this.node = node;
    }

    public void setListener(RenderCallback listener) {
        this.listener = listener;
    }

    public void start() {
        // Without data nothing is scheduled and the listener is never called.
        if (data == null) {
            return;
        }
        JSONObject json = data.getJson();
        String interval = json.optString(StringDecoder.decode(new byte[]{}, 12), TextDecoder.decode(new byte[]{}, 88));
        // The raw value may be a template expression, so it is resolved against the node's own
        // data before parsing.
        interval = TemplateResolver.resolve(interval, node.getData());
        // A non-numeric interval only logs the NumberFormatException: no message is posted and the
        // repeating flag is left as it was.
        try {
            // For example a resolved value of "500" gives a first refresh after 500 ms.
            intervalMs = Integer.parseInt(interval);
            repeating = json.optBoolean(StringDecoder.decode(new byte[]{}, 99));
            handler.sendEmptyMessageDelayed(MESSAGE_REFRESH, intervalMs);
        } catch (NumberFormatException e) {
            Logger2.logError(e);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MESSAGE_REFRESH) {
            if (listener != null) {
                listener.handle(data, node, node);
            }
            // Repeating mode re-posts after each tick, so "500" with repeating set calls the
            // listener every 500 ms; otherwise any refresh messages still queued are removed.
            if (repeating) {
                handler.sendEmptyMessageDelayed(MESSAGE_REFRESH, intervalMs);
            } else {
                handler.removeMessages(MESSAGE_REFRESH);
            }

        }
    }
}
