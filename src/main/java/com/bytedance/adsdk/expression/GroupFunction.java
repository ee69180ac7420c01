/*
 * Collects the evaluated arguments, in order, into a new JSONArray; the data is not read, and null
 * args give an empty array.
 */
package com.bytedance.adsdk.expression;

import org.json.JSONArray;
import org.json.JSONObject;

/** Its arguments as one JSON array. */
public class GroupFunction implements Function4 {
    @Override
    public Object evaluate(JSONObject data, Object[] args) {
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                array.put(arg);
            }
        }
        return array;
    }
}
