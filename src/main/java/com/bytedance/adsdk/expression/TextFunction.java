/*
 * Concatenates the arguments' string forms in order, skipping null ones, so ("a", null, 3) gives
 * "a3"; null args give "".
 */
package com.bytedance.adsdk.expression;

import org.json.JSONObject;

/** Its arguments as one text, null ones left out. */
public class TextFunction implements Function4 {
    @Override
    public Object evaluate(JSONObject data, Object[] args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                if (arg != null) {
                    sb.append(arg);
                }
            }
        }
        return sb.toString();
    }
}
