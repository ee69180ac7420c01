package com.bytedance.sdk.openadsdk.core;

import android.os.Bundle;

public class BundleCallback {
    public Bundle getBundle(int p0) {
        return null;
    }
}
