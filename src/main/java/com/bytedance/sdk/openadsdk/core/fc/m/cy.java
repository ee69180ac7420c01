package com.bytedance.sdk.openadsdk.core.fc.m;

import com.bytedance.sdk.openadsdk.core.fc.click.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.fc.m.m.x;

/** A download widget with a download dialog: the splash card closes only once the dialog is done. */
public class cy extends com.bytedance.sdk.openadsdk.core.fc.s.m {
    private final x dialog = new x();

    public cy(AdClickHandler handler) {
        super(handler);
    }

    public x ei() {
        return dialog;
    }
}
