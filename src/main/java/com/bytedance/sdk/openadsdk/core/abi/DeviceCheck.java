/*
 * Both checks return private static flags that stay at their default of false whatever the
 * device's API level, since this class assigns neither flag.
 */
package com.bytedance.sdk.openadsdk.core.abi;

public class DeviceCheck {
    private static boolean lollipopOrLater;
    private static boolean marshmallowOrLater;

    public static boolean isLollipopOrLater() {
        return lollipopOrLater;
    }

    public static boolean isMarshmallowOrLater() {
        return marshmallowOrLater;
    }
}
