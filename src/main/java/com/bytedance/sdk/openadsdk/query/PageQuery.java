package com.bytedance.sdk.openadsdk.query;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class PageQuery {
    public static void resolveOptions(AdInfo4 p0) {
    }

    public static void resolveSource(AdInfo4 p0, Object p1) {
    }
}
