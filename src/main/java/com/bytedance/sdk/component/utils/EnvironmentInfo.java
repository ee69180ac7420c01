package com.bytedance.sdk.component.utils;

import android.content.Context;

public class EnvironmentInfo {
    public static com.bytedance.sdk.component.utils.EnvironmentInfo from(Context p0) {
        return null;
    }

    public void getState() {
    }
}
