package com.bytedance.sdk.openadsdk.core.interaction.listener;

public class MaterialData extends com.bytedance.sdk.openadsdk.core.landing.material.MaterialData {
    public void onConfirmed() {
    }

    public void onDismissed(boolean p0) {
    }
}
