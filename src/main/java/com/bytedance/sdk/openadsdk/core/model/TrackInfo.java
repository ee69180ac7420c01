/*
 * Mutable holder for a tracked item's name, type, path, value and three integers. toJson flattens
 * six of them into a new JSONObject.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.component.utils.Logger2;
import com.stringguard.codec.text.StringDecoder;

import stringguard.runtime.codec.support.decode.KeyedStringDecoder;

import org.json.JSONObject;

public class TrackInfo {
    private String name;
    private String type;
    private String path;
    private String value;
    private int size;
    /**
     * Backs getCount and setCount; no accessor uses the name priority.
     */
    private int priority;
    private int status;

    public int getStatus() {
        return status;
    }

    /**
     * Writes name, size, count, path, type and status under decoded keys; value is not among them.
     * Any exception is logged and the partly filled object is still returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[] {}, 104), getName());
            json.put(StringDecoder.decode(new byte[] {}, 1), getSize());
            json.put(KeyedStringDecoder.decode(new byte[] {}, 197), getCount());
            json.put(StringDecoder.decode(new byte[] {}, 80), getPath());
            json.put(KeyedStringDecoder.decode(new byte[] {}, 26), getType());
            json.put(StringDecoder.decode(new byte[] {}, 87), getStatus());
        } catch (Exception e) {
            Logger2.logMessage(e.toString());
        }
        return json;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getPath() {
        return this.path;
    }

    public int getSize() {
        return this.size;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns the priority field, which setCount writes.
     */
    public int getCount() {
        return this.priority;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setType(String str) {
        this.type = str;
    }

    public void setPath(String str) {
        this.path = str;
    }

    public void setValue(String str) {
        this.value = str;
    }

    public void setSize(int i) {
        this.size = i;
    }

    public void setCount(int i) {
        this.priority = i;
    }

    public void setStatus(int i) {
        this.status = i;
    }

}
