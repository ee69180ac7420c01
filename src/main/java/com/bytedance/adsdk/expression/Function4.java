package com.bytedance.adsdk.expression;

import org.json.JSONObject;

/** A function of the template expressions: the data and the evaluated arguments give the result. */
public interface Function4 {
    Object evaluate(JSONObject data, Object[] args);
}
