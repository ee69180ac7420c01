package com.bytedance.adsdk.expression;

import android.text.TextUtils;

import org.json.JSONObject;

/** Whether its argument has a value: not null, not empty, not false. */
public class CheckFunction implements Function4 {
    @Override
    public Object evaluate(JSONObject data, Object[] args) {
        if (args == null || args.length == 0 || args[0] == null) {
            return false;
        }
        String s = String.valueOf(args[0]);
        return !TextUtils.isEmpty(s) && !"false".equalsIgnoreCase(s);
    }
}
