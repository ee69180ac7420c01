package com.bytedance.sdk.openadsdk.core.device2;

import java.net.NetworkInterface;

public class FieldReflector {
    public static void getFieldValue(NetworkInterface p0, String p1, String p2, Object p3) {
    }
}
