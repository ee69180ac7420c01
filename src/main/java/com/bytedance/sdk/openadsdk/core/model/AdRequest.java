package com.bytedance.sdk.openadsdk.core.model;

public class AdRequest {
    public float touchX;
    public float touchY;

    public static class Builder {
    }
}
