/*
 * Implements a chain link that either renders an animation event itself or passes it to the next
 * RenderCallback. handle() checks isReady(): when the delegate is enabled, has a tag and JSON
 * config, it calls the subclass's render(), otherwise it forwards. callFunction() always passes
 * straight down the chain. The setters fill the fields that isReady() reads, so they must run
 * before handle() for the delegate to render.
 */
package com.bytedance.adsdk.ugeno.delegate;

import com.obfuscator.text.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.view.BaseView;

import org.json.JSONObject;

public abstract class AbstractDelegate implements RenderCallback {
    public String tag;
    public JSONObject json;
    public boolean enabled = true;
    public boolean attached = false;
    public boolean debug;
    /**
     * Receives forwarded events and function calls; when null, both forwarding paths do nothing.
     */
    public RenderCallback next;

    public AbstractDelegate(RenderCallback next) {
        this.next = next;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void forward(AnimationNode data, Layout target, Lifecycle event) {
        if (next != null) {
            next.handle(data, target, event);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isReady() {
        // The tag must sort at or after a constant string under String.compareTo, and json must be
        // set; setEnabled(false) alone is enough to make every event forward.
        return enabled && tag != null && StringDecoder.decode(new byte[]{77}, 63).compareTo(tag) <= 0 && json != null;
    }

    @Override
    public void handle(AnimationNode data, Layout target, Lifecycle event) {
        if (isReady()) {
            render(data, target, event);
        } else {
            forward(data, target, event);
        }
    }

    @Override
    public void callFunction(BaseView domNode, String functionName, ActionModel.ActionData actionData) {
        if (next != null) {
            next.callFunction(domNode, functionName, actionData);
        }
    }

    public abstract void render(AnimationNode data, Layout target, Lifecycle event);
}
