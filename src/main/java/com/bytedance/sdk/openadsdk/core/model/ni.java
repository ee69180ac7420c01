/*
 * m returns null and reads or changes no state.
 */
package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

public class ni {
    public JSONObject m() {
        return null;
    }
}
