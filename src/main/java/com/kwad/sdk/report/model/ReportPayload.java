/*
 * Turns a count and a list of key/value entries into JSON: entries are written first in list
 * order, then the count under its own key. That inner object is wrapped under one fixed key of an
 * outer object, which is returned.
 */
package com.kwad.sdk.report.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.runtime.decode.TextDecoder;

import java.util.List;

import app.text.crypto.codec.bytes.StringDecoder;

import org.json.JSONObject;

@KsJson
public class ReportPayload extends CommercialReportData {
    public int count;
    public List<IntListItemInfo> entries;

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // entries must be non-null, since it is iterated directly.
        for (IntListItemInfo itemInfo : entries) {
            JsonUtils.putValue(json, itemInfo.key,
                    itemInfo.value);
        }
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 177), count);
        JSONObject result = new JSONObject();
        JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 26), json);
        return result;
    }
}
