/*
 * Two methods that do nothing: uv returns null and vf ignores its arguments.
 */
package com.bytedance.sdk.component.ei.vf;

import android.content.Context;
import org.json.JSONObject;

public class s {
    public JSONObject uv() {
        return null;
    }

    public void vf(Context p0, JSONObject p1) {
    }
}
