/*
 * Loads a template by id and version, renders it into a container, and turns actions on the root
 * node into click dispatches or ad actions. loadTemplate uses the cached template when there is
 * one and fetches it otherwise, and both paths end in renderTemplate. A missing template info, a
 * failed fetch or a failed build each report -1 through the state callback. renderTemplate
 * converts the ad to JSON and posts the build, the data binding and addView to the main handler.
 * Touch events fill the shared click config, and level-1 render events read a type field and
 * dispatch it.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template;



import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.widget.FrameLayout;

import com.textcodec.runtime.util.StringDecoder;
import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ImageParser;
import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.animation.TagHandler;
import com.bytedance.adsdk.ugeno.animation.TreeBuilder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.dispatch.DispatchListener;
import com.bytedance.sdk.openadsdk.core.fetch.TemplateFetcher;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import com.bytedance.sdk.openadsdk.core.device2.AdActionHelper;
import com.bytedance.sdk.openadsdk.core.device2.DeviceReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.TemplateCache;
import com.bytedance.sdk.openadsdk.core.ugeno.callback.StateCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateInfo;
import com.bytedance.sdk.openadsdk.core.ugeno.webview.PageWebView;

import java.util.HashMap;
import java.util.Map;

import stringcodec.runtime.text.cipher.internal.StringCipher;

import org.json.JSONObject;

public class UgenoTemplateView implements TagHandler, RenderCallback {

    private Context context;
    private ViewGroup container;

    private TemplateInfo templateInfo;
    private BaseView renderNode;
    private StateCallback callback;

    private AdMeta adInfo;
    /**
     * Passed to the image parser under one key on each render, so it must be set before
     * loadTemplate to take effect.
     */
    private Map<String, Object> params;
    /**
     * Null until renderTemplate runs, so reset and setDownloadListener pass null if called
     * earlier.
     */
    private JSONObject dataJson;

    /**
     * Filled by onTouch and sent with each click dispatch.
     */
    private ClickConfig clickInfo;
    private DispatchListener listener;

    public UgenoTemplateView(Context context, ViewGroup container, TemplateInfo templateInfo, AdMeta adInfo) {
        this.context = context;
        this.container = container;
        this.templateInfo = templateInfo;
        this.adInfo = adInfo;
    }

    public void reset() {
        PageWebView.reset(dataJson);
    }

    public void setCallback(StateCallback callback) {
        this.callback = callback;
    }

    public void setDownloadListener(DownloadListener listener) {
        PageWebView.setDownloadListener(dataJson, listener);
    }

    /**
     * Results go to whichever callback is set when they are reported; with none set, they are
     * dropped.
     */
    public void loadTemplate() {
        if (templateInfo == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }

        String id = templateInfo.getId();
        String version = templateInfo.getVersion();
        // The cache is keyed by both id and version, so a new version misses it and is fetched.
        JSONObject t = TemplateCache.getInstance().getTemplate(id, version);
        if (t == null) {
            // Not cached yet: fetch the template first
            TemplateFetcher.fetch(templateInfo, new TemplateFetcher.FetchCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    renderTemplate(data);
                }

                @Override
                public void onFailure() {
                    if (callback != null) {
                        callback.onResult(-1);
                    }
                }
            });
        } else {
            renderTemplate(t);
        }
    }

    public void renderTemplate(JSONObject data) {
        TreeBuilder builder = new TreeBuilder(context);
        // The local copy means the posted task binds the JSON from this call, even if a later
        // render replaces dataJson.
        JSONObject pageJson = dataJson = adInfo.toJson();
        ImageParser parser = new ImageParser();
        parser.setContext(context);
        Map<String, Object> pageData = new HashMap<>();
        pageData.put(StringCipher.decode(new byte[]{}, 254), params);
        parser.setParams(pageData);
        builder.setPageData(StringDecoder.decode(new byte[]{}, 149), parser);
        builder.setRenderListener(this);
        // The view tree is built and attached on the main thread
        MainHandler.get().post(new Runnable() {
            @Override
            public void run() {
                // The tree is built inside the task, after the render listener is set, so render
                // events raised while binding reach handle.
                renderNode = builder.buildViewFromJson(data);
                if (renderNode == null) {
                    if (callback != null) {
                        callback.onResult(-1);
                    }
                } else {
                    builder.rebuildView(pageJson);
                    // Attached only after data binding, with the root node's own width and height
                    // as frame layout params.
                    container.addView(renderNode.getView(), new FrameLayout.LayoutParams(renderNode.getWidth(), renderNode.getHeight()));
                    if (callback != null) {
                        callback.onResult(renderNode.getView());
                    }
                }
            }
        });
    }

    @Override
    public void handle(AnimationNode node, RenderCallback.Layout status, RenderCallback.Lifecycle done) {
        if (node == null) {
            return;
        }
        int nodeLevel = node.getLevel();
        // Only the root level acts; its JSON type field selects the action.
        if (nodeLevel == 1) {
            JSONObject rootJson = node.getJson();
            dispatchAction(node, rootJson);
        }
    }

    private void dispatchAction(AnimationNode node, JSONObject rootJson) {
        if (rootJson == null) {
            return;
        }
        // optString gives an empty string for a missing key, and the isEmpty check then leaves the
        // node alone.
        String type = rootJson.optString(StringCipher.decode(new byte[]{}, 90));
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (type.equals(StringDecoder.decode(new byte[]{}, 117))) {
            if (listener != null) {
                // Sends the node's source view together with the touch data from the latest
                // gesture.
                listener.dispatch(node.getSource().getView(), clickInfo);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 224))) {
            // This action runs straight from the ad data and does not use the touch data.
            AdActionHelper.handleAction(context, adInfo);
        }

    }

    public void setListener(DispatchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTouch(BaseView baseView, MotionEvent event) {
        // Device, tool type and source are copied on every action, so the config always holds the
        // values from the latest event.
        clickInfo.setDeviceId(event.getDeviceId());
        clickInfo.setToolType(event.getToolType(0));
        clickInfo.setSource(event.getSource());

        // Extra fingers produce pointer down and up actions, which match none of these cases.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps both integer and float copies of the down point; the time is wall-clock
                // milliseconds, not the event's own timestamp.
                clickInfo.setDownX((int) event.getRawX());
                clickInfo.setDownY((int) event.getRawY());
                clickInfo.setDownRawX(event.getRawX());
                clickInfo.setDownRawY(event.getRawY());
                clickInfo.setDownTime(System.currentTimeMillis());
                clickInfo.setToolType(event.getToolType(0));
                clickInfo.setDeviceId(event.getDeviceId());
                clickInfo.setSource(event.getSource());
                clickInfo.setPressed(true);

                DeviceReporter.forwardTouchEvent(event);
                break;

            case MotionEvent.ACTION_UP:
                // Up and move both overwrite the last position, but only up stamps the release
                // time.
                clickInfo.setRawX(event.getRawX());
                clickInfo.setRawY(event.getRawY());
                clickInfo.setTime(System.currentTimeMillis());
                break;

            case MotionEvent.ACTION_MOVE:
                clickInfo.setRawX(event.getRawX());
                clickInfo.setRawY(event.getRawY());
                break;
        }
    }

    @Override
    public void callFunction(BaseView baseView, String s, ActionModel.ActionData actionData) {
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
