/*
 * Turns an AdConfig's JSON into a measured DynamicNode tree and hands it to the listener. The
 * template, info, data and extra parts are read under decoded keys of config.getJson().
 * DynamicTreeBuilder builds and measures the tree, and optional content from the info object is
 * attached to it. render does this on the calling thread for type 1 and otherwise schedules it as
 * a named task. setListener must be called before render.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import app.text.crypto.resource.cipher.StringCipher;
import com.bytedance.sdk.component.adexpress.common.TaskScheduler;
import com.bytedance.sdk.component.adexpress.dynamic.callback.RenderListener;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.timer.AdConfig;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger;
import com.runtime.strings.codec.StringDecoder;

import org.json.JSONObject;

public class DynamicRenderer implements RenderEngine {
    /**
     * Receives the finished tree once per successful parse, on whichever thread parseAndRender
     * ran.
     */
    private RenderListener listener;

    private void parseAndRender(AdConfig config) {
        try {
            JSONObject jsonObject = config.getJson();
            String templateText = jsonObject.optString(StringDecoder.decode(new byte[]{}, 119));
            // The template and extra parts are JSON text rather than nested objects, so each is
            // parsed here. A missing or malformed part throws, the outer catch logs it, and the
            // listener is not called.
            JSONObject templateJson = new JSONObject(templateText);

            JSONObject infoJson = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 7));
            JSONObject dataJson = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 27));

            JSONObject extraJson = new JSONObject(
                jsonObject.optString(StringDecoder.decode(new byte[]{}, 181)));

            DynamicTreeBuilder builder = new DynamicTreeBuilder(templateJson, infoJson, dataJson, extraJson);
            DynamicNode container = builder.measure(config.getWidth(), config.getTemplateId(),
                infoJson.optDouble(StringDecoder.decode(new byte[]{}, 32)),
                infoJson.optString(StringDecoder.decode(new byte[]{}, 212)),
                config);

            // Content is optional: any failure in this block is swallowed and the tree is still
            // delivered without it.
            try {
                JSONObject contentJson = new JSONObject(infoJson.optString(
                    StringCipher.decode(new byte[]{}, 159)));
                container.setContent(
                    contentJson.optString(StringCipher.decode(new byte[]{}, 5)));
                container.parseKeyedStrings(
                    contentJson.optJSONArray(StringCipher.decode(new byte[]{}, 142)));
            } catch (Throwable ex) {
                // ignored
            }
            listener.onRender(container);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void setListener(RenderListener renderListener) {
        this.listener = renderListener;
    }

    @Override
    public void render(final AdConfig config) {
        if (config.getType() == 1) {
            parseAndRender(config);
        } else {
            // Other types run parseAndRender through TaskScheduler off the calling thread, so the
            // listener may be called on another thread.
            TaskScheduler.schedule(new NamedRunnable(StringCipher.decode(new byte[]{}, 92)) {
                @Override
                public void run() {
                    parseAndRender(config);
                }
            }, 5);
        }
    }
}
