package com.bytedance.sdk.component.utils;

import android.content.Context;

public class ImageParser {
    public static void parse(Context p0) {
    }
}
