/*
 * Converts an ApkInfo to and from a JSONObject. It covers six string fields, two int fields and
 * one boolean. parseJson normalises string values so a JSON null never reaches the model as text.
 * toJson writes only non-default values into the given or a new object, so missing keys and
 * default values stay the same across a write and a later read. Every key is produced by a decode
 * call.
 */
package com.kwad.sdk.core.json.parser;

import com.decoder.strings.impl.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.download.model.ApkInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.runtime.strings.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class AppDownloadInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        // The cast throws ClassCastException if the model is not an ApkInfo. A null JSONObject
        // leaves the model untouched.
        applyJson((ApkInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((ApkInfo) jsonModel, jsonObject);
    }

    private static void applyJson(final ApkInfo apkInfo, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString returns "" for a missing key, but a value that is JSON null comes back as the
        // text "null". The check turns that case into "" too, so {"k": null} and a missing "k"
        // both give "".
        apkInfo.packageName = jsonObject.optString(StringDecryptor.decode(new byte[]{}, 14));
        if (JSONObject.NULL.toString().equals(apkInfo.packageName)) {
            apkInfo.packageName = "";
        }
        apkInfo.md5 = jsonObject.optString(StringDecoder.decode(new byte[]{}, 233));
        if (JSONObject.NULL.toString().equals(apkInfo.md5)) {
            apkInfo.md5 = "";
        }
        apkInfo.filePath = jsonObject.optString(StringDecryptor.decode(new byte[]{}, 164));
        if (JSONObject.NULL.toString().equals(apkInfo.filePath)) {
            apkInfo.filePath = "";
        }
        apkInfo.packageUrl = jsonObject.optString(StringDecryptor.decode(new byte[]{}, 59));
        if (JSONObject.NULL.toString().equals(apkInfo.packageUrl)) {
            apkInfo.packageUrl = "";
        }
        apkInfo.version = jsonObject.optString(StringDecryptor.decode(new byte[]{}, 140));
        if (JSONObject.NULL.toString().equals(apkInfo.version)) {
            apkInfo.version = "";
        }
        apkInfo.appName = jsonObject.optString(StringDecoder.decode(new byte[]{}, 58));
        if (JSONObject.NULL.toString().equals(apkInfo.appName)) {
            apkInfo.appName = "";
        }
        // optInt and optBoolean fall back to 0 and false for missing or unconvertible values.
        // These fields therefore need no null handling.
        apkInfo.loadType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 171));
        apkInfo.packageType = jsonObject.optInt(StringDecryptor.decode(new byte[]{}, 161));
        apkInfo.autoInstall = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 231));
    }

    private static JSONObject toJson(final ApkInfo apkInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            // Otherwise the caller's object is mutated in place and returned, so existing keys
            // with other names stay in it.
            jsonObject = new JSONObject();
        }
        // Null and empty strings are both skipped. An empty value is therefore absent from the
        // output rather than written as "".
        if (apkInfo.packageName != null && !apkInfo.packageName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 144), apkInfo.packageName);
        }
        if (apkInfo.md5 != null && !apkInfo.md5.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 122), apkInfo.md5);
        }
        if (apkInfo.filePath != null && !apkInfo.filePath.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 245), apkInfo.filePath);
        }
        if (apkInfo.packageUrl != null && !apkInfo.packageUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 239), apkInfo.packageUrl);
        }
        if (apkInfo.version != null && !apkInfo.version.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 239), apkInfo.version);
        }
        if (apkInfo.appName != null && !apkInfo.appName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 203), apkInfo.appName);
        }
        // Zero ints and a false boolean are omitted for the same reason: reading the output back
        // restores them as the opt defaults.
        if (apkInfo.loadType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 114), apkInfo.loadType);
        }
        if (apkInfo.packageType != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 64), apkInfo.packageType);
        }
        // Only true is ever written for this flag.
        if (apkInfo.autoInstall) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 224), apkInfo.autoInstall);
        }
        return jsonObject;
    }
}
