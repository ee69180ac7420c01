/*
 * Stores a ClickConfig through setClickConfig, but onClick ignores both its arguments, including
 * the config it is handed.
 */
package com.bytedance.sdk.openadsdk.core.interaction;

import com.bytedance.sdk.openadsdk.core.model.ClickConfig;

public class ClickListener {
    private ClickConfig clickConfig;

    public void onClick(Object p0, ClickConfig p1) {
    }

    public void setClickConfig(ClickConfig p0) {
        this.clickConfig = p0;
    }
}
