/*
 * Four public untyped fields that callers fill and read directly.
 */
package com.bytedance.sdk.openadsdk.core.tracking.data;

public class TrackerItem {
    public Object action;
    public Object pressure;
    public Object size;
    public Object time;
}
