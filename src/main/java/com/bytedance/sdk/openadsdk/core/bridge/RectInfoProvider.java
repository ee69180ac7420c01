/*
 * Its three methods, for rect JSON and the exceed-area rate, return void and do nothing.
 */
package com.bytedance.sdk.openadsdk.core.bridge;

public class RectInfoProvider {
    public void getActualRectJson() {
    }

    public void getExceedAreaRate() {
    }

    public void getMaxRectJson() {
    }
}
