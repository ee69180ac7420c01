package com.bytedance.sdk.openadsdk.core.model;

public class ClickEventInfo {
    public static class Builder {
    }
}
