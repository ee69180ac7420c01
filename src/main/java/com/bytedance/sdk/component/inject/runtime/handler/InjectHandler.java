/*
 * Handler contract: handle receives two maps and a context and reports a boolean outcome.
 * setAutoStart and with have empty defaults, so an implementer needs only handle.
 */
package com.bytedance.sdk.component.inject.runtime.handler;

import com.bytedance.sdk.component.inject.runtime.InjectContext;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import java.util.Map;

public interface InjectHandler {
    boolean handle(Map<String, Object> p0, Map<String, Object> p1, InjectContext p2);

    default void setAutoStart(boolean p0) {
        
    }

    default void with(TTBaseVideoActivity p0) {
        
    }
}
