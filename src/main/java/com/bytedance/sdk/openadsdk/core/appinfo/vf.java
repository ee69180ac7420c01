/*
 * Requires implementers to supply one method taking a JSONObject, and offers three static methods
 * with empty bodies.
 */
package com.bytedance.sdk.openadsdk.core.appinfo;

import android.content.Context;
import org.json.JSONObject;

public interface vf {
    static void cy() {
        
    }

    static void qv() {
        
    }

    static void vf(Context p0) {
        
    }

    void vf(JSONObject p0);
}
