/*
 * Declares an empty public class with no declared members.
 */
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

public class qv {
}
