package com.bytedance.sdk.openadsdk.report.payload;


/** The play-start event's values (x/s/qv.vf(ad, player, context, changed)): cached bytes and whether the page data changed. */
public class q extends PlayEventPayload {
    public void vf(long cacheSize) {
        put("cache_size", cacheSize);
    }

    public void vf(boolean changePageData) {
        put("change_page_data", changePageData);
    }
}
