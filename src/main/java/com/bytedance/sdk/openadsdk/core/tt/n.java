/*
 * Five methods take strings or exceptions; each returns without acting on what it receives.
 */
package com.bytedance.sdk.openadsdk.core.tt;

import java.io.IOException;
import org.json.JSONException;

public class n {
    public void m(String p0) {
    }

    public void qv(String p0, String p1) {
    }

    public void vf(IOException p0) {
    }

    public void vf(Exception p0) {
    }

    public void vf(JSONException p0) {
    }
}
