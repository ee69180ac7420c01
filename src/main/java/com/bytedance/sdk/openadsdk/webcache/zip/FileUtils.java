/*
 * Declares an empty public class that has no fields or methods.
 */
package com.bytedance.sdk.openadsdk.webcache.zip;

public class FileUtils {
}
