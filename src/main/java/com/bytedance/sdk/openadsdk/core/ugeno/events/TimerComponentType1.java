/*
 * Drives a ResourceCache timer built with type 1 for a view, and forwards the timer's state-1
 * change to the action listener. execute runs first: it makes this object the view's animator and
 * copies range and style values from the image source extras into the timer. start then attaches
 * the state listener and shows the timer with a delay read from the view. onFocusChanged shows or
 * hides the timer as visibility changes. The static accessors let the anonymous listener reach the
 * inherited view, id, config and listener.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.events;

import android.content.Context;

import com.bytedance.adsdk.ugeno.action.ActionListener;
import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.cy.gesture.BaseGestureAction;
import com.bytedance.adsdk.ugeno.animation.ImageParser;
import com.bytedance.adsdk.ugeno.animation.LayerEvent;
import com.bytedance.adsdk.ugeno.animation.LayerParser;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.ResourceCache;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.strings.runtime.codec.StringDecoder;

import java.util.Map;

import decoder.strings.keyed.runtime.table.KeyedStringDecoder;

import org.json.JSONObject;

public class TimerComponentType1 extends BaseGestureAction implements LayerParser {
    /**
     * Created in the constructor and recreated in execute if null. startTimer, start and
     * onFocusChanged each check it for null before use.
     */
    private ResourceCache timer;
    /**
     * View data takes priority over the image source. Once getData returns non-null, a missing key
     * yields 0 and the image source JSON is never read. With no view, or with neither source
     * present, the delay is 0.
     */
    private int getDelaySeconds() {
        JSONObject data;
        if (this.view == null) return 0;

        JSONObject viewData = this.view.getData();
        if (viewData != null) {
            return viewData.optInt(KeyedStringDecoder.decode(new byte[]{}, 79), 0);
        }

        ImageParser layerInfo = this.view.getImageSource();
        if (layerInfo != null && (data = layerInfo.getJson()) != null) {
            return data.optInt(StringDecoder.decode(new byte[]{}, 28), 0);
        }
        return 0;
    }

    /**
     * Calls hide on the timer with the current delay, and does nothing when no timer exists.
     */
    public void startTimer() {
        ResourceCache resourceCache = this.timer;
        if (resourceCache != null) {
            resourceCache.hide(getDelaySeconds());
        }
    }

    @Override
    public void start() {
        // Does nothing unless the view is currently shown, so an off-screen view gets neither the
        // listener nor show. A later onFocusChanged(true) shows the timer but does not attach the
        // listener.
        if (this.timer != null && this.view.getView().isShown()) {
            // Notify the listener once the timer reports state 1
            this.timer.setStateListener(new ResourceCache.StateListener() {
                @Override
                public void onStateChanged(int i) {
                    // Other states are ignored. The listener receives the view, the id and the
                    // config JSON.
                    if(getListenerOrNull(TimerComponentType1.this) != null && i == 1) {
                        getListener(TimerComponentType1.this).onAction(getModel(TimerComponentType1.this), getSlotId(TimerComponentType1.this), getSettings(TimerComponentType1.this).getJson());
                    }
                }
            });
            timer.show(getDelaySeconds());
        }
    }

    public TimerComponentType1(Context context) {
        super(context);
        // Built with the type argument 1, the same argument execute uses when it recreates the
        // timer.
        timer = new ResourceCache(context, 1, AdSdkManager.getInstance().getGlobalConfig());
    }

    /**
     * Layer events, stop, pause and resume do nothing here. Only start, onFocusChanged and
     * startTimer change what the timer shows.
     */
    public void onEvent(LayerEvent event) {

    }

    @Override
    public void stop() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    @Override
    public boolean execute(Object... args) {
        // Registers this object as the view's animator before the timer is configured.
        this.view.setAnimator(this);
        if (this.timer == null) {
            this.timer = new ResourceCache(this.context, 1, AdSdkManager.getInstance().getGlobalConfig());
        }
        ImageParser imageParser = this.view.getImageSource();
        if (imageParser != null) {
            Map<String, Object> extras = imageParser.getExtras();
            if (extras != null) {
                // Each extra is applied only when it has the expected type, Integer or JSONObject.
                // Absent or mistyped entries leave that timer setter uncalled.
                Object currentTime = extras.get(KeyedStringDecoder.decode(new byte[]{}, 109));
                if (currentTime instanceof Integer) {
                    this.timer.setStartValue(((Integer) currentTime).floatValue());
                }
                Object strokeWidth = extras.get(KeyedStringDecoder.decode(new byte[]{}, 189));
                if (strokeWidth instanceof Integer) {
                    this.timer.setStrokeWidth((Integer) strokeWidth);
                }
                Object progressBuilder = extras.get(StringDecoder.decode(new byte[]{}, 196));
                if (progressBuilder instanceof JSONObject) {
                    this.timer.setProgressStyle((JSONObject) progressBuilder);
                }
                Object endAngle = extras.get(StringDecoder.decode(new byte[]{}, 93));
                if (endAngle instanceof Integer) {
                    this.timer.setEndValue(((Integer) endAngle).floatValue());
                }
                Object startAngle = extras.get(StringDecoder.decode(new byte[]{}, 32));
                if (startAngle instanceof JSONObject) {
                    this.timer.setBaseStyle((JSONObject) startAngle);
                }
                Object frameBuilder = extras.get(KeyedStringDecoder.decode(new byte[]{}, 3));
                if (frameBuilder instanceof JSONObject) {
                    this.timer.setFrameStyle((JSONObject) frameBuilder);
                }
                Object color = extras.get(KeyedStringDecoder.decode(new byte[]{}, 14));
                if (color instanceof Integer) {
                    this.timer.setColor((Integer) color);
                }
            }
        }
        // Always returns false, whatever was applied.
        return false;
    }

    /**
     * These static accessors expose inherited fields to the anonymous state listener created in
     * start.
     */
    public static ActionModel getSettings(TimerComponentType1 timerComponentType1) {
        return timerComponentType1.config;
    }

    public static BaseView getModel(TimerComponentType1 timerComponentType1) {
        return timerComponentType1.view;
    }

    public static ActionListener getListener(TimerComponentType1 timerComponentType1) {
        return timerComponentType1.listener;
    }

    public static String getSlotId(TimerComponentType1 timerComponentType1) {
        return timerComponentType1.id;
    }

    public void onDataUpdate(JSONObject data) {

    }

    /**
     * Visibility toggles show and hide, using the delay computed from the view at the time of the
     * call.
     */
    @Override
    public void onFocusChanged(boolean isVisible) {
        if (this.timer != null) {
            if (isVisible) {
                this.timer.show(getDelaySeconds());
            } else {
                this.timer.hide(getDelaySeconds());
            }
        }
    }

    /**
     * Returns the same field as getListener. The listener in start uses it for the null check
     * before calling getListener.
     */
    public static ActionListener getListenerOrNull(TimerComponentType1 timerComponentType1) {
        return timerComponentType1.listener;
    }

    /**
     * The create, bind and message callbacks do nothing for this component.
     */
    @Override
    public void onCreateStart() {
    }

    @Override
    public void onCreateEnd() {
    }

    @Override
    public void onBindStart() {
    }

    @Override
    public void onMessage(com.bytedance.adsdk.ugeno.animation.ViewMessage message) {
    }
}
