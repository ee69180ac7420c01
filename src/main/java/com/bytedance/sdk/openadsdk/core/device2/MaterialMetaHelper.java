package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class MaterialMetaHelper {
    public static void toMaterialMeta(AdInfo4 p0) {
    }
}
