/*
 * Models a response status made of a status number, a code, a title and a message. parseJson turns
 * a JSON string into an instance through fromJson, and toString writes the same four values back
 * out as a JSON string. isActive reports whether the status equals one.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.component.utils.Logger2;
import com.strings.codec.util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import strings.codec.pool.table.secondary.SecondaryStringDecoder;

public class AdResponseStatus {
    private int status;
    private int code;
    private String title;
    private String message;

    public boolean isActive() {
        return status == 1;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // A JSONException during a put is logged, and the JSON holding the keys added so far is
        // still returned.
        final JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, 157), getStatus());
            object.put(SecondaryStringDecoder.decode(new byte[]{}, 223), getCode());
            object.put(SecondaryStringDecoder.decode(new byte[]{}, 41), getTitle());
            object.put(StringDecoder.decode(new byte[]{}, 110), getMessage());
        } catch (JSONException e) {
            Logger2.e(e);
        }
        return object.toString();
    }

    public static AdResponseStatus parseJson(String json) {
        // Malformed JSON is logged as a warning and yields an empty instance with status 0, code 0
        // and null title and message, so isActive is false.
        try {
            final JSONObject jsonObject = new JSONObject(json);
            return fromJson(jsonObject);
        } catch (JSONException e) {
            Logger2.w(StringDecoder.decode(new byte[]{}, 42), SecondaryStringDecoder.decode(new byte[]{}, 109) + e);
            return new AdResponseStatus();
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static AdResponseStatus fromJson(JSONObject jsonObject) {
        // The object must not be null. Missing keys give zero for status and code and empty
        // strings for title and message.
        final AdResponseStatus response = new AdResponseStatus();
        response.setStatus(jsonObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 248)));
        response.setCode(jsonObject.optInt(StringDecoder.decode(new byte[]{}, 221)));
        response.setTitle(jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 79)));
        response.setMessage(jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 90)));
        return response;
    }

    public int getStatus() {
        return status;
    }
}
