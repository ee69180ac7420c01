/*
 * Listens for script events: onScriptEvent returns false for any input, and reportMapEvent returns
 * without effect.
 */
package com.bytedance.sdk.openadsdk.core.render.plugin.event;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class ScriptEventListener {
    public boolean onScriptEvent(int p0, String p1, String p2, String p3, Object p4) {
        return false;
    }

    public void reportMapEvent(AdInfo4 p0, String p1, String p2, Object p3) {
    }
}
