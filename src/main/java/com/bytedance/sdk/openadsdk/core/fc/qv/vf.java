/*
 * Has one public field named vf and two methods also named vf, which take an ei with a flag or a
 * JSON object, and both bodies are empty. Java allows this because fields and methods live in
 * separate namespaces.
 */
package com.bytedance.sdk.openadsdk.core.fc.qv;

import org.json.JSONObject;

public class vf {
    public Object vf;

    public void vf(ei p0, boolean p1) {
    }

    public void vf(JSONObject p0) {
    }
}
