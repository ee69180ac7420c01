package com.bytedance.sdk.openadsdk.x.m;

import com.bytedance.sdk.openadsdk.report.payload.PlayEventPayload;

/** The values of x/s/qv.vf(event): none of its own. */
public class n extends PlayEventPayload {
}
