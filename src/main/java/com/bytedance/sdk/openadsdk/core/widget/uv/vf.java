package com.bytedance.sdk.openadsdk.core.widget.uv;

import org.json.JSONObject;

/**
 * The widget that a page drives with five action codes (kk/vf/j forwards codes 1-5 to m, vf, vf(), s, qv);
 * each may take the action's arguments. No class in the tree implements it yet.
 */
public interface vf {
    void m(JSONObject args);

    void vf(JSONObject args);

    void vf();

    void s(JSONObject args);

    void qv(JSONObject args);
}
