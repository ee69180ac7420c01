/*
 * Write-only holder: setData and setType overwrite a JSON payload and an int type.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import org.json.JSONObject;

public class RecyclerItem {
    private JSONObject data;
    private int type;

    public void setData(JSONObject p0) {
        this.data = p0;
    }

    public void setType(int p0) {
        this.type = p0;
    }
}
