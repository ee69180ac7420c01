/*
 * Declares SampleUtils, a public class with no fields or methods of its own.
 */
package com.bytedance.sdk.openadsdk.core.report;

public class SampleUtils {
}
