/*
 * Carries one ad resource: id, name, URL, type, title, description, count and a metadata object.
 * fromJson builds an instance from JSON and toJson turns it back into JSON. The fields have no
 * setters, so fromJson is the only method shown that fills them, and toJson writes out their
 * current values.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.component.utils.Logger2;
import com.strings.codec.util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import strings.codec.pool.table.secondary.SecondaryStringDecoder;

public class AdResourceInfo {
    private String type;
    private String url;
    private int count;
    private String id;
    private String name;
    private String title;
    private String description;
    private JSONObject metadata;


    public JSONObject getMetadata() {
        return metadata;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public JSONObject toJson() {
        // Builds a new object on each call; if a put throws, the error is logged and the object is
        // returned with only the keys added before the failure.
        JSONObject res = new JSONObject();
        try {
            res.put(StringDecoder.decode(new byte[]{}, 142), id);
            res.put(SecondaryStringDecoder.decode(new byte[]{}, 235), type);
            res.put(StringDecoder.decode(new byte[]{}, 155), url);
            res.put(StringDecoder.decode(new byte[]{}, 243), name);
            res.put(SecondaryStringDecoder.decode(new byte[]{}, 41), count);
            res.put(SecondaryStringDecoder.decode(new byte[]{}, 152), metadata);
            res.put(SecondaryStringDecoder.decode(new byte[]{}, 15), title);
            res.put(StringDecoder.decode(new byte[]{}, 217), description);
        } catch (JSONException e) {
            Logger2.e(e);
        }
        return res;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public static AdResourceInfo fromJson(JSONObject json) {
        // A null input gives null rather than an empty instance. For a present object, missing
        // string keys read as empty strings, a missing count as zero and missing metadata as null.
        if (json == null) {
            return null;
        }
        final AdResourceInfo info = new AdResourceInfo();
        info.id = json.optString(StringDecoder.decode(new byte[]{}, 0));
        info.name = json.optString(StringDecoder.decode(new byte[]{}, 99));
        info.url = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 67));
        info.type = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 88));
        info.title = json.optString(StringDecoder.decode(new byte[]{}, 67));
        info.count = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 56));
        info.metadata = json.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 19));
        info.description = json.optString(StringDecoder.decode(new byte[]{}, 137));
        return info;
    }
}
