package com.bytedance.sdk.openadsdk.request;

public class RenderParams {
    public static void getFlags(Object<Object<Object>,Object> p0) {
    }
}
