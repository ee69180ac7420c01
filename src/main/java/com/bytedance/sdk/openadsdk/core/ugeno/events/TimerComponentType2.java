/*
 * Drives a ResourceCache timer built with type 2 for a view, and forwards the timer's state-2
 * change to the action listener. Unlike TimerComponentType1, here execute both configures the
 * timer from the image source extras and attaches the state listener. start only shows the timer,
 * and only when the view is shown. onFocusChanged shows or hides the timer with a delay taken from
 * the view, and static accessors give the anonymous listener the inherited view, id, config and
 * listener.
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

public class TimerComponentType2 extends BaseGestureAction implements LayerParser {
    /**
     * Created in the constructor with type argument 2 and recreated in execute if it has become
     * null.
     */
    private ResourceCache timer;

    /**
     * Non-null view data decides the delay even when its key is absent, which gives 0. The image
     * source JSON is read only when getData returns null, and with no view the delay is 0.
     */
    private int getDelaySeconds() {
        JSONObject data;
        if (this.view == null) {
            return 0;
        }

        JSONObject viewData = this.view.getData();
        if (viewData != null) {
            return viewData.optInt(KeyedStringDecoder.decode(new byte[]{}, 183), 0);
        }

        ImageParser layerInfo = this.view.getImageSource();
        if (layerInfo != null && (data = layerInfo.getJson()) != null) {
            return data.optInt(StringDecoder.decode(new byte[]{}, 205), 0);
        }
        return 0;
    }

    /**
     * Hides the timer with the current delay; a null timer makes this a no-op.
     */
    public void startTimer() {
        ResourceCache resourceCache = this.timer;
        if (resourceCache != null) {
            resourceCache.hide(getDelaySeconds());
        }
    }

    @Override
    public void start() {
        // Only shows the timer. The state listener is attached by execute, so calling start before
        // execute shows a timer with nothing forwarding its state changes.
        if (this.timer != null && this.view.getView().isShown()) {
            this.timer.show(getDelaySeconds());
        }
    }

    public TimerComponentType2(Context context) {
        super(context);
        this.timer = new ResourceCache(context, 2, AdSdkManager.getInstance().getGlobalConfig());
    }

    /**
     * Layer events, stop, pause and resume do nothing for this component.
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
        // Makes this object the view's animator before the timer is touched.
        this.view.setAnimator(this);
        if (this.timer == null) {
            this.timer = new ResourceCache(this.context, 2, AdSdkManager.getInstance().getGlobalConfig());
        }

        ImageParser imageParser = view.getImageSource();
        // With no image source the timer gets neither extras nor a state listener. With a source
        // but null extras, the listener is still attached below.
        if (imageParser != null) {
            Map<String, Object> extras = imageParser.getExtras();
            if (extras != null) {
                // Only four extras are read, each applied only when its type matches. The two
                // Integer values set the end value and the color, and the two JSONObject values
                // set the base and frame styles.
                Object currentTime = extras.get(StringDecoder.decode(new byte[]{}, 114));
                if (currentTime instanceof Integer) {
                    this.timer.setEndValue(((Integer) currentTime).floatValue());
                }

                Object endAngle = extras.get(KeyedStringDecoder.decode(new byte[]{}, 27));
                if (endAngle instanceof Integer) {
                    this.timer.setColor((Integer) endAngle);
                }

                Object progressBuilder = extras.get(KeyedStringDecoder.decode(new byte[]{}, 78));
                if (progressBuilder instanceof JSONObject) {
                    this.timer.setBaseStyle((JSONObject) progressBuilder);
                }

                Object frameBuilder = extras.get(KeyedStringDecoder.decode(new byte[]{}, 201));
                if (frameBuilder instanceof JSONObject) {
                    this.timer.setFrameStyle((JSONObject) frameBuilder);
                }
            }

            // Notify the listener once the timer reports state 2
            this.timer.setStateListener(new ResourceCache.StateListener() {
                @Override
                public void onStateChanged(int i) {
                    // Other states are ignored. The listener gets the view, the id and the config
                    // JSON.
                    if(getListenerOrNull(TimerComponentType2.this) != null && i == 2) {
                        getListener(TimerComponentType2.this).onAction(getModel(TimerComponentType2.this), getSlotId(TimerComponentType2.this), getSettings(TimerComponentType2.this).getJson());
                    }
                }
            });
        }
        // Always returns false, whether or not a listener was attached.
        return false;
    }

    /**
     * These static accessors serve the anonymous state listener set in execute.
     */
    public static ActionModel getSettings(TimerComponentType2 timerComponentType2) {
        return timerComponentType2.config;
    }

    public static BaseView getModel(TimerComponentType2 timerComponentType2) {
        return timerComponentType2.view;
    }

    public static ActionListener getListener(TimerComponentType2 timerComponentType2) {
        return timerComponentType2.listener;
    }

    public static String getSlotId(TimerComponentType2 timerComponentType2) {
        return timerComponentType2.id;
    }

    public void onDataUpdate(JSONObject data) {

    }

    @Override
    public void onFocusChanged(boolean isVisible) {
        // Visibility changes show or hide the timer but never re-attach the state listener.
        if (this.timer != null) {
            if (isVisible) {
                this.timer.show(getDelaySeconds());
            } else {
                this.timer.hide(getDelaySeconds());
            }
        }
    }

    /**
     * Same field as getListener, used for the null check before that call.
     */
    public static ActionListener getListenerOrNull(TimerComponentType2 timerComponentType2) {
        return timerComponentType2.listener;
    }

    /**
     * The create, bind and message callbacks do nothing here.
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
