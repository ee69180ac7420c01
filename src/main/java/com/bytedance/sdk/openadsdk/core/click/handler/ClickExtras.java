/*
 * getClickType ignores the params map and returns 0 for any input.
 */
package com.bytedance.sdk.openadsdk.core.click.handler;

import java.util.Map;

public class ClickExtras {
    public static int getClickType(Map<String,Object> p0) {
        return 0;
    }
}
