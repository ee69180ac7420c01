/*
 * Builds a frame-layout widget whose view is a UGFrameLayout linked back to this component, and
 * shows child views at set play times. A caller passes the current and total play time to
 * fireTimedEvents. That method reads an event list from the animation node stored under key 12.
 * For each event whose type matches and whose trigger time equals the current time, it makes the
 * target child visible.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.frame;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.text.crypto.encoded.strings.TextDecoder;
import com.strings.codec.text.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.widget.frame.UGFrameLayout;
import com.bytedance.adsdk.ugeno.widget.layout.BaseFrameWidget;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrameComponent extends BaseFrameWidget {


    public FrameComponent(Context context) {
        super(context);
    }

    /**
     * Creates the frame view and links it to this component so the view can reach it; createView
     * returns it.
     */
    public UGFrameLayout bindTimer() {
        UGFrameLayout framelayout = new UGFrameLayout(context);
        framelayout.setComponent(this);
        return framelayout;
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public View createView() {
        return bindTimer();
    }

    /**
     * The current time is compared for exact equality with the scaled trigger time, so an event
     * fires only on a call whose currentTime lands precisely on it; every other call changes
     * nothing.
     */
    public void fireTimedEvents(long currentTime, long totalPlayTime) {
        if (hasAnimation(12)) {
            AnimationNode animationNode = (AnimationNode) actions.get(12);
            if (animationNode == null) {
                return;
            }

            JSONObject widget = animationNode.getJson();
            if (widget == null) {
                return;
            }
            widget.optString(TextDecoder.decode(new byte[]{}, 136));
            JSONArray eventsArr = widget.optJSONArray(StringDecoder.decode(new byte[]{}, 122));
            if (eventsArr == null || eventsArr.length() <= 0) {
                return;
            }
            for (int i = 0; i < eventsArr.length(); i++) {
                JSONObject event = eventsArr.optJSONObject(i);
                if (event == null) {
                    continue;
                }
                String timerType = event.optString(TextDecoder.decode(new byte[]{}, 174));
                // The event's time is multiplied by 1000 and capped at the total play time: a
                // value of 5 gives 5000, and with totalPlayTime 3000 it becomes 3000, so an event
                // set past the end fires when currentTime reaches the end.
                int triggerTime = event.optInt(StringDecoder.decode(new byte[]{}, 191)) * 1000;
                if (triggerTime > totalPlayTime) {
                    triggerTime = (int) totalPlayTime;
                }
                //在指定时间触发 触发类型
                if (currentTime == triggerTime && TextUtils.equals(timerType, StringDecoder.decode(new byte[]{}, 219))) {
                    // The target is looked up by id in the view returned by bindSize, and the
                    // visibility value 0 is View.VISIBLE.
                    BaseView topView = bindSize(this);
                    String targetId = event.optString(StringDecoder.decode(new byte[]{}, 138));
                    if (topView != null) {
                        topView.findChildById(targetId).setVisibility(0);
                    }
                }
            }
        }
    }
}
