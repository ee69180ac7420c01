/*
 * Three callbacks: one receives a float, one receives a view before rendering, and sendClickEvent
 * carries two ad models, two strings, flags, a map and an int.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import com.bytedance.sdk.openadsdk.core.model.AdInfo2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import java.util.Map;

public interface NativeExpressListener {
    void downX(float p0);

    void onPreRender(com.bytedance.adsdk.ugeno.view.BaseView p0);

    void sendClickEvent(String p0, AdInfo4 p1, AdInfo2 p2, String p3, boolean p4, Map<String,Object> p5, int p6, boolean p7);

}
