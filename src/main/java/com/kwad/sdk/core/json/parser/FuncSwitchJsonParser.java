/*
 * Converts a FuncSwitchInfo model to and from a JSONObject for the JsonParser interface. parseJson
 * and toJson only cast the model and delegate to private static helpers. Reading fills the scalar
 * fields from org.json opt defaults and rebuilds four lists, handing each object element to that
 * element's own parseJson. Writing skips zero-valued numbers and always passes the four lists to
 * JsonUtils.putValue. Keys come from decoder calls made at each use, and reading and writing use
 * separate calls.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.decode.impl.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.report2.FuncSwitchInfo;
import com.kwad.sdk.report.reflect.ReflectItem;
import com.kwad.sdk.reflect.ReflectSpec;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.runtime.TextDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FuncSwitchJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if any other JsonModel is passed in; the same holds
        // for toJson.
        fillFromJson((FuncSwitchInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonObject((FuncSwitchInfo) model, json);
    }

    /**
     * A null json returns before any assignment, so the model keeps all its previous values, lists
     * included.
     */
    private static void fillFromJson(FuncSwitchInfo info, JSONObject json) {
        if (json == null) {
            return;
        }

        info.funcSwitch = json.optLong(StringDecoder.decode(new byte[]{}, 193));
        // Each list is replaced before its key is looked up, so a missing or non-array key leaves
        // an empty list rather than the old contents.
        info.keys = new ArrayList<>();
        JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, 94));
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                // Elements are cast to String, so a number or object element throws
                // ClassCastException.
                info.keys.add((String) array.opt(i));
            }
        }

        info.landingInfos = new ArrayList<>();
        array = json.optJSONArray(TextDecoder.decode(new byte[]{}, 70));
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                FuncSwitchInfo.AdLandingInfo landingInfo = new FuncSwitchInfo.AdLandingInfo();
                // optJSONObject returns null for a non-object element, and that null is passed on
                // as it is; one entry is added per array slot either way.
                landingInfo.parseJson(array.optJSONObject(i));
                info.landingInfos.add(landingInfo);
            }
        }

        info.byteCount = json.optLong(StringDecoder.decode(new byte[]{}, 254));
        // optDouble gives NaN, not zero, when the key is missing or not numeric.
        info.sampleRate = json.optDouble(TextDecoder.decode(new byte[]{}, 232));
        info.reflectSpecs = new ArrayList<>();
        array = json.optJSONArray(StringDecoder.decode(new byte[]{}, 67));
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                ReflectSpec spec = new ReflectSpec();
                spec.parseJson(array.optJSONObject(i));
                info.reflectSpecs.add(spec);
            }
        }

        info.itemInfos = new ArrayList<>();
        array = json.optJSONArray(StringDecoder.decode(new byte[]{}, 213));
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                ReflectItem item = new ReflectItem();
                item.parseJson(array.optJSONObject(i));
                info.itemInfos.add(item);
            }
        }

    }

    /**
     * Writes into the caller's object when one is given, so its existing keys stay unless
     * overwritten; a null argument gets a fresh object.
     */
    private static JSONObject toJsonObject(FuncSwitchInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Zero counts as unset: a funcSwitch of 0 writes no key, while 5 writes one.
        if (info.funcSwitch != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 32), info.funcSwitch);
        }

        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 174), info.keys);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 160), info.landingInfos);
        if (info.byteCount != 0L) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 36), info.byteCount);
        }

        // Only exactly 0.0 is skipped; NaN compares unequal to 0.0, so a NaN sampleRate read from
        // a missing key passes this check.
        if (info.sampleRate != 0.0D) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 1), info.sampleRate);
        }

        // Lists are passed with no null or empty check, whatever they contain.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 168), info.reflectSpecs);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 54), info.itemInfos);
        return json;
    }
}
