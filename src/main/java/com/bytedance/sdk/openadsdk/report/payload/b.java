package com.bytedance.sdk.openadsdk.report.payload;


/** The values of x/s/qv.qv(event): none of its own. */
public class b extends PlayEventPayload {
}
