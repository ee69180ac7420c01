package com.bytedance.adsdk.expression;

import org.json.JSONObject;

/** The value of its one argument. */
public class ValueFunction implements Function4 {
    @Override
    public Object evaluate(JSONObject data, Object[] args) {
        return args == null || args.length == 0 ? null : args[0];
    }
}
