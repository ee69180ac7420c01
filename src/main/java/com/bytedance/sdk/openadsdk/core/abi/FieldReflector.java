package com.bytedance.sdk.openadsdk.core.abi;

public class FieldReflector {
    public static String readFieldByName(Object p0, String p1) {
        return null;
    }
}
