/*
 * Holds one final slot type, fixed at construction and read by getSlotType.
 */
package com.bytedance.sdk.openadsdk.ext.model.config;

public class SlotConfig {
    private final int slotType;

    public SlotConfig(int slotType) {
        this.slotType = slotType;
    }

    public int getSlotType() {
        return slotType;
    }
}
