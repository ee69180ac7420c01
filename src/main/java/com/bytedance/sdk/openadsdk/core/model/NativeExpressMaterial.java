/*
 * Holds a material's content, id, type and URL; no method here assigns them, so every getter
 * returns null.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class NativeExpressMaterial {
    private String content;
    private CharSequence id;
    private String materialType;
    private String url;

    public String getContent() {
        return content;
    }

    public CharSequence getId() {
        return id;
    }

    public String getMaterialType() {
        return materialType;
    }

    public String getUrl() {
        return url;
    }
}
