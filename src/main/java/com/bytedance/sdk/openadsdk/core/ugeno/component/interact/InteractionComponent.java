/*
 * Keeps an easy-play area box, set through its setter, and an estimated-area JSON, read through
 * its getter. show, hide, reset and setInteractionArea return without acting.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import com.bytedance.sdk.openadsdk.core.model.BoundingBox;
import org.json.JSONObject;

public class InteractionComponent {
    private BoundingBox easyPlayInteractionAreaInfo;
    private JSONObject estimatedInteractionAreaInfo;

    /**
     * Returns null unless the field has been assigned, so callers must handle null.
     */
    public JSONObject getEstimatedInteractionAreaInfo() {
        return estimatedInteractionAreaInfo;
    }

    public void hide() {
    }

    public void reset() {
    }

    public void setEasyPlayInteractionAreaInfo(BoundingBox p0) {
        this.easyPlayInteractionAreaInfo = p0;
    }

    public void setInteractionArea(Object p0, double p1) {
    }

    public void show() {
    }
}
