/*
 * A static resume notice whose call returns at once, changing nothing.
 */
package com.bytedance.sdk.openadsdk.core;

public class ResumeNotifier {
    public static void notifyResumed() {
    }
}
