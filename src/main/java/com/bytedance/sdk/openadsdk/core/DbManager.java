package com.bytedance.sdk.openadsdk.core;

public class DbManager {
    public static class DatabaseWrapper {
    }
}
