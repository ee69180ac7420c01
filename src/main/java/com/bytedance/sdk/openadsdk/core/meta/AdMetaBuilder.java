package com.bytedance.sdk.openadsdk.core.meta;

import android.content.Context;

public class AdMetaBuilder {
    public static void build(Context p0, Object p1) {
    }
}
