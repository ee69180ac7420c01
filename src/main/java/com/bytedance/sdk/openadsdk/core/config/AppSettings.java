package com.bytedance.sdk.openadsdk.core.config;

public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();
    private boolean booleanFlag;
    private boolean enabled;
    private int pageSizeValue;
    private int portValue;

    public void clear() {
    }

    public int debugMode() {
        return 0;
    }

    public static com.bytedance.sdk.openadsdk.core.config.AppSettings getInstance() {
        return INSTANCE;
    }

    public int getPageSizeValue() {
        return pageSizeValue;
    }

    public int getPortValue() {
        return portValue;
    }

    public boolean isBooleanFlag() {
        return booleanFlag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void reset() {
    }

    public static class Editor {
    }
}
