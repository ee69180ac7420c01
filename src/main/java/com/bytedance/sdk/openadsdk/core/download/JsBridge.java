/*
 * dispatch takes an action name with a JSON payload; its body is empty, so calls have no effect.
 */
package com.bytedance.sdk.openadsdk.core.download;

import org.json.JSONObject;

public class JsBridge {
    public void dispatch(String p0, JSONObject p1) {
    }
}
