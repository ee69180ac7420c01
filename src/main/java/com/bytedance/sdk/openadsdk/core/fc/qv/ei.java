/*
 * One instance method, qv(), which returns null rather than a JSON object.
 */
package com.bytedance.sdk.openadsdk.core.fc.qv;

import org.json.JSONObject;

public class ei {
    public JSONObject qv() {
        return null;
    }
}
