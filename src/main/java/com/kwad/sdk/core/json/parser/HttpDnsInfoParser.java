/*
 * Fills the three IpInfo lists of an HttpDnsInfo from JSON arrays and writes them back. Reading
 * replaces each list with a new ArrayList before looking up its array. So after parseJson on a
 * non-null source every list is non-null and holds one IpInfo per array slot, in array order, and
 * a missing or non-array entry gives an empty list. Each element is parsed by IpInfo.parseJson
 * itself. Writing hands all three lists to JsonUtils.putValue with no empty check.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.text.codec.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpDnsInfoParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((HttpDnsInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((HttpDnsInfo) jsonModel, jSONObject);
    }

    private static void readFields(HttpDnsInfo httpDnsInfo, JSONObject jSONObject) {
        // A null source returns before the lists are reset, so the previous lists, possibly null,
        // stay in place.
        if (jSONObject == null) return;

        httpDnsInfo.recommendList=new ArrayList<>();
        JSONArray jSONArray=jSONObject.optJSONArray(TextDecoder.decode(new byte[]{}, 73));
        if (jSONArray != null) {
            for(int i=0;i<jSONArray.length();i++){
                HttpDnsInfo.IpInfo info=new HttpDnsInfo.IpInfo();
                // optJSONObject yields null for a slot that is not an object; that null is passed
                // on to IpInfo.parseJson, and the IpInfo is added either way, so the list size
                // keeps matching the array length.
                info.parseJson(jSONArray.optJSONObject(i));
                httpDnsInfo.recommendList.add(info);
            }
        }

        httpDnsInfo.backUpList=new ArrayList<>();
        jSONArray=jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 12));
        if (jSONArray != null) {
            for(int i=0;i<jSONArray.length();i++){
                HttpDnsInfo.IpInfo info=new HttpDnsInfo.IpInfo();
                info.parseJson(jSONArray.optJSONObject(i));
                httpDnsInfo.backUpList.add(info);
            }
        }
        
        httpDnsInfo.otherList=new ArrayList<>();
        jSONArray=jSONObject.optJSONArray(TextDecoder.decode(new byte[]{}, 20));
        if (jSONArray != null) {
            for(int i=0;i<jSONArray.length();i++){
                HttpDnsInfo.IpInfo info=new HttpDnsInfo.IpInfo();
                info.parseJson(jSONArray.optJSONObject(i));
                httpDnsInfo.otherList.add(info);
            }
        }
    }

    private static JSONObject writeFields(HttpDnsInfo httpDnsInfo, JSONObject jSONObject) {
        // When the caller supplies an object, the three lists are put into it and that same object
        // is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }

        JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 171), httpDnsInfo.recommendList);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 194), httpDnsInfo.backUpList);
        JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 46), httpDnsInfo.otherList);

        return jSONObject;
    }
}
