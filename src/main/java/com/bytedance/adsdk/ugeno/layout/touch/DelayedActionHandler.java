/*
 * Runs a configured action once, after a delay read from an AnimationNode's JSON. scheduleDelay
 * resolves the delay against the view's data and posts message 1001 to a main-looper handler.
 * handleMessage then either starts an animation on a named child view or forwards the node to the
 * listener. setListener must be called before the delay expires for the forwarding branch to do
 * anything.
 */
package com.bytedance.adsdk.ugeno.layout.touch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.OooO.ooo.o.Oooo;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.NodeData;
import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.animation.ViewAnimator;
import com.bytedance.adsdk.ugeno.template.TemplateResolver;
import com.bytedance.adsdk.ugeno.util.SafeHandler;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.Logger2;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONObject;

/**
 * 延时执行动作的Handler
 */
public class DelayedActionHandler implements SafeHandler.HandlerCallback {
    private int delayMs;
    private Handler handler;
    private Context context;
    private AnimationNode config;
    private RenderCallback listener;
    private BaseView dataModel;

    public DelayedActionHandler(Context context, final AnimationNode config, BaseView dataModel) {
        this.handler = new SafeHandler(Looper.getMainLooper(), this);
        this.context = context;
        this.config = config;
        this.dataModel = dataModel;
    }

    public void setListener(RenderCallback listener) {
        this.listener = listener;
    }

    /**
     * A null config does nothing. A delay that is not an integer after template resolution is
     * logged and schedules nothing.
     */
    public void scheduleDelay() {
        if (config == null) {
            return;
        }
        String delay = config.getJson().optString(Oooo.OooOOoo(new byte[]{}, 148));
        delay = TemplateResolver.resolve(delay, dataModel.getData());
        try {
            delayMs = Integer.parseInt(delay);

            handler.sendEmptyMessageDelayed(1001, delayMs);
        } catch (NumberFormatException e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored.
        if (msg.what == 1001) {
            JSONObject json = config.getJson();
            String type = json.optString(Oooo.OooOOoo(new byte[]{}, 100));
            if (TextUtils.equals(type, Oooo.OooOOoo(new byte[]{}, 153))) {
                String id = json.optString(Oooo.OooOOoo(new byte[]{}, 74));
                // The child whose name equals the configured id is the view that gets animated,
                // and the NodeData is parsed against that child's data.
                BaseView model = dataModel.bindSize(dataModel).findChildByName(id);
                JSONObject anim = json.optJSONObject(OooOOoo.OooOOoo(new byte[]{}, 194));
                NodeData data = NodeData.fromJson(anim, model);
                ViewAnimator animator = new ViewAnimator(model.getView(), data);
                animator.startAnimations();
            } else {
                if (listener != null) {
                    listener.handle(config, dataModel, dataModel);
                }
            }
            // Clearing the pending 1001 messages means that if scheduleDelay ran more than once,
            // only the first message to fire takes effect.
            handler.removeMessages(1001);
        }
    }
}
