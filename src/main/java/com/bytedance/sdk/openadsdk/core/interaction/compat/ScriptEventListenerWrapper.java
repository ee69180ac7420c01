/*
 * Two constructors, one taking a ScriptEventListener, and neither stores it, so the wrapper holds
 * no state.
 */
package com.bytedance.sdk.openadsdk.core.interaction.compat;

import com.bytedance.sdk.openadsdk.core.interaction.adplugin.event.ScriptEventListener;

public class ScriptEventListenerWrapper {
    public ScriptEventListenerWrapper(ScriptEventListener p0) {
    }

    public ScriptEventListenerWrapper() {
    }
}
