/*
 * Builds a view tree from a template JSON and binds a data JSON to it, always on the main thread.
 * load checks the current looper and either calls doLoad at once or posts it to the main handler.
 * doLoad registers this object as the builder's tag handler and render listener, binds the data,
 * and reports the outcome to the reporter and the result callback. After that, touch events go to
 * an optional touch listener, and render events for level-1 nodes go to an optional load callback.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.textcodec.runtime.util.StringDecoder;
import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.animation.TagHandler;
import com.bytedance.adsdk.ugeno.animation.TreeBuilder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.report.PlayReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.render.LoadResultCallback;

import org.json.JSONObject;

public class TemplateLoader implements TagHandler, RenderCallback {
    private Context context;
    private PlayReporter errorListener;
    private String templateId;
    private int type;

    private TagHandler touchListener;

    /**
     * Root of the most recently built tree; a failed build sets it back to null.
     */
    private BaseView<View> view;
    private LoadCallback loadCallback;

    public TemplateLoader(Context context, PlayReporter errorListener, String templateId, int type) {
        this.context = context;
        this.errorListener = errorListener;
        this.templateId = templateId;
        this.type = type;
    }

    /**
     * Expects the main thread, which load ensures. On a null tree it reports code -1 to the
     * reporter and the callback and returns, so no handlers are attached and no success is
     * reported.
     */
    private void doLoad(JSONObject tJson, JSONObject data, LoadResultCallback callback) {
        TreeBuilder builder = new TreeBuilder(context);
        view = builder.buildViewFromJson(tJson);
        if (view == null) {
            if (errorListener != null) {
                errorListener.reportError(-1, StringDecoder.decode(new byte[]{}, 105));
            }
            if (callback != null) {
                callback.onError(-1, "");
            }

            return;
        }
        // Handlers are set before rebuildView binds the data.
        builder.setTagHandler(this);
        builder.setRenderListener(this);
        builder.rebuildView(data);

        // Completion is reported with 0 before the success callback receives the view.
        errorListener.reportCompleted(0L);

        if (callback != null) {
            callback.onSuccess(view);
        }
    }

    /**
     * On the main thread the callback runs before this returns; otherwise it runs later from the
     * posted task, which captures the final arguments.
     */
    public void load(final JSONObject tJson, final JSONObject data, final LoadResultCallback callback) {
        // Views must be built on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doLoad(tJson, data, callback);
        } else {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    doLoad(tJson, data, callback);
                }
            });
        }
    }

    @Override
    public void onTouch(BaseView baseView, MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(baseView, event);
        }
    }

    @Override
    public void callFunction(BaseView baseView, String s, ActionModel.ActionData actionData) {
    }

    @Override
    public void handle(AnimationNode node, RenderCallback.Layout status, RenderCallback.Lifecycle done) {
        if (node == null) {
            return;
        }
        int level = node.getLevel();
        // Only level-1 nodes reach the load callback; null and deeper nodes are ignored.
        if (level == 1) {
            if (loadCallback != null) {
                loadCallback.onLoaded(node);
            }
        }
    }

    public void setTouchListener(TagHandler touchListener) {
        this.touchListener = touchListener;
    }

    public void setLoadCallback(LoadCallback callback) {
        this.loadCallback = callback;
    }

    public interface LoadCallback {
        void onLoaded(AnimationNode node);
    }
}
