/*
 * Holds one remote configuration entry: a name, an active flag, a timeout, an extras JSON object
 * and an enabled flag. fromJson fills these from a JSON object, taking the timeout and enabled
 * defaults from DefaultValues, and a null input gives an item with only the field defaults.
 * toString writes the fields back into a JSON string.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

import shield.runtime.strings.codec.text.TextDecoder;

public final class RemoteConfigItem {

    private String name;
    private boolean active;
    private long timeout = 0L;
    private JSONObject extras;
    /**
     * Takes DefaultValues.enabledDefault when the object is created, so a later change to that
     * default does not affect existing items.
     */
    private boolean enabled = DefaultValues.enabledDefault;

    public static RemoteConfigItem fromJson(JSONObject json) {
        RemoteConfigItem item = new RemoteConfigItem();
        if (json != null) {
            // The name is read twice from two keys; the read below overwrites this one, and
            // optString gives "" when that key is missing.
            item.setName(json.optString(StringDecoder.decode(new byte[]{}, 45)));
            item.active = json.optBoolean(TextDecoder.decode(new byte[]{}, 243), false);
            // The int default is widened to long; a missing or non-numeric value gives that
            // default.
            item.timeout = json.optLong(TextDecoder.decode(new byte[]{}, 105), DefaultValues.timeoutDefault);
            // Stays null when the key is missing or does not hold a JSON object.
            item.extras = json.optJSONObject(StringDecoder.decode(new byte[]{}, 180));
            item.setName(json.optString(StringDecoder.decode(new byte[]{}, 239)));
            item.enabled = json.optBoolean(StringDecoder.decode(new byte[]{}, 146), DefaultValues.enabledDefault);
        }
        return item;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        // A null name or extras is left out, because put with a null value removes the key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, 194), name);
            jsonObject.put(TextDecoder.decode(new byte[]{}, 175), active);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 174), timeout);
            jsonObject.put(TextDecoder.decode(new byte[]{115, 116, 117, 118, 120, 53, 68, 97, 112, 50, 52, 82, 70, 69, 105, 52, 104, 74, 71, 87, 101, 89, 49, 110, 112, 65, 61, 61, 10}, 207), extras);
            jsonObject.put(StringDecoder.decode(new byte[]{-77, -35, -74, -49, -104, -57, -77, 108, 41, 55, 90, -96, -124, -89, -90, 90}, 85), enabled);
        } catch (Exception e) {
            // An error is logged, and the partly filled JSON is still returned.
            Logger2.logException(StringDecoder.decode(new byte[]{}, 88), e);
        }
        return jsonObject.toString();
    }
}
