/*
 * Holds a Context that no code here assigns, so getContext returns null, fc returns null, and m,
 * uv and vf do nothing.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import org.json.JSONObject;

public class k_2 {
    private Context context;

    public JSONObject fc() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    public void m() {
    }

    public void uv() {
    }

    public void vf(Object p0) {
    }
}
