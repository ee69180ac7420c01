package com.bytedance.sdk.component.ei.s.x;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Sends tracking URLs: each one gets its tries, the stored ones are sent again on demand. */
public interface s {
    void vf(String str, List<String> list, boolean flag, Map<String, String> map, JSONObject jSONObject);

    void vf(String str);
}
