/*
 * Defines the shared base for gesture and trigger actions bound to a view, plus a factory that
 * builds one from JSON. The factory parses the JSON with an optional default config into an
 * ActionModel, chooses a concrete subclass from the model's type, then calls setView, setConfig
 * and init in that order, because init reads the config to fill id, params, typeName, sourceId and
 * extra. Subclasses implement execute, which callers invoke with event arguments, and report
 * through the listener. The factory leaves listener and manager unset, so callers supply them
 * through their setters.
 */
package com.bytedance.adsdk.ugeno.cy.gesture;

import android.content.Context;
import android.text.TextUtils;

import com.strings.text.codec.TextDecoder;
import com.bytedance.adsdk.ugeno.action.ActionFactory;
import com.bytedance.adsdk.ugeno.action.ActionListener;
import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.adsdk.ugeno.action.ActionRegistry;
import com.bytedance.adsdk.ugeno.gesture.GestureManager;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseGestureAction {
    public Context context;
    public ActionListener listener;
    public String typeName;
    public String id;
    public String sourceId;
    public String extra;
    public Map<String, String> params;
    public ActionModel.ActionData configType;
    public ActionModel config;
    public BaseView view;
    public GestureManager manager;

    public BaseGestureAction(Context context) {
        this.context = context;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getId() {
        return id;
    }

    public void setView(BaseView view) {
        this.view = view;
    }

    /**
     * Copies the config data's fields into this object, so setConfig must be called first; when
     * the data is null it returns early and leaves those fields as they were.
     */
    public void init() {
        this.configType = config.getData();
        if (config == null) {
            return;
        }
        ActionModel.ActionData configType = config.getData();
        this.configType = configType;
        if (configType == null) {
            return;
        }
        this.params = configType.getParams();
        this.id = configType.getId();
        // sourceId takes the data's type value, not its id.
        this.sourceId = configType.getType();
        this.typeName = configType.getTypeName();
        this.extra = configType.getExtra();
    }

    public void setConfig(ActionModel config) {
        this.config = config;
    }

    public void setManager(GestureManager manager) {
        this.manager = manager;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public abstract boolean execute(Object... args);

    public static class Factory {
        /**
         * Returns null when the view or JSON is missing, when parsing yields no model or data, or
         * when no factory is registered for the chosen key.
         */
        public static BaseGestureAction create(Context context, BaseView view, JSONObject json, JSONObject defCfg) {
            if (view == null || json == null) {
                return null;
            }
            ActionModel model = ActionModel.parse(json, defCfg);
            if (model == null) {
                return null;
            }
            ActionModel.ActionData data = model.getData();
            if (data == null) {
                return null;
            }
            String type = data.getType();
            // One reserved type skips the registry and always produces a FetchTrigger.
            if (TextUtils.equals(type, TextDecoder.decode(new byte[]{}, 57))) {
                BaseGestureAction gesture = new FetchTrigger(context);
                gesture.setView(view);
                gesture.setConfig(model);
                gesture.init();
                return gesture;
            }
            ActionFactory action;
            // For an empty type or a second reserved type the registry is keyed by the data's id;
            // any other type is looked up by the extra field instead. Example: an empty type with
            // id "x" looks up "x".
            if (TextUtils.isEmpty(type) || TextUtils.equals(type, TextDecoder.decode(new byte[]{}, 205))) {
                action = ActionRegistry.find(data.getId());
            } else {
                action = ActionRegistry.find(data.getExtra());
            }
            if (action != null) {
                BaseGestureAction gesture = action.create(context);
                gesture.setView(view);
                gesture.setConfig(model);
                gesture.init();
                return gesture;
            }
            return null;
        }
    }
}
