/*
 * Declares a public class with no fields or methods.
 */
package com.bytedance.sdk.openadsdk.core.click.handler.download;

public class DownloadHandler {
}
