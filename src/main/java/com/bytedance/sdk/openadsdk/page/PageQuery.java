package com.bytedance.sdk.openadsdk.page;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class PageQuery {
    public static void getImageInfo(AdInfo4 p0) {
    }

    public static boolean isImageAd(AdInfo4 p0) {
        return false;
    }
}
