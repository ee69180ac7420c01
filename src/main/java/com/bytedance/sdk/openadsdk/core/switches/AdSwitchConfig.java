/*
 * Holds switch values packed into one int and applies server switch settings to a config bridge.
 * Each switch is a 4-bit field at shift 0, 4 or 8, and a zero field means the default 2.
 * applySettings reads four named JSON entries and, depending on each entry's mode, compares bridge
 * start, max and min counters against thresholds before calling putConfig. The two-argument
 * constructor also schedules, after 5 seconds on the handler, a background task that reports the
 * frequency cache when the first switch equals 5.
 */
package com.bytedance.sdk.openadsdk.core.switches;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.live.cy.FrequencyCache;
import com.bytedance.sdk.openadsdk.playback.ConfigBridge;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public class AdSwitchConfig {
    /**
     * Final and set once, so the delayed task reads it without locking.
     */
    private final int switchBits;

    public AdSwitchConfig(int i) {
        this.switchBits = i;
    }

    public static void runDelayedCheck(AdSwitchConfig adSwitchConfig) {
        adSwitchConfig.postSwitchCheck();
    }

    private void postSwitchCheck() {
        TaskExecutor.execute(new NamedRunnable(com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 6)) {
            @Override
            public void run() {
                // Runs on the TaskExecutor, not on the handler thread that posted the check.
                if (AdSwitchConfig.this.getFirstSwitch() == 5) {
                    FrequencyCache.report();
                }
            }
        });
    }

    public void applySettings() {
        JSONObject settings = AppContext.getSettings().getSwitchSettings();
        if (settings == null) {
            return;
        }
        try {
            // Entries map to switch shifts 4, 8, 0 and 0; only the last is non-strict, so its
            // mode-5 path also needs max above min. An exception in one entry skips all entries
            // after it.
            applyEntry(settings, StringDecoder.decode(new byte[]{}, 36), 4, true);
            applyEntry(settings, StringDecoder.decode(new byte[]{}, 2), 8, true);
            applyEntry(settings, StringDecoder.decode(new byte[]{52, 52, 122, 106, 119, 75, 114, 116, 105, 48, 85, 66, 81, 120, 122, 115, 51, 80, 80, 49, 10}, 252), 0, true);
            applyEntry(settings, (com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 109)), 0, false);
        } catch (Throwable th) {
            Logger2.error((com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 19)), th);
        }
    }

    public int getSecondSwitch() {
        return getSwitchAt(8);
    }

    public int getFirstSwitch() {
        return getSwitchAt(4);
    }

    @Override
    public String toString() {
        return String.valueOf(this.switchBits);
    }

    // Reads a 3-bit value at the given shift; bit 3 above it is the sign, 0 means default.
    public int getSwitchAt(int i) {
        // Worked example: switchBits 0xC5 at shift 4 gives 0xC, magnitude 4 with the sign bit set,
        // so -4; at shift 0 it gives 5 with the sign clear, so 5.
        int i2 = this.switchBits >> i;
        int i3 = i2 & 7;
        // Zero magnitude returns the default even when the sign bit is set.
        if (i3 == 0) {
            return getDefaultSwitch();
        }
        return ((i2 & 8) >> 3) == 1 ? -i3 : i3;
    }

    public int getZeroSwitch() {
        return getSwitchAt(0);
    }

    public int getSwitchByName(String str) {
        // The first name yields the first switch only when the settings enable switches, else a
        // fixed 4; the second and third names read shifts 8 and 0; any other or null name gets the
        // default 2.
        return (com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 98)).equals(str) ? AppContext.getSettings().isSwitchEnabled() ? getFirstSwitch() : 4 : (StringDecoder.decode(new byte[]{}, 142)).equals(str) ? getSecondSwitch() : (com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 37)).equals(str) ? getZeroSwitch() : getDefaultSwitch();
    }

    public int getDefaultSwitch() {
        return 2;
    }

    public AdSwitchConfig(int i, boolean z) {
        this.switchBits = i;
        // Unlike the one-argument constructor, posts a check 5000 ms later; the runnable holds
        // this instance until it runs.
        ThreadManager.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdSwitchConfig.runDelayedCheck(AdSwitchConfig.this);
            }
        }, 5000);
    }

    private void applyEntry(JSONObject jSONObject, String str, int i, boolean z) {
        JSONObject optJSONObject = jSONObject.optJSONObject(str);
        if (optJSONObject != null) {
            // A missing mode defaults to 2, which neither branch handles, so the entry is ignored.
            int optInt = optJSONObject.optInt(StringDecoder.decode(new byte[]{}, 203), 2);
            if (optInt == 5) {
                int startValue = ConfigBridge.getStartValue(str);
                int maxValue = ConfigBridge.getMaxValue(str);
                int minValue = ConfigBridge.getMinValue(str);
                // A strict entry proceeds regardless of range, otherwise max must exceed min; then
                // start must pass the first threshold and operator and max the second, with
                // missing thresholds read as 0.
                if (z || maxValue > minValue) {
                    boolean matchesCondition = matchesCondition(startValue, optJSONObject.optInt((com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 241)), 0), optJSONObject.optString(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 102)));
                    if (matchesCondition) {
                        if (matchesCondition(maxValue, optJSONObject.optInt((com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 171)), 0), optJSONObject.optString(StringDecoder.decode(new byte[]{}, 135), (com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 134))))) {
                            ConfigBridge.putConfig(str);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Mode -1 applies the config only when this instance's own switch at the entry's shift
            // is 5 and max exceeds min.
            if (optInt == -1 && getSwitchAt(i) == 5 && ConfigBridge.getMaxValue(str) > ConfigBridge.getMinValue(str)) {
                ConfigBridge.putConfig(str);
            }
        }
    }

    private boolean matchesCondition(int i, int i2, String str) {
        char c;
        // The operator is first mapped to an index by its hashCode and confirmed with equals;
        // strings that do not match get 65535 and so return false.
        switch (str.hashCode()) {
            case 60:
                if (str.equals(StringDecoder.decode(new byte[]{}, 71))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 61:
                if (str.equals((com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 154)))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 62:
                if (str.equals((com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 111)))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1921:
                if (str.equals(StringDecoder.decode(new byte[]{}, 37))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case 1952:
                if (str.equals((com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 164)))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 1983:
                if (str.equals(StringDecoder.decode(new byte[]{}, 82))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Indices 2 and 3 both test equality, so two operator spellings compare with ==.
        switch (c) {
            case 0:
                return i > i2;
            case 1:
                return i < i2;
            case 2:
            case 3:
                return i == i2;
            case 4:
                return i >= i2;
            case 5:
                return i <= i2;
            default:
                return false;
        }
    }
}
