package com.bytedance.sdk.openadsdk;

import java.util.HashMap;

/**
 * The ad layer's statistics for this network's ads: the same events as the other network's (tjEvent,
 * tjShowEvent), and the ad's style, which this network's adapter records for each slot it loads.
 */
public class Inspent extends com.baidu.mobads.sdk.internal.Inspent {
    /** Puts the slot's ad style into the event values the next load event reports. */
    @SuppressWarnings("unchecked")
    public static void setAdStyle(String slotId, String style) {
        HashMap<String, Object> map = map1;
        if (map != null && slotId != null) {
            map.put("ad_style_" + slotId, style);
        }
    }
}
