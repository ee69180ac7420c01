package com.bytedance.sdk.openadsdk.ext.model.config;

public class SlotConfig {
    private int slotType;

    public int getSlotType() {
        return slotType;
    }
}
