/*
 * bind takes another EndCardParam, and its body is empty.
 */
package com.bytedance.sdk.openadsdk.core.endcard.webview.model;

public class EndCardParam {
    public void bind(com.bytedance.sdk.openadsdk.core.endcard.webview.model.EndCardParam p0) {
    }
}
