package com.bytedance.sdk.openadsdk.core.interaction.listener;

public class ItemClickListener extends com.bytedance.sdk.openadsdk.core.landing.material.Interaction {
    public void onItemClick() {
    }
}
