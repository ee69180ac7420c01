package com.bytedance.sdk.component.utils;

import org.json.JSONObject;

public class PayloadCodec {
    public static String decode(String p0) {
        return null;
    }

    public static JSONObject encode(String p0) {
        return null;
    }
}
