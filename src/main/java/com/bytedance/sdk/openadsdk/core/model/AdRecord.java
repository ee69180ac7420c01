/*
 * Holds one ad record read from a JSON object and writes it back out, either as a full JSON object
 * or as a smaller cache object with ten of its eighteen fields. fromJson builds a new instance
 * field by field. toJson and toCacheJson serialize it, and isAvailable judges whether it is usable
 * from the enabled flag, click count and status. Every JSON key comes from a decode call rather
 * than a literal.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.obfuscator.strings.runtime.StringDecoder;

import strings.protection.runtime.decoding.support.StringCipher;

import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRecord {

    private int type;
    /**
     * Read by isAvailable, where only the values 0 and 5 can make a record available.
     */
    private int status;
    private long id;
    private String appName;
    private String packageName;
    private long duration;
    private boolean enabled;
    private long endTime;
    private String url;
    private String description;
    private long createTime;
    /**
     * isAvailable returns true only when this is above zero, so a missing key, which parses as 0,
     * makes the record unavailable.
     */
    private long clickCount;
    private int retryCount;
    private long priority;
    private String name;
    private String content;
    private String imageUrl;
    private String token;

    /**
     * Returns null for a null object. Otherwise each field is filled with an opt lookup, so a
     * missing or mistyped key leaves 0, false or an empty string instead of throwing.
     */
    public static AdRecord fromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        AdRecord adRecord = new AdRecord();
        adRecord.id = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 74));
        adRecord.appName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 12));
        adRecord.packageName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 170));
        adRecord.duration = jSONObject.optLong(StringCipher.decode(new byte[]{}, 27));
        adRecord.enabled = jSONObject.optBoolean(StringCipher.decode(new byte[]{}, 239));
        adRecord.status = jSONObject.optInt(StringCipher.decode(new byte[]{}, 189));
        adRecord.type = jSONObject.optInt(StringCipher.decode(new byte[]{}, 209));
        adRecord.endTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 44));
        adRecord.url = jSONObject.optString(StringCipher.decode(new byte[]{}, 211));
        adRecord.createTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 23));
        adRecord.clickCount = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 229));
        adRecord.retryCount = jSONObject.optInt(StringCipher.decode(new byte[]{}, 164));
        adRecord.priority = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 9));
        adRecord.name = jSONObject.optString(StringCipher.decode(new byte[]{}, 116));
        adRecord.content = jSONObject.optString(StringDecoder.decode(new byte[]{}, 58));
        adRecord.imageUrl = jSONObject.optString(StringCipher.decode(new byte[]{}, 204));
        adRecord.token = jSONObject.optString(StringDecoder.decode(new byte[]{}, 124));
        adRecord.description = jSONObject.optString(StringDecoder.decode(new byte[]{}, 153));
        return adRecord;
    }

    
    /**
     * Writes all eighteen fields. If put throws a JSONException, it is logged and the object built
     * up to that point is returned, so callers may get a partial result rather than an exception.
     */
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, 125), this.id);
            jSONObject.put(StringCipher.decode(new byte[]{}, 220), this.appName);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 174), this.packageName);
            jSONObject.put(StringCipher.decode(new byte[]{}, 0), this.duration);
            jSONObject.put(StringCipher.decode(new byte[]{}, 160), this.enabled);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 144), this.status);
            jSONObject.put(StringCipher.decode(new byte[]{}, 140), this.type);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 167), this.endTime);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 134), this.url);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 165), this.createTime);
            jSONObject.put(StringCipher.decode(new byte[]{}, 99), this.clickCount);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 68), this.retryCount);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 74), this.priority);
            jSONObject.put(StringCipher.decode(new byte[]{}, 28), this.name);
            jSONObject.put(StringCipher.decode(new byte[]{}, 82), this.content);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 75), this.imageUrl);
            jSONObject.put(StringCipher.decode(new byte[]{}, 70), this.token);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 108), this.description);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return jSONObject;
    }

    
    /**
     * Writes only id, appName, packageName, duration, type, url, createTime, clickCount, endTime
     * and token. Enabled and status are left out, so isAvailable cannot be judged from this output
     * alone. Errors are handled as in toJson: logged, with the partly filled object returned.
     */
    public JSONObject toCacheJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringCipher.decode(new byte[]{}, 254), this.id);
            jSONObject.put(StringCipher.decode(new byte[]{}, 230), this.appName);
            jSONObject.put(StringCipher.decode(new byte[]{}, 161), this.packageName);
            jSONObject.put(StringCipher.decode(new byte[]{}, 189), this.duration);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 122), this.type);
            jSONObject.put(StringCipher.decode(new byte[]{}, 43), this.url);
            jSONObject.put(StringCipher.decode(new byte[]{}, 243), this.createTime);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 34), this.clickCount);
            jSONObject.put(StringCipher.decode(new byte[]{}, 255), this.endTime);
            jSONObject.put(StringCipher.decode(new byte[]{}, 39), this.token);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return jSONObject;
    }

    /**
     * z widens the accepted statuses: with z true, status 0 or 5 passes, and with z false only 5
     * does. Both cases also need enabled and a click count above zero. For example, enabled true,
     * clickCount 3 and status 0 give true when z is true and false when z is false, while
     * clickCount 0 gives false either way.
     */
    public boolean isAvailable(boolean z) {
        boolean z2 = this.enabled && this.clickCount > 0;
        if (z) {
            if (z2 && (this.status == 0 || this.status == 5)) {
                return true;
            }
        } else if (z2 && this.status == 5) {
            return true;
        }
        return false;
    }

    public int getType() {
        return this.type;
    }

    
    public int getStatus() {
        return this.status;
    }

    public String getDescription() {
        return this.description;
    }
}
