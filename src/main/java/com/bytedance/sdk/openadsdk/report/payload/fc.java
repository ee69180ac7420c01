package com.bytedance.sdk.openadsdk.report.payload;


/** The values of x/s/qv.m(event): none of its own. */
public class fc extends PlayEventPayload {
}
