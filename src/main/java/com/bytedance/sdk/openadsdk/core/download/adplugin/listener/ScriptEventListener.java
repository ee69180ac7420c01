/*
 * onEvent takes an int code, three strings and an object, and returns false for every event.
 */
package com.bytedance.sdk.openadsdk.core.download.adplugin.listener;

public class ScriptEventListener {
    public boolean onEvent(int p0, String p1, String p2, String p3, Object p4) {
        return false;
    }
}
