package com.bytedance.sdk.openadsdk.runtime.status;

public class SdkStatus {
    private static int code;

    public static int getCode() {
        return code;
    }
}
