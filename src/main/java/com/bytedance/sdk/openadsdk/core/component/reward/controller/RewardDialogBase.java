/*
 * Base for reward dialogs that load a remote template, render it with the item's payload and show
 * it in a dialog. showDialog checks isAvailable, asks TemplateLoader for the template and waits up
 * to 500 ms. The loader's callback renders through createView and showView, records the outcome in
 * lastResult and opens the latch. showView binds template actions to one of three paths: dismiss
 * plus notifyFinish, dismiss plus cancel, or a routed action request. adjustPosition sizes the
 * view using getRatio.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import com.bytedance.sdk.openadsdk.core.component.reward.controller.result.EndCardResult;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.animation.TreeBuilder;
import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.action.config.store.ActionConfigStore;
import com.bytedance.sdk.component.action.request.builder.ActionRequestBuilder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TemplateInfo;
import com.bytedance.sdk.openadsdk.core.ugeno.render.TemplateLoader;
import com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateConfig2;
import com.bytedance.sdk.openadsdk.core.widget.RewardDialogBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.text.crypto.strings.codec.StringDecoder;
import com.text.cipher.util.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RewardDialogBase {
    /**
     * Must be set before showDialog, which reads its title and subtitle as the template id, key
     * and URL.
     */
    public TemplateInfo rewardItem;
    public AdInfo4 adModel;
    public Activity activity;
    public String introText;
    public String cancelText;
    /**
     * When non-empty, replaces toJson as the data bound into the template.
     */
    public String customJson;
    public Map<String, Object> extraParams;
    /**
     * Written by the loader callback and returned by showDialog; starts as a failure with code 0.
     */
    public Result2 lastResult = new Result2(false, 0, "");

    /**
     * Set once showDialog stops waiting. After that the loader callback does nothing, so a
     * template arriving after the 500 ms wait is neither rendered nor recorded.
     */
    public AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Kept so the dismiss listener can detach the render listener from the tree that createView
     * built.
     */
    public TreeBuilder renderer;

    public RewardDialogBase(Activity activity, AdInfo4 ad) {
        this.activity = activity;
        this.adModel = ad;
    }

    public RewardDialogBase(Activity activity, AdInfo4 ad, TemplateInfo rewardItem) {
        this(activity, ad);
        this.rewardItem = rewardItem;
    }

    // The play-again chain this dialog offers to go on with: who is rewarded, for what, with the media's data
    public String userId;
    public String rewardName;
    public String customData;
    public PlayCallback playCallback;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    /**
     * Returns this so the call can be chained.
     */
    public RewardDialogBase setPlayCallback(PlayCallback callback) {
        this.playCallback = callback;
        return this;
    }

    /** The user took the offer: the dialog goes away while the next ad loads. */
    public void onConfirmed() {
        onInit();
    }

    /** The next ad did not load: the dialog is let go. */
    public void onLoadFailed() {
        onRelease();
    }

    public void setIntroText(String introText) {
        this.introText = introText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public Result2 execute(PlayCallback callback) {
        return new Result2(false, 0, "");
    }

    public abstract String toJson();

    /**
     * customJson wins when non-empty; otherwise the subclass builds the payload.
     */
    public String getPayload() {
        if (!TextUtils.isEmpty(customJson)) {
            return customJson;
        }
        return toJson();
    }

    public Result2 start(PlayCallback callback) {
        return new Result2(false, 0, "");
    }

    public boolean isAvailable() {
        return true;
    }

    public Result2 showDialog(PlayCallback callback) {
        // An unavailable task returns a failure without building a dialog or loading anything.
        if (!isAvailable()) {
            return new Result2(false, 0, "");
        }
        RewardDialogBuilder dialog = new RewardDialogBuilder(activity);
        setTransparentBackground(dialog);
        ViewGroup root = new FrameLayout(activity);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Detaching the listener stops template events from reaching a dismissed dialog.
                if (renderer != null) {
                    renderer.setRenderListener(null);
                }
            }
        });
        TemplateConfig2 config = new TemplateConfig2();
        // The title serves as both the template id and key; the subtitle is the template URL.
        config.setTemplateId(rewardItem.getTitle());
        config.setTemplateUrl(rewardItem.getSubtitle());
        config.setTemplateKey(rewardItem.getTitle());
        // Count of one: the loader callback opens it once, either after showing or on a null
        // template.
        final CountDownLatch latch = new CountDownLatch(1);
        TemplateLoader.load(config, new TemplateLoader.Callback() {
            @Override
            public void onResult(JSONObject templates) {
                if (closed.get()) {
                    return;
                }
                if (templates == null) {
                    lastResult = new Result2(false, 0, "");
                    latch.countDown();
                    return;
                }
                showView(dialog, root, callback, templates);
                // Success carries the task's type as the code, plus the dialog so the caller can
                // check or dismiss it later.
                lastResult = new Result2(true, getType(), rewardItem.getTitle(), dialog);
                latch.countDown();
            }
        });
        try {
            // On timeout or interruption, the method returns lastResult without the loader's
            // outcome.
            latch.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Logger2.error(e);
        }
        closed.set(true);
        return lastResult;
    }

    public void notifyFinish(PlayCallback callback) {
        // The default completion only confirms; ProgressRewardTask grants an extra reward first.
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public void onDialogShow() {
    }

    public void setCustomJson(String json) {
        this.customJson = json;
    }

    public void mergeExtraParams(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        // The first non-null map is kept itself, not copied, so later merges write into that
        // caller's map.
        if (extraParams == null) {
            extraParams = params;
            return;
        }
        extraParams.putAll(params);
    }

    public void showView(final RewardDialogBuilder dialog, ViewGroup root, final PlayCallback callback, final JSONObject templates) {
        JSONObject payload = null;
        try {
            // A payload that is not valid JSON falls back to an empty object rather than aborting
            // the render.
            payload = new JSONObject(this.getPayload());
        } catch (JSONException e) {
            payload = new JSONObject();
        }
        final View dynamicView = this.createView(templates, payload, new RenderCallback() {

            @Override
            public void callFunction(BaseView view, String event, ActionModel.ActionData params) {

            }

            @Override
            public void handle(AnimationNode node, RenderCallback.Layout viewInfo, RenderCallback.Lifecycle adInfo) {
                JSONObject json = node.getJson();
                // Nodes without JSON carry no action and are ignored.
                if (json == null) {
                    return;
                }
                String action = json.optString(StringDecoder.decode(new byte[]{}, 242));
                JSONObject interactionConfig = templates.optJSONObject(TextDecoder.decode(new byte[]{}, 202));
                boolean shouldClose = json.optBoolean(TextDecoder.decode(new byte[]{}, 29), false);
                // The routed branch runs only when three things hold: the templates have an
                // interaction config, the node's boolean flag is true, and an ad is present.
                // Otherwise only two fixed action names do anything, and any other name is
                // ignored.
                if (interactionConfig == null || !shouldClose || adModel == null) {
                    if (action.equals(TextDecoder.decode(new byte[]{}, 120))) {
                        dialog.dismiss();
                        // Dismisses first, then reports completion through notifyFinish, which
                        // subclasses can extend.
                        notifyFinish(callback);
                    } else if (action.equals(TextDecoder.decode(new byte[]{}, 38))) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                } else {
                    dialog.dismiss();
                    SystemUtils.registerJsHandlers();
                    ActionConfigStore.register(interactionConfig);
                    Map<String, Object> args = new HashMap<>();
                    // The callback reaches the routed action through this parameter map, with the
                    // ad's JSON as the request data.
                    args.put(StringDecoder.decode(new byte[]{}, 225), callback);
                    new ActionRequestBuilder(action)
                            .setAdData(adModel.toJson())
                            .setParams(args)
                            .build()
                            .execute();
                }
            }
        });
        // A template that renders no view leaves the dialog unshown.
        if (dynamicView == null) {
            return;
        }
        // Posting to the decor view runs the attach and show on the UI thread, whatever thread the
        // loader calls back on.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                root.addView(dynamicView);
                // getRatio lets each task choose its own scale for layout mode 2.
                adjustPosition(dialog, dynamicView, getRatio());
                dialog.setContentLayout(root);
                dialog.show();
            }
        });

    }

    public void setTransparentBackground(RewardDialogBuilder dialog) {
        // Clears the window background so only the template's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public View createView(JSONObject template, JSONObject data, RenderCallback callback) {
        renderer = new TreeBuilder(activity);
        BaseView<View> node = renderer.buildViewFromJson(template);
        renderer.setRenderListener(callback);
        // Data is bound after the listener is attached. A null root yields null, which makes
        // showView return without showing.
        renderer.rebuildView(data);
        if (node == null) {
            return null;
        }
        View dView = node.getView();
        return dView;
    }

    public float getRatio() {
        return 0.55f;
    }

    public void adjustPosition(Dialog dialog, View view, float ratio) {
        if (dialog == null || view == null) {
            return;
        }
        // Mode 1 only raises the dialog window by 20 dp, through a negative y offset.
        if (adModel.getAaValue() == 1) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.y = ScreenUtils2.dp2px(activity, -20);
            dialog.getWindow().setAttributes(params);
        }

        if (adModel.getAaValue() == 2) {
            view.setScaleX(ratio);
            view.setScaleY(ratio);
            view.setPivotY(0);
            // measure(0, 0) passes unspecified specs, giving the view's natural size for the
            // margins below.
            view.measure(0, 0);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight());
            // Example: with ratio 0.75 and measured width 800, leftMargin is 200.
            p.leftMargin = (int) (view.getMeasuredWidth() * (1 - ratio));
            // Example: screen 2000, measured height 1000, ratio 0.75 and status bar 60 give (2000
            // - 750) / 2 - 60 = 565. The max keeps the top margin at least the status bar height.
            p.topMargin = (int) Math.max((ScreenUtils2.getScreenHeight(activity) - (view.getMeasuredHeight() * ratio)) / 2 - ScreenUtils2.getStatusBarHeight(activity), ScreenUtils2.getStatusBarHeight(activity));
            view.setLayoutParams(p);
        }

    }

    public void onInit() {
    }

    public void onRelease() {
    }

    public boolean canSkip() {
        return false;
    }

    public int getType() {
        // The base returns type 0; each task returns its dispatcher case number, which is reported
        // as the result code.
        return 0;
    }

    /**
     * Outcome of a show attempt: success flag, code, message and an optional dialog the caller can
     * query or dismiss.
     */
    public static class Result2 extends EndCardResult {
        private boolean success;
        private int code;
        private String message;
        private Dialog dialog;

        public Result2(boolean success, int code, String message) {
            this(success, code, message, null);
        }

        public Result2(boolean success, int code, String message, Dialog dialog) {
            this.success = success;
            this.code = code;
            this.message = message;
            this.dialog = dialog;
        }

        public void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }

        }

        public boolean isSuccess() {
            return success;
        }

        public boolean isShowing() {
            // Without a dialog, the result never counts as showing.
            if (dialog == null) {
                return false;
            }
            return dialog.isShowing();
        }

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }
    }
}
