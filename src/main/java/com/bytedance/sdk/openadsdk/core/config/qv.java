package com.bytedance.sdk.openadsdk.core.config;

import com.bytedance.sdk.openadsdk.core.AppContext;

/** The vendor strategy's state (core.i.vf_2) as kept across starts in the SDK's settings store; -1 when none is. */
public class qv {
    private static final qv INSTANCE = new qv();
    private static final String STATE_KEY = "vendor_state";

    public static qv vf() {
        return INSTANCE;
    }

    public int tt() {
        return AppContext.getSettings().getSdkPrefs().get(STATE_KEY, -1);
    }

    public void x(int state) {
        AppContext.getSettings().getSdkPrefs().put(STATE_KEY, state);
    }
}
