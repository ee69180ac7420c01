/*
 * Both size methods always return 0, for height and for width.
 */
package com.bytedance.sdk.openadsdk.core.webbridge;

public class SizeProvider {
    public int provideHeight() {
        return 0;
    }

    public int provideWidth() {
        return 0;
    }
}
