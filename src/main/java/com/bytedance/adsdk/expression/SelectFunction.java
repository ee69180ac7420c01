package com.bytedance.adsdk.expression;

import org.json.JSONObject;

/** select(condition, a, b): a when the condition is true, else b. */
public class SelectFunction implements Function4 {
    @Override
    public Object evaluate(JSONObject data, Object[] args) {
        if (args == null || args.length != 3) {
            return null;
        }
        return Boolean.parseBoolean(String.valueOf(args[0])) ? args[1] : args[2];
    }
}
