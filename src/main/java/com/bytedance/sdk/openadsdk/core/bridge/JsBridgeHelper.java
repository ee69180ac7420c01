/*
 * Relays render and close signals between an ad render (AdInfo4) and a WidgetEventSender callback,
 * and reports render outcomes as interaction events. The callback and a RectInfoProvider are
 * attached through setters after construction; until the callback is set, refresh, getJson,
 * sendRenderStatus and sendResult send nothing to it. getJson stores the callback's info in
 * jsonCache, and a later failed sendResult includes that cache in its report, so calling getJson
 * first lets the report carry the info.
 */
package com.bytedance.sdk.openadsdk.core.bridge;

import android.content.Context;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdSettings2;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractHelper;
import com.bytedance.sdk.openadsdk.render.send.WidgetEventSender;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeHelper {
    private final Context context;
    private WidgetEventSender callback;
    private AdInfo4 renderInfo;
    private RectInfoProvider rectListener;
    /**
     * Stays null until getJson succeeds with a callback attached, and is read only by the failure
     * path of sendResult.
     */
    private org.json.JSONObject jsonCache;

    public JsBridgeHelper(AdInfo4 renderInfo) {
        this.context = AppContext.getContext();
        this.renderInfo = renderInfo;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Does nothing on an unsupported version or when no callback is attached.
     */
    public void refresh() {
        if (!AdSettings2.isSupportedVersion()) {
            return;
        }
        Logger2.debug(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 118), app.text.crypto.StringDecoder.decode(new byte[]{}, 182));
        if (this.callback != null) {
            this.callback.sendClose();
        }
    }

    /**
     * On an unsupported version, a missing callback or an exception from getInfo, this returns a
     * new empty JSONObject and leaves the cache unchanged, because the assignment only happens
     * after getInfo returns.
     */
    public JSONObject getJson() {
        JSONObject jsonObject = new JSONObject();
        if (!AdSettings2.isSupportedVersion()) {
            return jsonObject;
        }
        try {
            if (this.callback != null) {
                jsonCache = this.callback.getInfo();
                return jsonCache;
            }
        } catch (Exception e) {
            Logger2.error(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 44), e.getMessage());
        }
        return jsonObject;
    }

    public void setCallback(WidgetEventSender callback) {
        this.callback = callback;
    }

    public void setRectListener(RectInfoProvider rectListener) {
        this.rectListener = rectListener;
    }

    public AdInfo4 getRenderInfo() {
        return renderInfo;
    }

    /**
     * Unlike the other senders, this is not gated on the version check. If the put fails, the
     * error is logged and the object is still sent, possibly empty.
     */
    public void sendRenderStatus(AdInfo4 materialMeta) {
        if (callback != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 29), String.valueOf(AdSettings2.getPriority(materialMeta)));
            } catch (JSONException e) {
                Logger2.logThrowable(e);
            }
            callback.sendInfo(jsonObject);
        }
    }

    /**
     * On success the payload goes straight to sendCanRenderSuccess. On failure an interaction
     * event with code 2 is reported first, and then the payload goes to sendCanRenderFail.
     */
    public void sendResult(boolean success, JSONObject object) {
        if (!AdSettings2.isSupportedVersion()) {
            return;
        }
        Logger2.debug(app.text.crypto.StringDecoder.decode(new byte[]{}, 80), com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 83) + String.valueOf(success));
        if (callback != null) {
            if (success) {
                callback.sendCanRenderSuccess(object);
            } else {
                // The failure report bundles the cached getJson result, which is null if getJson
                // never ran with a callback, with the rectangle data and exceed-area rate from
                // rectListener. That is why setRectListener must have been called before a failed
                // result arrives.
                Map<String, Object> map = new HashMap<>();
                map.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 63), 0);
                map.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 251), jsonCache);
                map.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 37), rectListener.getMaxRectJson());
                map.put(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 4), rectListener.getExceedAreaRate());
                map.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 158), rectListener.getActualRectJson());
                String ruleLabel = AdSettings2.getRuleLabel(renderInfo);
                InteractHelper.reportEvent(renderInfo, false, ruleLabel, 2, map);
                this.callback.sendCanRenderFail(object);
            }
        }
    }

    /**
     * It is static, so it needs no bridge instance. If filling the object fails, the error is only
     * logged and the event is still reported under the given code with whatever fields were added.
     */
    public static void reportSize(AdInfo4 renderInfo, float width, float height, int code) {
        JSONObject union = new JSONObject();
        try {
            union.put(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 39), 0);
            union.put(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 127), width);
            union.put(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 42), height);
        } catch (Exception e) {
            Logger2.debug(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 215), new StringBuilder(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 33))
                    .append(e.getMessage()).toString());
        }
        String labelName = AdSettings2.getRuleLabel(renderInfo);
        InteractHelper.reportEventWithJson(renderInfo, false, labelName, code, union);
    }
}
