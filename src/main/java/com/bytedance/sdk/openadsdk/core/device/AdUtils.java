package com.bytedance.sdk.openadsdk.core.device;

import android.os.Bundle;

public class AdUtils {
    public static void copyBundle(int p0, Bundle p1) {
    }
}
