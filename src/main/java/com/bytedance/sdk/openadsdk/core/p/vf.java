package com.bytedance.sdk.openadsdk.core.p;

import com.bytedance.sdk.component.event.impl.model.item.DataSource;

import org.json.JSONObject;

/** An ad event for the event log (core/tt/s_2): its id, whether it goes at once, its label, and its data. */
public class vf implements DataSource {
    private final String id;
    private final boolean immediate;
    private final String label;
    private final JSONObject data;

    public vf(String id, boolean immediate, String label, JSONObject data) {
        this.id = id;
        this.immediate = immediate;
        this.label = label;
        this.data = data;
    }

    public String qv() {
        return id;
    }

    public boolean x() {
        return immediate;
    }

    public String m() {
        return label;
    }

    @Override
    public JSONObject loadData(String key) {
        return data;
    }

    @Override
    public long getMinCount() {
        return 0;
    }

    @Override
    public long getMaxCount() {
        return 0;
    }
}
