/*
 * An empty class, separate from the interface of the same name in the webview package.
 */
package com.bytedance.sdk.component.web.view;

public class WebViewWrapper {
}
