/*
 * Parses a template description JSONObject into a list of typed parts and three string fields. The
 * parts come from a field holding JSON array text; each object element supplies an integer kind
 * and a payload parsed from a nested JSON string.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import com.strings.codec.core.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import strings.codec.alt.text.decoding.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateInfo {


    public List<Part> parts;
    public String source;
    public String alias;
    public String version;

    /**
     * Returns null only for null input. If the parts text is missing or not valid array text, or a
     * payload fails to parse, the JSONException is logged and the list keeps the parts added
     * before the failure; the three string fields are set in every case.
     */
    public static TemplateInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        TemplateInfo templateInfo = new TemplateInfo();
        String partInfoStr = jsonObject.optString(TextDecoder.decode(new byte[]{}, 217));
        List<Part> parts = new ArrayList<>();
        try {
            JSONArray partInfoArr = new JSONArray(partInfoStr);
            for (int i = 0; i < partInfoArr.length(); i++) {
                JSONObject partInfoObj = partInfoArr.optJSONObject(i);
                if (partInfoObj != null) {
                    // A missing kind field yields 0 from optInt; a payload that is not JSON object
                    // text throws and ends the loop, so no later parts are read.
                    Part part = new Part();
                    part.kind = partInfoObj.optInt(TextDecoder.decode(new byte[]{}, 196));
                    part.payload = new JSONObject(partInfoObj.optString(StringDecoder.decode(new byte[]{}, 38)));
                    parts.add(part);
                }
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        templateInfo.parts = parts;
        templateInfo.source = jsonObject.optString(TextDecoder.decode(new byte[]{}, 219));
        templateInfo.alias = jsonObject.optString(StringDecoder.decode(new byte[]{}, 152));
        templateInfo.version = jsonObject.optString(StringDecoder.decode(new byte[]{}, 132));
        return templateInfo;
    }

    /**
     * Plain holder for one parsed part, filled only by parse.
     */
    public static class Part {
        public int kind;
        public JSONObject payload;
    }
}
