package com.bytedance.sdk.component.action.config.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The actions a template declares (its interaction config: action name to the action's own settings), and the
 * handlers that run each kind of action. A template's action runs only when its config names it and a handler
 * for its kind is registered.
 */
public class ActionConfigStore {
    /** Runs one action with the ad's data and the caller's values. */
    public interface Handler {
        boolean run(JSONObject actionConfig, JSONObject adData, Map<String, Object> params);
    }

    private static final Map<String, JSONObject> ACTIONS = new ConcurrentHashMap<>();
    private static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();

    public static void register(JSONObject p0) {
        if (p0 == null) {
            return;
        }
        for (java.util.Iterator<String> it = p0.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONObject action = p0.optJSONObject(name);
            if (action != null) {
                ACTIONS.put(name, action);
            }
        }
    }

    public static void registerHandler(String kind, Handler handler) {
        HANDLERS.put(kind, handler);
    }

    static JSONObject getAction(String name) {
        return name == null ? null : ACTIONS.get(name);
    }

    static Handler getHandler(String kind) {
        return kind == null ? null : HANDLERS.get(kind);
    }

    /** Runs the named action: false when no template declared it or no handler runs its kind. */
    public static boolean run(String name, JSONObject adData, Map<String, Object> params) {
        JSONObject action = getAction(name);
        if (action == null) {
            return false;
        }
        Handler handler = getHandler(action.optString("type", name));
        return handler != null && handler.run(action, adData, params);
    }
}
