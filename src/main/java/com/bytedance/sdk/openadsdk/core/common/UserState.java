package com.bytedance.sdk.openadsdk.core.common;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

public class UserState {
    /** 1 when the media named its user (a user id), else 0. */
    public static int getUserFlag() {
        return TextUtils.isEmpty(AdSdkManager.getInstance().getUserId()) ? 0 : 1;
    }
}
