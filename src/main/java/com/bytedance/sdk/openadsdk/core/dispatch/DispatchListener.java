/*
 * dispatch takes an object with a ClickConfig and, as written, its body is empty.
 */
package com.bytedance.sdk.openadsdk.core.dispatch;

import com.bytedance.sdk.openadsdk.core.model.ClickConfig;

public class DispatchListener {
    public void dispatch(Object p0, ClickConfig p1) {
    }
}
