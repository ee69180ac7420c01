/*
 * Waits for a named animation on a view in the same tree and reports the action when that
 * animation starts or ends, depending on a configured phase. execute only attaches this object as
 * the animation callback; the listener fires later from onAnimationStart or onAnimationEnd. When
 * the phase parameter is empty both callbacks report, so one run of the animation triggers the
 * action twice.
 */
package com.bytedance.adsdk.ugeno.cy.gesture;

import android.content.Context;
import android.text.TextUtils;

import app.text.crypto.strings.codec.StringDecoder;

import com.bytedance.adsdk.ugeno.animation.AnimationCallback;
import com.bytedance.adsdk.ugeno.effect.AnimationController;
import com.bytedance.adsdk.ugeno.view.BaseView;

public class ClickActionHandler extends BaseGestureAction implements AnimationCallback {
    private String expectedType;

    public ClickActionHandler(Context context) {
        super(context);
    }

    @Override
    public void onAnimationEnd() {
        // Reports at the end only when the phase equals the end value or no phase was set.
        if (TextUtils.equals(expectedType, StringDecoder.decode(new byte[]{}, 39))
                || TextUtils.isEmpty(expectedType)) {
            if (listener != null) {
                listener.onAction(view, id, config.getJson());
            }
        }
    }

    @Override
    public boolean execute(Object... args) {
        if (params != null && params.size() > 0) {
            // The same parameter value serves as both the child id to look up and the animation id
            // on that child.
            String animName = params.get(StringDecoder.decode(new byte[]{}, 246));
            expectedType = params.get(StringDecoder.decode(new byte[]{}, 211));
            if (TextUtils.isEmpty(animName)) {
                return false;
            }
            // If the root, child or animation is missing, nothing is attached and no error is
            // raised.
            BaseView root = view.bindSize(view);
            if (root != null) {
                BaseView owner = root.findChildById(animName);
                AnimationController controller = owner == null ? null : owner.findAnimationById(animName);
                if (controller != null) {
                    // 添加监听
                    controller.attach(this);
                }
            }
        }
        // Returns false on every path, so this action never consumes an event.
        return false;
    }

    @Override
    public void onAnimationStart() {
        if (TextUtils.equals(expectedType, StringDecoder.decode(new byte[]{}, 4))
                || TextUtils.isEmpty(expectedType)) {
            if (listener != null) {
                listener.onAction(view, id, config.getJson());
            }
        }
    }
}
