package com.bytedance.sdk.component.pipeline.rule;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The pipeline's rules, loaded from the settings: per request type, the metadata its handlers see. */
public class RuleManager {
    public static final RuleManager INSTANCE = new RuleManager();
    private volatile JSONObject rules = new JSONObject();

    public void load(JSONObject rules) {
        this.rules = rules != null ? rules : new JSONObject();
    }

    /** The rule of a request type as a map (empty when none is loaded for it). */
    public Map<String, Object> getRule(String type) {
        Map<String, Object> out = new HashMap<>();
        JSONObject rule = type != null ? rules.optJSONObject(type) : null;
        if (rule != null) {
            for (Iterator<String> it = rule.keys(); it.hasNext(); ) {
                String key = it.next();
                out.put(key, rule.opt(key));
            }
        }
        return out;
    }
}
