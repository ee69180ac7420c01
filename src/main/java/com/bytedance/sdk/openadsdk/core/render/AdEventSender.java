/*
 * Sends ad events now or delayed: an implementor supplies both boolean send methods, while
 * putString defaults to doing nothing.
 */
package com.bytedance.sdk.openadsdk.core.render;

public interface AdEventSender {
    default void putString(String p0, String p1) {
        
    }

    boolean sendAdEvent(String p0, String p1, String p2, String p3, int p4, String p5, String p6);

    boolean sendDelayedAdEvent(String traceId, String eventTag, String pkgName, int adType, String adCategory,
                               String customData, int eventFlag, String callbackToken, String uniqueId);
}
