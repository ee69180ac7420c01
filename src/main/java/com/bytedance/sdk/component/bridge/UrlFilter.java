package com.bytedance.sdk.component.bridge;

public final class UrlFilter {
    private UrlFilter() {
    }

    /** Pages the host trusts beyond the URL rules, and methods it denies them. */
    public interface Rule {
        boolean matches(String url);

        boolean isDenied(String url, String methodName);
    }
}
