/*
 * Registers an asynchronous bridge task that passes each incoming message payload to the weakly
 * held ad context. The factory makes a new handler per call, and a collected context ends the task
 * with an empty result.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.Task;
import com.bytedance.sdk.openadsdk.core.AdContext;

import java.lang.ref.WeakReference;

import app.text.crypto.encoding.util.StringDecoder;

import org.json.JSONObject;

public class WebViewMessageHandler extends Task<JSONObject, JSONObject> {
    private WeakReference<AdContext> appRef;

    public WebViewMessageHandler(AdContext context){
        appRef = new WeakReference<>(context);
    }

    public static void register(Loader loader, AdContext context) {
        loader.addTask(StringDecoder.decode(new byte[]{}, 80), new Factory() {
            @Override
            public Task create() {
                return new WebViewMessageHandler(context);
            }
        });
    }

    @Override
    public void execute(JSONObject object, RequestContext requestContext) throws Exception {
        final AdContext ctx = appRef.get();
        if (ctx == null) {
            finishEmpty();
            return;
        }
        // No result is delivered in this method once the message is handed over.
        ctx.handleMessage(object);
    }

    @Override
    public void onCancel() {

    }
}
