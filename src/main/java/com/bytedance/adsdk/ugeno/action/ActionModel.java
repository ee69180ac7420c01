package com.bytedance.adsdk.ugeno.action;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import com.bytedance.adsdk.ugeno.util.JsonUtils;

/**
 * One gesture action of a node, as the template gives it: {"id", "type", "name", "extra", "params": {...}}.
 */
public class ActionModel {
    private final JSONObject json;
    private final ActionData data;

    private ActionModel(JSONObject json, ActionData data) {
        this.json = json;
        this.data = data;
    }

    /** Reads an action; keys it leaves out are taken from the defaults. */
    public static ActionModel parse(JSONObject json, JSONObject defaults) {
        if (json == null) {
            return null;
        }
        JsonUtils.merge(defaults, json);
        ActionData data = new ActionData();
        data.id = json.optString("id");
        data.type = json.optString("type");
        data.typeName = json.optString("name");
        data.extra = json.optString("extra");
        JSONObject params = json.optJSONObject("params");
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.params.put(key, params.optString(key));
            }
        }
        return new ActionModel(json, data);
    }

    public ActionData getData() {
        return data;
    }

    public JSONObject getJson() {
        return json;
    }

    public static class ActionData {
        private String id;
        private String type;
        private String typeName;
        private String extra;
        private final Map<String, String> params = new HashMap<>();

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getExtra() {
            return extra;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setParams(Map<String, String> values) {
            params.clear();
            params.putAll(values);
        }
    }
}
