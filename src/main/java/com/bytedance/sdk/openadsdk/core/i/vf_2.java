/*
 * Holds a process-wide state code and a time pair, and picks a handler for the device from a
 * settings JSON. x() resolves the state lazily: 0 when the mode config is off, otherwise a stored
 * value, or 1 or 2 depending on whether the settings JSON exists. vf(int) stores changes through
 * qv.vf(). qv() hands the settings and current state to m on a match in one array, to s on a match
 * in the other, and otherwise sets state 1.
 */
package com.bytedance.sdk.openadsdk.core.i;

import android.os.Build;

import com.shield.text.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.timing.m;
import com.bytedance.sdk.openadsdk.core.timing.s;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.config.qv;

import org.json.JSONArray;
import org.json.JSONObject;

public class vf_2 {

    private static vf_2 instance = new vf_2();
    /**
     * -1 means not yet resolved. volatile makes writes visible across threads.
     */
    private volatile int state = -1;
    private volatile long lastTime = 0;
    private volatile long durationMs = 0;

    private vf_2() {
    }

    public static vf_2 vf() {
        return instance;
    }

    public boolean cy() {
        int currentState = this.state;
        // Only states 0 and 3 give true. Unresolved -1 gives false.
        return currentState == 0 || currentState == 3;
    }

    public long s() {
        return lastTime;
    }

    public long m() {
        return this.durationMs;
    }

    public void vf(long lastTime, long durationMs) {
        this.lastTime = lastTime;
        this.durationMs = durationMs;
    }

    public void qv() {
        JSONObject config = AppContext.getSettings().getTimingConfig();
        // Execution continues after this, but vf(null) and s(null) both return false, so the end
        // of the method sets 1 again.
        if (config == null) {
            this.state = 1;
        }

        if (vf(config)) {
            // The state is left as it is. The handler receives its current value, which may still
            // be -1 if x() has not run.
            new m().vf(config, this.state);
            return;
        }

        if (s(config)) {
            new s().vf(config, this.state);
            return;
        }

        this.state = 1;
    }

    public int x() {
        if (!AdSdkManager.getInstance().getModeConfig()) {
            return 0;
        }
        if (this.state == -1) {
            // A stored -1 is treated as nothing stored, and the state falls back to 1 or 2 based
            // on the settings.
            int storedState = qv.vf().tt();
            if (storedState == -1) {
                JSONObject config = AppContext.getSettings().getTimingConfig();
                if (config == null) {
                    this.state = 1;
                } else {
                    this.state = 2;
                }
            } else {
                this.state = storedState;
            }
        }
        return this.state;
    }

    public void vf(int newState) {
        // The value is written to storage only when it differs, but the field is set every time.
        if (this.state != newState) {
            qv.vf().x(newState);
        }
        this.state = newState;
    }

    public boolean vf(JSONObject config) {
        if (config == null) {
            return false;
        }

        JSONArray array = config.optJSONArray(StringDecoder.decode(new byte[]{}, 50));
        // A missing or empty array returns false.
        if (array != null && array.length() != 0) {
            for (int i = 0; i < array.length(); i++) {
                String brand = array.optString(i);
                if (vf(brand)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean s(JSONObject config) {
        if (config == null) {
            return false;
        }

        JSONArray array = config.optJSONArray(StringDecoder.decode(new byte[]{}, 240));
        if (array != null && array.length() != 0) {
            for (int i = 0; i < array.length(); i++) {
                String item = array.optString(i);
                if (vf(item)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断设备厂商或品牌是否与给定名称一致（忽略大小写）
     */
    public boolean vf(String deviceFingerprint) {
        // Either Build field may be null, so each non-null one is compared on its own. For
        // example, manufacturer "Foo", brand "Foo-x" and argument "foo" give true through the
        // manufacturer. A null argument always gives false.
        String mfr = Build.MANUFACTURER;
        String brand = Build.BRAND;
        if (mfr != null && brand != null) {
            return mfr.equalsIgnoreCase(deviceFingerprint) ||
                    brand.equalsIgnoreCase(deviceFingerprint);
        }
        if (mfr != null) {
            return mfr.equalsIgnoreCase(deviceFingerprint);
        }
        if (brand != null) {
            return brand.equalsIgnoreCase(deviceFingerprint);
        }
        return false;
    }

}
