package com.bytedance.sdk.openadsdk.core.yq;

import com.bytedance.sdk.component.ei.s.qv.vf.vf;

/** A service (found through AutoService) told of each ad event the event log sends, with its label. */
public interface m_2 {
    void vf(String label, vf event);
}
