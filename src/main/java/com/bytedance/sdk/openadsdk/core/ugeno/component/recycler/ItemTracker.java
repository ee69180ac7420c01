package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

/** The item a list last settled on, so that each settled item is told once. */
public class ItemTracker {
    private int position = -1;

    /** Whether the list settled on another item than before (and remembers it). */
    public boolean moveTo(int position) {
        if (position == this.position) {
            return false;
        }
        this.position = position;
        return true;
    }
}
