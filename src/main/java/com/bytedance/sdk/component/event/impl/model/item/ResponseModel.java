/*
 * Implements CacheItem for one event: a tag, a JSON payload, a url, status, code, type, a retry
 * count and timing fields. The payload is either held directly or loaded lazily in getData from a
 * DataSource by key. toJson and fromJson convert the item to and from a JSON string. fromJson
 * restores only code, status, data, tag, url and retryCount. Timing fields, type, key and source
 * come back at their defaults, so a restored item never loads lazily.
 */
package com.bytedance.sdk.component.event.impl.model.item;

import android.text.TextUtils;

import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.utils.Logger;
import com.strings.codec.decode.TextDecoder;

import strings.text.crypto.codec.core.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseModel implements CacheItem {

    /**
     * code, status and type are bytes. fromJson narrows ints into them, so values outside
     * -128..127 wrap, for example 300 becomes 44.
     */
    private byte code;
    private byte status;
    private byte type;
    private long timestamp;
    private long elapsed;
    private long expire;
    public JSONObject data;
    private String tag;
    private String url;
    private String key;
    private DataSource source;
    private int retryCount;
    /**
     * Used only by fromJson, which fills the fields through setters.
     */
    private ResponseModel () {

    }

    /**
     * The payload stays null until getData loads it from s using the key set by setKey.
     */
    public ResponseModel(String k, DataSource s) {
        tag = k;
        source = s;
    }

    public ResponseModel(String tag, JSONObject response) {
        this.tag = tag;
        this.data = response;
    }

    /**
     * Malformed JSON is logged and gives null. Missing keys give 0 for the ints, null data and an
     * empty string for tag and url, because optInt, optJSONObject and optString supply those
     * defaults.
     */
    public static CacheItem fromJson(String s) {
        try {
            JSONObject info = new JSONObject(s);
            int code = info.optInt(StringDecoder.decode(new byte[]{}, 146));
            int status = info.optInt(TextDecoder.decode(
                    new byte[]{}, 102));
            JSONObject data = info.optJSONObject(TextDecoder.decode(
                    new byte[]{}, 57));
            String tag = info.optString(TextDecoder.decode(
                    new byte[]{}, 207));
            String url = info.optString(StringDecoder.decode(new byte[]{}, 218));
            int retryCount = info.optInt(StringDecoder.decode(new byte[]{},
                                                         101));
            ResponseModel model = new ResponseModel();
            model.setCode((byte) code);
            model.setStatus((byte) status);
            model.setData(data);
            model.setTag(tag);
            model.setUrl(url);
            model.setRetryCount(retryCount);
            return model;

        } catch (JSONException e) {
            Logger.logException(e);
        }
        return null;
    }

    @Override
    public byte getCode() {
        return code;
    }

    @Override
    public void setUrl(String url){
        this.url = url;
    }

    @Override
    public void setExpire(long expire) {
        this.expire = expire;
    }

    @Override
    public void setData(JSONObject response) {
        data = response;
    }

    @Override
    public DataSource getSource() {
        return source;
    }


    @Override
    public byte getStatus() {
        return status;
    }

    @Override
    public long getExpire() {
        return expire;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setCode(byte code) {
        this.code = code;
    }

    @Override
    public void setStatus(byte status) {
        this.status = status;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }


    @Override
    public synchronized JSONObject getData() {
        if (data == null && source != null) {
            data = source.loadData(getKey());
        }
        return data;
    }

    @Override
    public byte getType() {
        return type;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public void setTag(String tag){
        this.tag = tag;
    }

    @Override
    public String toJson() {
        // Items without a tag cannot be serialized, and callers get null.
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        JSONObject info = new JSONObject();
        // In org.json, put with a null value removes the key, so null data or url is left out. Any
        // exception, including one from the lazy load in getData, is swallowed, and the fields
        // added so far are still returned.
        try {
            info.put(StringDecoder.decode(new byte[]{},
                                          197), tag);
            // getData() 可能是懒加载
            info.put(TextDecoder.decode(
                    new byte[]{}, 222), getData());
            info.put(StringDecoder.decode(new byte[]{}, 104), getUrl());
            info.put(StringDecoder.decode(new byte[]{}, 16), (int) status);
            info.put(StringDecoder.decode(new byte[]{}, 132), (int) code);
            info.put(StringDecoder.decode(new byte[]{}, 231), retryCount);
        } catch (Throwable e) {

        }
        return info.toString();
    }

    public void setKey(String k) {
        key = k;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

}
