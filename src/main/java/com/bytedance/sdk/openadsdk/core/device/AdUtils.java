package com.bytedance.sdk.openadsdk.core.device;

import android.os.Bundle;

public class AdUtils {
    /** A copy of the bundle of a result of the given type, to hand to another process (an empty one for none). */
    public static Bundle copyBundle(int type, Bundle bundle) {
        return bundle == null ? new Bundle() : new Bundle(bundle);
    }
}
