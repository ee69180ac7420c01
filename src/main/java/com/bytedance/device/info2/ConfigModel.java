/*
 * Mutable holder whose four fields start as null or false and change only through their setters.
 * The data's text form and object form are stored separately, so setting one does not update the
 * other.
 */
package com.bytedance.device.info2;

import org.json.JSONObject;

/** A collection config read from a file: its data (text and object), tag and switch. */
public class ConfigModel {
    private String dataString;
    private JSONObject dataObject;
    private String tag;
    private boolean enabled;

    public String getDataString() {
        return dataString;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }

    public JSONObject getDataObject() {
        return dataObject;
    }

    public void setDataObject(JSONObject dataObject) {
        this.dataObject = dataObject;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
