/*
 * Reads an on/off switch and an integer mode from a nested JSON object. Static helpers fetch the
 * config from an ad through getZtInfo and answer false when it is missing; toJson writes both
 * fields back under a nested key.
 */
package com.bytedance.sdk.openadsdk.core.model;

import app.strings.codec.text.crypto.TextDecoder;

import com.bytedance.sdk.component.utils.Logger2;
import com.strings.codec.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchConfig {

    private boolean enabled;
    private int mode;

    /**
     * The json argument must be non-null; a missing nested object leaves enabled false and mode 0.
     */
    public SwitchConfig(JSONObject json) {
        JSONObject config = json.optJSONObject(TextDecoder.decode(new byte[]{}, 222));
        if (config == null) return;
        // Only the value 1 turns the switch on; 2 or a missing key leave it off.
        this.enabled = config.optInt(TextDecoder.decode(new byte[]{}, 223), 0) == 1;
        this.mode = config.optInt(StringDecoder.decode(new byte[]{}, 12), 0);
    }

    private static SwitchConfig getConfig(AdInfo4 ad) {
        if (ad == null) return null;
        return ad.getZtInfo();
    }

    public static boolean isSpecialMode(AdInfo4 ad) {
        SwitchConfig config = getConfig(ad);
        if (config == null) return false;
        return config.mode == 1;
    }

    /**
     * The two try blocks are separate, so the config object is still attached even if filling it
     * failed.
     */
    public void toJson(JSONObject json) {
        JSONObject config = new JSONObject();
        try {
            config.put(TextDecoder.decode(new byte[]{}, 9), enabled ? 1 : 0);
            config.put(TextDecoder.decode(new byte[]{}, 15), mode);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        try {
            json.put(StringDecoder.decode(new byte[]{}, 233), config);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    public static boolean isEnabled(AdInfo4 info) {
        SwitchConfig config = getConfig(info);
        if (config == null) return false;
        return config.enabled;
    }

}
