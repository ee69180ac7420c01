/*
 * Holds one ad configuration entry read from a JSON object: type, URL, request id, an extras
 * object, duration, title and description, plus an enabled flag that only its setter changes.
 * getUrl does not return the stored URL as is. It passes it through appendParam with the
 * class-wide extraKey, so every instance appends whatever its own extras hold under that one
 * shared key. writeTo nests the fields in a child object of the caller's JSON, and mergeFrom
 * overlays selected fields from another item.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.strings.codec.util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import strings.codec.pool.table.secondary.SecondaryStringDecoder;

public class AdConfigItem {
    private int type;
    private JSONObject extras;
    private String title = "";
    private String description = "";

    private String url;

    private int duration;
    private String requestId;
    private boolean enabled;

    public AdConfigItem() {}

    public static void setExtraKey(String extraKey) {
        AdConfigItem.extraKey = extraKey;
    }

    /**
     * Shared by all instances and read on every getUrl call; while it is null or empty, getUrl
     * returns the stored URL untouched. Declared volatile so a value set on one thread is seen by
     * readers on other threads.
     */
    private static volatile String extraKey;

    /**
     * Appends the extras value stored under the given key to the URL, if there is one.
     */
    private String appendParam(String key) {
        // No extras, an empty key, a null URL or an empty extras value each leave the URL
        // unchanged. Otherwise the separator depends on whether the URL already contains a given
        // marker, so URL "u" with value "v" becomes "u", then the chosen separator, then "v".
        if (extras == null || TextUtils.isEmpty(key) || url == null) {
            return url;
        }
        final String value = extras.optString(key);
        if (!TextUtils.isEmpty(value)) {
            final String flag = url.contains(StringDecoder.decode(new byte[]{}, 183)) ? StringDecoder.decode(new byte[]{}, 78) : StringDecoder.decode(new byte[]{}, 158);
            return url + flag + value;
        }
        return url;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public String getUrl() {
        return appendParam(extraKey);
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void mergeFrom(AdConfigItem item) {
        // Only a non-empty URL or request id and a non-zero type overwrite this item; extras,
        // duration, title, description and enabled keep their values. The URL copied is
        // item.getUrl(), which already carries the other item's appended extras value.
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getUrl())) {
            this.setUrl(item.getUrl());
        }
        if (!TextUtils.isEmpty(item.getRequestId())) {
            this.setRequestId(item.getRequestId());
        }
        if (item.getType() != 0) {
            this.setType(item.getType());
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AdConfigItem(JSONObject item) {
        // A null object leaves the defaults: empty title and description, null URL, request id and
        // extras, and zero type and duration. Missing keys read as empty strings or zero, and a
        // missing extras object reads as null.
        if (item == null) {
            return;
        }
        this.setUrl(item.optString(SecondaryStringDecoder.decode(new byte[]{}, 103)));
        this.setRequestId(item.optString(StringDecoder.decode(new byte[]{}, 114)));
        this.setType(item.optInt(SecondaryStringDecoder.decode(new byte[]{}, 66)));
        extras = item.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 253));
        duration = item.optInt(StringDecoder.decode(new byte[]{}, 44));
        title = item.optString(SecondaryStringDecoder.decode(new byte[]{}, 62));
        description = item.optString(StringDecoder.decode(new byte[]{}, 142));
    }

    public void writeTo(JSONObject json) {
        try {
            // Fields go into a fresh child object, which is put into json only after every put has
            // succeeded; a JSONException is logged and json receives no child.
            final JSONObject tmp = new JSONObject();
            tmp.put(StringDecoder.decode(new byte[]{}, 140), getUrl());
            tmp.put(SecondaryStringDecoder.decode(new byte[]{}, 63), getRequestId());
            tmp.put(SecondaryStringDecoder.decode(new byte[]{}, 214), getType());
            tmp.put(SecondaryStringDecoder.decode(new byte[]{}, 58), extras);
            tmp.put(StringDecoder.decode(new byte[]{}, 7), duration);
            tmp.put(SecondaryStringDecoder.decode(new byte[]{}, 221), title);
            tmp.put(SecondaryStringDecoder.decode(new byte[]{}, 221), description);
            json.put(StringDecoder.decode(new byte[]{}, 9), tmp);
        } catch (JSONException e) {
            Logger2.e(e);
        }
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setType(int type) {
        this.type = type;
    }
}
