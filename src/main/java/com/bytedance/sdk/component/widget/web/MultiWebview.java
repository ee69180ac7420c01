package com.bytedance.sdk.component.widget.web;

public class MultiWebview {
    private static int maxWebViewCount;

    public static void setMaxWebViewCount(int p0) {
        maxWebViewCount = p0;
    }
}
