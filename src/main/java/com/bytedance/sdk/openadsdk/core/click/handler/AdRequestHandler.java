/*
 * Tries to open a live view for an ad slot through LiveManager, acting as one link in a chain of
 * click handlers. The slot's live status is cached in state when the object is built and read
 * again after every attempt. handle first makes a full attempt that carries the view, the live
 * info and the extras. If that fails, it retries with only the session id and the tag, and then
 * passes the map to the next handler. Values from setView and setExtras reach fillExtras only if
 * they are set before handle runs.
 */
package com.bytedance.sdk.openadsdk.core.click.handler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.text.crypto.codec.strings.StringCodec;
import com.common.text.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.click.handler.chain.AdHandler;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import java.util.HashMap;
import java.util.Map;

public class AdRequestHandler implements AdHandler {
    private AdHandler next; // 下一个执行处理方法

    private AdInfo4 slot;

    private Context context;

    private String sessionId;
    private String tag;
    private View view;

    private Map<String, Object> extras;

    /**
     * Cached live status, or -1 when there is no slot; setState can override it until the next
     * refreshState.
     */
    private int state;

    public AdRequestHandler(AdInfo4 adSlot, Context content, String sessionId, String tag) {
        this.slot = adSlot;
        this.context = content;
        this.sessionId = sessionId;
        this.tag = tag;

        refreshState();
    }

    public void setExtras(Map<String, Object> map) {
        extras = map;
    }

    @Override
    public boolean handle(Map<String, Object> map) {
        boolean f = attemptShow();
        // Re-reading the status after the attempt replaces any setState override with the slot's
        // current value for the next call.
        refreshState();
        if (f) {
            return true;
        }

        HashMap<String, Object> e = new HashMap<String, Object>(2);
        e.put(StringDecoder.decode(new byte[]{}, 67), sessionId);
        if (!TextUtils.isEmpty(tag)) {
            e.put(StringDecoder.decode(new byte[]{}, 96), tag);
        }

        // Only the low byte of the packed result is tested here; 0 means the live view opened.
        if ((LiveManager.getInstance().openLive(context, slot, e) & 0xFF) == 0) {
            return true;
        }

        if (next != null) {
            return next.handle(map);
        }
        return false;
    }

    private void refreshState() {
        if (slot != null) {
            state = slot.getLiveStatus();
        } else {
            state = -1;
        }
    }

    public void setState(int i) {
        this.state = i;
    }

    private boolean attemptShow() {
        // This also rejects the -1 of a null slot, so slot.getLiveInfo below is never reached
        // without a slot.
        if (state < 2) {
            return false;
        }

        HashMap<String, Object> map = new HashMap<>(2);
        if (isSpecialError(state)) {
            map.put(StringDecoder.decode(new byte[]{}, 196), state);
        }
        map.put(StringCodec.decode(new byte[]{}, 97), sessionId);
        if (tag != null) {
            map.put(StringCodec.decode(new byte[]{}, 173), tag);
        }
        if (extras == null) {
            extras = new HashMap<>();
        }

        LiveManager.getInstance().fillExtras(
                view, slot.getLiveInfo(), map, extras);

        // 低 8 位为结果，次 8 位为原因
        int flag = LiveManager.getInstance().openLive(context, slot, map);
        // Example: flag 0x0305 gives r = 5 and reason = 3, so the reason is recorded in extras and
        // false is returned; 0x0300 records reason 3 and returns true.
        int r = (flag & 0xFF);
        int reason = (flag & 0xFF00) >> 8;
        if (reason > 0) {
            extras.put(StringCodec.decode(new byte[]{}, 130), reason);
        }

        if (r == 0) {
            return true;
        }

        return false;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * 判断该状态是否需要随请求一并携带
     */
    public static boolean isSpecialError(int err) {
        // Only 101 to 104 qualify; attemptShow puts such a state into the request map.
        switch (err) {
            case 101:
            case 102:
            case 103:
            case 104:
                return true;
            default:
                return false;
        }
    }

}
