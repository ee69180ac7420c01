/*
 * Holds the gesture actions configured for one node, grouped by event type in the JSON's key
 * order. After create parses the config, setUp builds the actions through
 * BaseGestureAction.Factory. setGestureCallback and bindActions then hand each action the callback
 * and this manager. Actions of the touch-handler classes run on each touch event, and all others
 * run once when onRendered is called.
 */
package com.bytedance.adsdk.ugeno.gesture;

import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.action.ActionListener;
import com.bytedance.adsdk.ugeno.cy.gesture.BaseGestureAction;
import com.bytedance.adsdk.ugeno.cy.gesture.ClickGestureHandler;
import com.bytedance.adsdk.ugeno.cy.gesture.LongPressDetector;
import com.bytedance.adsdk.ugeno.cy.gesture.LongPressHandler;
import com.bytedance.adsdk.ugeno.cy.gesture.SwipeGestureHandler;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gesture actions of one node, by event type: {"<event>": [action, ...], ...}.
 * Touch handlers get the node's touches; the other actions start once the node is rendered.
 */
public class GestureManager {
    private final BaseView view;
    private final JSONObject config;
    private final Map<String, List<BaseGestureAction>> actions = new LinkedHashMap<>();
    private ActionListener callback;

    private GestureManager(BaseView view, JSONObject config) {
        this.view = view;
        this.config = config;
    }

    /**
     * Returns null instead of throwing when the string is null or is not a JSON object.
     */
    public static GestureManager create(BaseView view, String json) {
        try {
            return new GestureManager(view, new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /** Makes the actions of every event type. */
    public void setUp() {
        // Clearing first lets setUp run again without duplicating actions. The earlier actions are
        // dropped, so the callback and the manager must be bound again afterwards.
        actions.clear();
        Iterator<String> types = config.keys();
        while (types.hasNext()) {
            String type = types.next();
            JSONArray list = config.optJSONArray(type);
            // Event types whose value is not an array are skipped. An array whose items all fail
            // to build still records an empty list for that type.
            if (list == null) {
                continue;
            }
            List<BaseGestureAction> made = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                // Items that are not objects are passed to the factory as null, and any null
                // result is dropped.
                BaseGestureAction action = BaseGestureAction.Factory.create(view.context, view, list.optJSONObject(i), null);
                if (action != null) {
                    made.add(action);
                }
            }
            actions.put(type, made);
        }
    }

    /** Hands the gesture callback to every action. */
    public void bindEvents() {
        for (List<BaseGestureAction> list : actions.values()) {
            for (BaseGestureAction action : list) {
                action.setListener(callback);
            }
        }
    }

    /** Hands this manager to every action. */
    public void bindActions() {
        for (List<BaseGestureAction> list : actions.values()) {
            for (BaseGestureAction action : list) {
                action.setManager(this);
            }
        }
    }

    public void onAttach() {
        // actions start once the node is rendered (onRendered)
    }

    public void onRendered() {
        for (List<BaseGestureAction> list : actions.values()) {
            for (BaseGestureAction action : list) {
                if (!isTouchHandler(action)) {
                    action.execute();
                }
            }
        }
    }

    public boolean onTouch(MotionEvent event) {
        boolean handled = false;
        for (List<BaseGestureAction> list : actions.values()) {
            for (BaseGestureAction action : list) {
                if (isTouchHandler(action)) {
                    // Every touch handler sees the event even after another has handled it; the
                    // result is true if any of them returned true.
                    handled |= action.execute(event);
                }
            }
        }
        return handled;
    }

    public List<BaseGestureAction> getActions(String type) {
        // Null for an event type that had no array in the config.
        return actions.get(type);
    }

    public void setGestureCallback(ActionListener callback) {
        this.callback = callback;
        // Binding happens at once, so the actions must already exist. If setUp runs later,
        // bindEvents must be called again to hand the stored callback to the new actions.
        bindEvents();
    }

    private static boolean isTouchHandler(BaseGestureAction action) {
        return action instanceof ClickGestureHandler || action instanceof SwipeGestureHandler
                || action instanceof LongPressDetector || action instanceof LongPressHandler;
    }
}
