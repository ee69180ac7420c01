/*
 * Declares ImageResult, a public class with no fields or methods of its own.
 */
package com.bytedance.sdk.openadsdk.core.network.image;

public class ImageResult {
}
