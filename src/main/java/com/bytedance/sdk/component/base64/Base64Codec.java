package com.bytedance.sdk.component.base64;

public class Base64Codec {
    public String decode(String p0) {
        return null;
    }

    public void decodeValue(Object p0) {
    }
}
