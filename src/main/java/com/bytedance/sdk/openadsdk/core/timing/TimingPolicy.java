/*
 * Shared helpers for the timing tasks: reading the refresh interval and request limit from the
 * settings' timing config, saving state and times to VendorStrategy, and sorting type codes into
 * primary (0, 1) and secondary (2, 3).
 */
package com.bytedance.sdk.openadsdk.core.timing;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.vendor.VendorStrategy;
import com.guard.text.codec.StringDecoder;

import guard.runtime.text.codec.strings.TextDecoder;

import org.json.JSONObject;

public abstract class TimingPolicy {
    public int getIntervalMillis(int i) {
        JSONObject pc = AppContext.getSettings().getTimingConfig();
        // -1 remains when there is no config or the type is neither primary nor secondary, and a
        // missing key gives 0. For example, 172800000 is capped to 86400000, while 3600000 is
        // returned unchanged.
        int i3 = -1;
        if (pc != null) {
            if (isPrimaryType(i)) {
                i3 = pc.optInt(StringDecoder.decode(new byte[]{}, 22), 0);
            } else if (isSecondaryType(i)) {
                i3 = pc.optInt(StringDecoder.decode(new byte[]{}, 252), 0);
            }
        }
        // Cap the interval at one day.
        return i3 <= 86400000 ? i3 : 86400000;
    }

    /**
     * The state is set before the times. Callers pass a state of 1 or 0 with the current time
     * first for load outcomes, and 3 with the current time second after a timeout.
     */
    public void saveTiming(int i, long j, long j2) {
        VendorStrategy vendorStrategy = VendorStrategy.getInstance();
        vendorStrategy.setState(i);
        vendorStrategy.setTiming(j, j2);
    }

    public int getRequestLimit(JSONObject jSONObject) {
        // 200 is used when there is no config or the key is absent.
        return jSONObject != null ? jSONObject.optInt(TextDecoder.decode(new byte[]{}, 69), 200) : 200;
    }

    public boolean isSecondaryType(int i) {
        return i == 2 || i == 3;
    }

    public boolean isPrimaryType(int i) {
        return i == 0 || i == 1;
    }
}
