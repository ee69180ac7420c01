/*
 * Copies the fields of a SplashMonitorInfo to and from an org.json JSONObject, one field at a
 * time. parseJson and toJson are the JsonParser entry points; each casts the generic JsonModel to
 * SplashMonitorInfo and passes it to readFromJson or writeToJson. Each JSON key comes from a
 * StringDecoder or TextDecoder call rather than a literal. Reading assigns every field it handles,
 * using org.json defaults for absent keys. Writing leaves out scalar fields at their default value
 * but always writes the lists, so a default value is carried by the key being absent.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscator.strings.codec.StringDecoder;
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import textguard.runtime.strings.codec.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state of its own, so one instance can serve any number of models; all work happens in
 * the two static helpers below.
 */
public final class SplashMonitorInfoJsonParser implements JsonParser {
    /**
     * Casts the model before delegating, so passing any JsonModel that is not a SplashMonitorInfo
     * throws ClassCastException before any field is read.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonobject) {
        readFromJson((SplashMonitorInfo) model, jsonobject);
    }

    /**
     * Returns whatever writeToJson returns: the caller's object when one is given, otherwise a
     * newly created one.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonobject) {
        return writeToJson((SplashMonitorInfo) model, jsonobject);
    }

    /**
     * Overwrites the model in place rather than building a new one. After a non-null object is
     * read, every field handled here holds either the JSON value or the org.json default (0, 0L,
     * false, empty string or empty list). No value from before the call is kept.
     */
    private static void readFromJson(SplashMonitorInfo splashmonitorinfo, JSONObject jsonobject) {
        // A null object leaves the model untouched, not reset to defaults, so the caller cannot
        // tell "no data" from "all defaults" by the result alone.
        if (jsonobject == null) {
            return;
        }
        // optInt yields 0 when the key is missing or its value cannot be read as a number, so an
        // absent status and a status of 0 look the same after reading.
        splashmonitorinfo.status = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 240));
        splashmonitorinfo.type = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 208));
        // When the stored value is JSON null, optString returns the four-character text of
        // JSONObject.NULL rather than an empty string; the check below folds that case into "".
        splashmonitorinfo.preloadId = jsonobject.optString(TextDecoder.decode(new byte[] {}, 237));
        // Without this step a JSON null would reach the model as the literal word null and, being
        // non-empty, would later be written back out as a real string by writeToJson.
        if (JSONObject.NULL.toString().equals(splashmonitorinfo.preloadId)) {
            splashmonitorinfo.preloadId = "";
        }
        splashmonitorinfo.checkStatus = jsonobject.optInt(TextDecoder.decode(new byte[] {}, 139));
        // optLong defaults to 0L, which matches the 0L test writeToJson uses to decide whether to
        // emit this timing value.
        splashmonitorinfo.loadDataTime = jsonobject.optLong(StringDecoder.decode(new byte[] {}, 204));
        splashmonitorinfo.beforeLoadDataTime = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 162));
        splashmonitorinfo.checkDataTime = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 174));
        splashmonitorinfo.loadAndCheckDataTime = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 227));
        splashmonitorinfo.costTime = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 158));
        // A fresh list is made on every read, so ids is never null afterward and any earlier
        // contents are dropped even when the array key is missing.
        splashmonitorinfo.ids = new ArrayList();
        // optJSONArray returns null both for a missing key and for a value that is not an array;
        // either way ids stays empty.
        JSONArray jsonarray = jsonobject.optJSONArray(StringDecoder.decode(new byte[] {}, 157));
        if (jsonarray != null) {
            for (int i = 0; i < jsonarray.length(); i++) {
                // Each element is cast to String, so an array holding a number, boolean or JSON
                // null element throws ClassCastException and stops the read partway. Fields read
                // before this point are already set, and fields after it keep their old values.
                splashmonitorinfo.ids.add((String) jsonarray.opt(i));
            }
        }
        // Like every int field here, an absent key gives 0, which writeToJson then treats as "not
        // set" and leaves out.
        splashmonitorinfo.count = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 144));
        splashmonitorinfo.cacheValidTime = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 194));
        splashmonitorinfo.size = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 144));
        // url gets the same JSON-null-to-empty handling as preloadId, so a missing key, a JSON
        // null and an empty string all end up as "".
        splashmonitorinfo.url = jsonobject.optString(TextDecoder.decode(new byte[] {}, 180));
        if (JSONObject.NULL.toString().equals(splashmonitorinfo.url)) {
            splashmonitorinfo.url = "";
        }
        // A missing creativeId reads as 0L, which writeToJson skips, so zero cannot be told apart
        // from absent.
        splashmonitorinfo.creativeId = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 173));
        splashmonitorinfo.materialType = jsonobject.optInt(TextDecoder.decode(new byte[] {}, 62));
        splashmonitorinfo.totalCount = jsonobject.optInt(TextDecoder.decode(new byte[] {}, 132));
        // Same pattern as ids: a new list, filled only if an array is present, with each element
        // cast to String.
        splashmonitorinfo.creativeIds = new ArrayList();
        JSONArray jsonarray1 = jsonobject.optJSONArray(TextDecoder.decode(new byte[] {}, 95));
        if (jsonarray1 != null) {
            for (int j = 0; j < jsonarray1.length(); j++) {
                splashmonitorinfo.creativeIds.add((String) jsonarray1.opt(j));
            }

        }
        // preloadIds is rebuilt the same way; its elements must also be String instances or the
        // cast throws.
        splashmonitorinfo.preloadIds = new ArrayList();
        JSONArray jsonarray2 = jsonobject.optJSONArray(TextDecoder.decode(new byte[] {}, 154));
        if (jsonarray2 != null) {
            for (int k = 0; k < jsonarray2.length(); k++) {
                splashmonitorinfo.preloadIds.add((String) jsonarray2.opt(k));
            }

        }
        // Unlike the string lists, materialTypes holds Integer values, and the cast accepts
        // nothing else. For example, an element stored as Long or Double throws ClassCastException
        // even when its value is a small whole number.
        splashmonitorinfo.materialTypes = new ArrayList();
        JSONArray jsonarray3 = jsonobject.optJSONArray(StringDecoder.decode(new byte[] {}, 24));
        if (jsonarray3 != null) {
            for (int l = 0; l < jsonarray3.length(); l++) {
                splashmonitorinfo.materialTypes.add((Integer) jsonarray3.opt(l));
            }

        }
        // These counters and type codes all default to 0 when their key is absent.
        splashmonitorinfo.updateType = jsonobject.optInt(TextDecoder.decode(new byte[] {}, 226));
        splashmonitorinfo.clearCount = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 53));
        splashmonitorinfo.clearImageCount = jsonobject.optInt(TextDecoder.decode(new byte[] {}, 21));
        splashmonitorinfo.clearVideoCount = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 86));
        splashmonitorinfo.requestType = jsonobject.optInt(TextDecoder.decode(new byte[] {}, 245));
        splashmonitorinfo.loadType = jsonobject.optInt(TextDecoder.decode(new byte[] {}, 186));
        // posId is read as a long, so a missing key gives 0L.
        splashmonitorinfo.posId = jsonobject.optLong(StringDecoder.decode(new byte[] {}, 195));
        splashmonitorinfo.viewSource = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 225));
        // elementTypes follows the same Integer-cast rule as materialTypes, so non-Integer
        // elements throw.
        splashmonitorinfo.elementTypes = new ArrayList();
        JSONArray jsonarray4 = jsonobject.optJSONArray(StringDecoder.decode(new byte[] {}, 29));
        if (jsonarray4 != null) {
            for (int i1 = 0; i1 < jsonarray4.length(); i1++) {
                splashmonitorinfo.elementTypes.add((Integer) jsonarray4.opt(i1));
            }

        }
        // interactiveStyle and interactivityDefaultStyle both go through the same normalization,
        // mapping a JSON null to "".
        splashmonitorinfo.interactiveStyle = jsonobject.optString(StringDecoder.decode(new byte[] {}, 132));
        if (JSONObject.NULL.toString().equals(splashmonitorinfo.interactiveStyle)) {
            splashmonitorinfo.interactiveStyle = "";
        }
        splashmonitorinfo.interactivityDefaultStyle = jsonobject.optString(TextDecoder.decode(new byte[] {}, 135));
        if (JSONObject.NULL.toString().equals(splashmonitorinfo.interactivityDefaultStyle)) {
            splashmonitorinfo.interactivityDefaultStyle = "";
        }
        // showEndTime is a long and defaults to 0L.
        splashmonitorinfo.showEndTime = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 20));
        // optBoolean defaults to false. writeToJson only emits booleans that are true, so false
        // and absent are handled the same way.
        splashmonitorinfo.isRotateComposeTimeout = jsonobject.optBoolean(TextDecoder.decode(new byte[] {}, 84));
        // The block from here reads timing values as longs and source codes as ints, all
        // defaulting to zero.
        splashmonitorinfo.tkDefaultTimeout = jsonobject.optLong(StringDecoder.decode(new byte[] {}, 192));
        splashmonitorinfo.soSource = jsonobject.optInt(TextDecoder.decode(new byte[] {}, 65));
        splashmonitorinfo.soLoadTime = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 173));
        splashmonitorinfo.offlineSource = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 20));
        splashmonitorinfo.offlineLoadTime = jsonobject.optLong(StringDecoder.decode(new byte[] {}, 145));
        splashmonitorinfo.tkFileLoadTime = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 207));
        splashmonitorinfo.tkInitTime = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 76));
        splashmonitorinfo.tkRenderTime = jsonobject.optLong(StringDecoder.decode(new byte[] {}, 224));
        splashmonitorinfo.nativeLoadTime = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 243));
        splashmonitorinfo.isWebTimeout = jsonobject.optBoolean(StringDecoder.decode(new byte[] {}, 127));
        splashmonitorinfo.webLoadTime = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 207));
        // templateId is normalized like the other strings: a JSON null becomes "".
        splashmonitorinfo.templateId = jsonobject.optString(StringDecoder.decode(new byte[] {}, 60));
        if (JSONObject.NULL.toString().equals(splashmonitorinfo.templateId)) {
            splashmonitorinfo.templateId = "";
        }
        // templateVersionCode is an int, so a missing key gives 0.
        splashmonitorinfo.templateVersionCode = jsonobject.optInt(TextDecoder.decode(new byte[] {}, 10));
        splashmonitorinfo.tkTotalTime = jsonobject.optLong(StringDecoder.decode(new byte[] {}, 228));
        splashmonitorinfo.actionType = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 114));
        splashmonitorinfo.callbackType = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 123));
        // tkRenderType and loadProcessType are read with optLong even though their names describe
        // kinds rather than times, so their model fields hold long values.
        splashmonitorinfo.tkRenderType = jsonobject.optLong(StringDecoder.decode(new byte[] {}, 113));
        splashmonitorinfo.loadProcessType = jsonobject.optLong(StringDecoder.decode(new byte[] {}, 171));
        // rootVisible and parentVisible read false when absent, and writeToJson emits only the
        // true case.
        splashmonitorinfo.rootVisible = jsonobject.optBoolean(StringDecoder.decode(new byte[] {}, 142));
        splashmonitorinfo.parentVisible = jsonobject.optBoolean(StringDecoder.decode(new byte[] {}, 104));
        splashmonitorinfo.addLoadTime = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 249));
        // buriedPointOptimizeType is an int that defaults to 0 and is left out on write when 0.
        splashmonitorinfo.buriedPointOptimizeType = jsonobject.optInt(TextDecoder.decode(new byte[] {}, 173));
        splashmonitorinfo.visibleCheckDelayTime = jsonobject.optLong(StringDecoder.decode(new byte[] {}, 88));
        splashmonitorinfo.requestLoadTime = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 214));
        splashmonitorinfo.showType = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 11));
        // showDurationMs is read as a long, defaulting to 0L.
        splashmonitorinfo.showDurationMs = jsonobject.optLong(TextDecoder.decode(new byte[] {}, 203));
        // This is the last field assigned; if an earlier list cast throws, this field keeps its
        // value from before the call.
        splashmonitorinfo.hasUnbind = jsonobject.optBoolean(StringDecoder.decode(new byte[] {}, 210));
    }

    /**
     * Writes into the given object when one is passed, so keys already present are kept. A
     * default-valued field is skipped rather than removed, so a stale entry from earlier use of
     * the same object survives. The same instance is returned to allow chaining.
     */
    private static JSONObject writeToJson(SplashMonitorInfo splashmonitorinfo, JSONObject jsonobject) {
        JSONObject jsonobject1 = jsonobject;
        // With no target object, a new JSONObject is created so the method never returns null.
        if (jsonobject == null) {
            jsonobject1 = new JSONObject();
        }
        // Scalars are written only when they differ from the default. For example, status 0 adds
        // no key, while status 3 adds one holding 3. A reader using optInt on the missing key gets
        // 0 back, which matches the value that was skipped.
        if (splashmonitorinfo.status != 0) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 102), splashmonitorinfo.status);
        }
        if (splashmonitorinfo.type != 0) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 141), splashmonitorinfo.type);
        }
        // Both null and "" are skipped, so after a write-then-read through an object without this
        // key, a null preloadId comes back as "", not null.
        if (splashmonitorinfo.preloadId != null && !splashmonitorinfo.preloadId.equals("")) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 202), splashmonitorinfo.preloadId);
        }
        if (splashmonitorinfo.checkStatus != 0) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 78), splashmonitorinfo.checkStatus);
        }
        // Every long timing field uses the same rule: emitted only when it is not 0L.
        if (splashmonitorinfo.loadDataTime != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 5), splashmonitorinfo.loadDataTime);
        }
        if (splashmonitorinfo.beforeLoadDataTime != 0L) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 168), splashmonitorinfo.beforeLoadDataTime);
        }
        if (splashmonitorinfo.checkDataTime != 0L) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 166), splashmonitorinfo.checkDataTime);
        }
        if (splashmonitorinfo.loadAndCheckDataTime != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 230), splashmonitorinfo.loadAndCheckDataTime);
        }
        if (splashmonitorinfo.costTime != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 142), splashmonitorinfo.costTime);
        }
        // Lists are written without any empty check, so an empty ids list is still emitted. What
        // happens when the list is null depends on JsonUtils.putValue.
        JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 11), splashmonitorinfo.ids);
        // count follows the int rule: skipped at 0.
        if (splashmonitorinfo.count != 0) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 193), splashmonitorinfo.count);
        }
        if (splashmonitorinfo.cacheValidTime != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 193), splashmonitorinfo.cacheValidTime);
        }
        if (splashmonitorinfo.size != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 19), splashmonitorinfo.size);
        }
        // url is skipped when null or empty, the same rule as preloadId.
        if (splashmonitorinfo.url != null && !splashmonitorinfo.url.equals("")) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 94), splashmonitorinfo.url);
        }
        // A creativeId of 0L is left out, consistent with how readFromJson defaults a missing key.
        if (splashmonitorinfo.creativeId != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 216), splashmonitorinfo.creativeId);
        }
        if (splashmonitorinfo.materialType != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 230), splashmonitorinfo.materialType);
        }
        if (splashmonitorinfo.totalCount != 0) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 116), splashmonitorinfo.totalCount);
        }
        // creativeIds, preloadIds and materialTypes are always written, just like ids, regardless
        // of size.
        JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 168), splashmonitorinfo.creativeIds);
        JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 215), splashmonitorinfo.preloadIds);
        JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 4), splashmonitorinfo.materialTypes);
        // The clear counters and type codes below are each written only when non-zero.
        if (splashmonitorinfo.updateType != 0) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 19), splashmonitorinfo.updateType);
        }
        if (splashmonitorinfo.clearCount != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 163), splashmonitorinfo.clearCount);
        }
        if (splashmonitorinfo.clearImageCount != 0) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 135), splashmonitorinfo.clearImageCount);
        }
        if (splashmonitorinfo.clearVideoCount != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 150), splashmonitorinfo.clearVideoCount);
        }
        if (splashmonitorinfo.requestType != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 66), splashmonitorinfo.requestType);
        }
        if (splashmonitorinfo.loadType != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 165), splashmonitorinfo.loadType);
        }
        // posId is skipped when 0L.
        if (splashmonitorinfo.posId != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 153), splashmonitorinfo.posId);
        }
        if (splashmonitorinfo.viewSource != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 161), splashmonitorinfo.viewSource);
        }
        // elementTypes is always written, the same as the other lists.
        JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 243), splashmonitorinfo.elementTypes);
        // Both style strings are emitted only when non-null and non-empty.
        if (splashmonitorinfo.interactiveStyle != null && !splashmonitorinfo.interactiveStyle.equals("")) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 141), splashmonitorinfo.interactiveStyle);
        }
        if (splashmonitorinfo.interactivityDefaultStyle != null && !splashmonitorinfo.interactivityDefaultStyle.equals("")) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 217), splashmonitorinfo.interactivityDefaultStyle);
        }
        if (splashmonitorinfo.showEndTime != 0L) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 115), splashmonitorinfo.showEndTime);
        }
        // A boolean is written only when true. False adds no key, and readFromJson's optBoolean
        // default of false gives the same value back for the missing key.
        if (splashmonitorinfo.isRotateComposeTimeout) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 164), splashmonitorinfo.isRotateComposeTimeout);
        }
        // The block from here writes timing longs and source ints under the same non-zero rule.
        if (splashmonitorinfo.tkDefaultTimeout != 0L) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 67), splashmonitorinfo.tkDefaultTimeout);
        }
        if (splashmonitorinfo.soSource != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 194), splashmonitorinfo.soSource);
        }
        if (splashmonitorinfo.soLoadTime != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 176), splashmonitorinfo.soLoadTime);
        }
        if (splashmonitorinfo.offlineSource != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 14), splashmonitorinfo.offlineSource);
        }
        if (splashmonitorinfo.offlineLoadTime != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 60), splashmonitorinfo.offlineLoadTime);
        }
        if (splashmonitorinfo.tkFileLoadTime != 0L) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 113), splashmonitorinfo.tkFileLoadTime);
        }
        if (splashmonitorinfo.tkInitTime != 0L) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 8), splashmonitorinfo.tkInitTime);
        }
        if (splashmonitorinfo.tkRenderTime != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 254), splashmonitorinfo.tkRenderTime);
        }
        if (splashmonitorinfo.nativeLoadTime != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 96), splashmonitorinfo.nativeLoadTime);
        }
        // isWebTimeout, like the other booleans, appears in the output only when true.
        if (splashmonitorinfo.isWebTimeout) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 194), splashmonitorinfo.isWebTimeout);
        }
        if (splashmonitorinfo.webLoadTime != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 62), splashmonitorinfo.webLoadTime);
        }
        // templateId is written only when non-null and non-empty.
        if (splashmonitorinfo.templateId != null && !splashmonitorinfo.templateId.equals("")) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 228), splashmonitorinfo.templateId);
        }
        if (splashmonitorinfo.templateVersionCode != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 194), splashmonitorinfo.templateVersionCode);
        }
        if (splashmonitorinfo.tkTotalTime != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 84), splashmonitorinfo.tkTotalTime);
        }
        if (splashmonitorinfo.actionType != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 50), splashmonitorinfo.actionType);
        }
        if (splashmonitorinfo.callbackType != 0) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 2), splashmonitorinfo.callbackType);
        }
        // tkRenderType and loadProcessType are longs here too, compared against 0L rather than 0.
        if (splashmonitorinfo.tkRenderType != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 240), splashmonitorinfo.tkRenderType);
        }
        if (splashmonitorinfo.loadProcessType != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 136), splashmonitorinfo.loadProcessType);
        }
        // rootVisible and parentVisible are written only when true.
        if (splashmonitorinfo.rootVisible) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 214), splashmonitorinfo.rootVisible);
        }
        if (splashmonitorinfo.parentVisible) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 3), splashmonitorinfo.parentVisible);
        }
        if (splashmonitorinfo.addLoadTime != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 244), splashmonitorinfo.addLoadTime);
        }
        if (splashmonitorinfo.buriedPointOptimizeType != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 20), splashmonitorinfo.buriedPointOptimizeType);
        }
        if (splashmonitorinfo.visibleCheckDelayTime != 0L) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 12), splashmonitorinfo.visibleCheckDelayTime);
        }
        // requestLoadTime is emitted only when it is not 0L.
        if (splashmonitorinfo.requestLoadTime != 0L) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[] {}, 240), splashmonitorinfo.requestLoadTime);
        }
        if (splashmonitorinfo.showType != 0) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 177), splashmonitorinfo.showType);
        }
        if (splashmonitorinfo.showDurationMs != 0L) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 253), splashmonitorinfo.showDurationMs);
        }
        // hasUnbind is the last boolean, written only when true.
        if (splashmonitorinfo.hasUnbind) {
            JsonUtils.putValue(jsonobject1, TextDecoder.decode(new byte[] {}, 102), splashmonitorinfo.hasUnbind);
        }
        // The returned object is the caller's own instance when one was passed, so later changes
        // through either reference affect the same JSON.
        return jsonobject1;
    }
}
