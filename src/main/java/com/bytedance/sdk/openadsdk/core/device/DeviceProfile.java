/*
 * An eagerly built singleton: getInstance returns the same object on every call, and init ignores
 * its argument.
 */
package com.bytedance.sdk.openadsdk.core.device;

public class DeviceProfile {
    private static final DeviceProfile INSTANCE = new DeviceProfile();

    public static com.bytedance.sdk.openadsdk.core.device.DeviceProfile getInstance() {
        return INSTANCE;
    }

    public void init(Object p0) {
    }
}
