/*
 * Converts a DeviceInfoHandler.DeviceInfo model to and from a JSONObject. The fields cover SDK and
 * app versions, OS details, screen and bar sizes, locale, network type and device identifiers. The
 * two JsonParser entry points cast the generic model and hand it to two static routines. One
 * routine reads each field with org.json's opt getters, and the other writes only fields that hold
 * a non-default value. Key names are not stored as constants; each one is computed at the point of
 * use by a decode call.
 */
package com.kwad.sdk.core.json.parser;

import com.text.codec.StringCodec;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.handler.DeviceInfoHandler;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class AppInfoParser2
        implements JsonParser {

    /**
     * Entry point for reading. The model must be a DeviceInfo, or the cast throws
     * ClassCastException before any field is read.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        AppInfoParser2.parseAppInfo((DeviceInfoHandler.DeviceInfo) jsonModel, jSONObject);
    }

    /**
     * Entry point for writing. It follows the same cast rule as parseJson and returns whatever
     * buildAppInfo returns, which is the passed object whenever that object is non-null.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return AppInfoParser2.buildAppInfo((DeviceInfoHandler.DeviceInfo) jsonModel, jSONObject);
    }


    // A JSON null read through optString comes back as "null"; such values are stored as empty strings.
    private static void parseAppInfo(DeviceInfoHandler.DeviceInfo deviceInfo, JSONObject jSONObject) {
        // A null source leaves the model untouched, so its fields keep the values they held before
        // the call instead of being reset to defaults.
        if (jSONObject == null) {
            return;
        }
        // optString gives an empty string for an absent key, so after this line and the check
        // below the field is never null. The check also turns a stored string that reads "null"
        // into an empty string, because after optString such a string can't be told apart from a
        // JSON null.
        deviceInfo.sdkFlavor = jSONObject.optString(StringCodec.decode(new byte[]{}, 74));
        if (JSONObject.NULL.toString().equals(deviceInfo.sdkFlavor)) {
            deviceInfo.sdkFlavor = "";
        }
        // optInt returns 0 when the key is missing or its value can't be read as a number. A 0
        // here therefore means either "absent" or a real zero, and integer fields need no null
        // check.
        deviceInfo.sdkVersionCode = jSONObject.optInt(StringCodec.decode(new byte[]{}, 62));
        deviceInfo.clientType = jSONObject.optString(StringCodec.decode(new byte[]{}, 165));
        if (JSONObject.NULL.toString().equals(deviceInfo.clientType)) {
            deviceInfo.clientType = "";
        }
        // Same read-then-normalise pattern as the other string fields. Each string gets its own
        // check, so dropping one leaves a literal "null" in that field.
        deviceInfo.apiVersion = jSONObject.optString(StringDecoder.decode(new byte[]{}, 253));
        if (JSONObject.NULL.toString().equals(deviceInfo.apiVersion)) {
            deviceInfo.apiVersion = "";
        }
        deviceInfo.apiVersionCode = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 226));
        deviceInfo.sdkType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 137));
        deviceInfo.appVersion = jSONObject.optString(StringCodec.decode(new byte[]{}, 212));
        if (JSONObject.NULL.toString().equals(deviceInfo.appVersion)) {
            deviceInfo.appVersion = "";
        }
        deviceInfo.appName = jSONObject.optString(StringCodec.decode(new byte[]{}, 66));
        if (JSONObject.NULL.toString().equals(deviceInfo.appName)) {
            deviceInfo.appName = "";
        }
        deviceInfo.appId = jSONObject.optString(StringCodec.decode(new byte[]{}, 14));
        if (JSONObject.NULL.toString().equals(deviceInfo.appId)) {
            deviceInfo.appId = "";
        }
        deviceInfo.extraInfo = jSONObject.optString(StringCodec.decode(new byte[]{}, 36));
        if (JSONObject.NULL.toString().equals(deviceInfo.extraInfo)) {
            deviceInfo.extraInfo = "";
        }
        deviceInfo.uuid = jSONObject.optString(StringCodec.decode(new byte[]{}, 40));
        if (JSONObject.NULL.toString().equals(deviceInfo.uuid)) {
            deviceInfo.uuid = "";
        }
        deviceInfo.sdkInfo = jSONObject.optString(StringDecoder.decode(new byte[]{}, 37));
        if (JSONObject.NULL.toString().equals(deviceInfo.sdkInfo)) {
            deviceInfo.sdkInfo = "";
        }
        deviceInfo.networkType = jSONObject.optString(StringDecoder.decode(new byte[]{}, 20));
        if (JSONObject.NULL.toString().equals(deviceInfo.networkType)) {
            deviceInfo.networkType = "";
        }
        deviceInfo.osName = jSONObject.optString(StringCodec.decode(new byte[]{}, 67));
        if (JSONObject.NULL.toString().equals(deviceInfo.osName)) {
            deviceInfo.osName = "";
        }
        deviceInfo.model = jSONObject.optString(StringDecoder.decode(new byte[]{}, 208));
        if (JSONObject.NULL.toString().equals(deviceInfo.model)) {
            deviceInfo.model = "";
        }
        deviceInfo.manufacturer = jSONObject.optString(StringCodec.decode(new byte[]{}, 144));
        if (JSONObject.NULL.toString().equals(deviceInfo.manufacturer)) {
            deviceInfo.manufacturer = "";
        }
        // Numeric OS type, read with the same 0 fallback as the other int fields.
        deviceInfo.osType = jSONObject.optInt(StringCodec.decode(new byte[]{}, 26));
        deviceInfo.osVersion = jSONObject.optString(StringDecoder.decode(new byte[]{}, 140));
        if (JSONObject.NULL.toString().equals(deviceInfo.osVersion)) {
            deviceInfo.osVersion = "";
        }
        deviceInfo.cpuCount = jSONObject.optInt(StringCodec.decode(new byte[]{}, 58));
        deviceInfo.language = jSONObject.optString(StringDecoder.decode(new byte[]{}, 233));
        if (JSONObject.NULL.toString().equals(deviceInfo.language)) {
            deviceInfo.language = "";
        }
        deviceInfo.locale = jSONObject.optString(StringCodec.decode(new byte[]{}, 153));
        if (JSONObject.NULL.toString().equals(deviceInfo.locale)) {
            deviceInfo.locale = "";
        }
        // Identifier strings get the same treatment as the rest: when one is absent, the model
        // holds an empty string, never null.
        deviceInfo.deviceId = jSONObject.optString(StringDecoder.decode(new byte[]{}, 226));
        if (JSONObject.NULL.toString().equals(deviceInfo.deviceId)) {
            deviceInfo.deviceId = "";
        }
        // optBoolean falls back to false when the key is absent or not a boolean, so a missing
        // flag reads as not rooted.
        deviceInfo.isRooted = jSONObject.optBoolean(StringCodec.decode(new byte[]{}, 73));
        // Sizes are stored exactly as read, with no unit conversion in this routine. A missing
        // width or height gives 0.
        deviceInfo.screenWidth = jSONObject.optInt(StringCodec.decode(new byte[]{}, 178));
        deviceInfo.screenHeight = jSONObject.optInt(StringCodec.decode(new byte[]{}, 71));
        deviceInfo.imei = jSONObject.optString(StringDecoder.decode(new byte[]{}, 45));
        if (JSONObject.NULL.toString().equals(deviceInfo.imei)) {
            deviceInfo.imei = "";
        }
        deviceInfo.oaid = jSONObject.optString(StringDecoder.decode(new byte[]{}, 8));
        if (JSONObject.NULL.toString().equals(deviceInfo.oaid)) {
            deviceInfo.oaid = "";
        }
        deviceInfo.androidId = jSONObject.optString(StringCodec.decode(new byte[]{}, 22));
        if (JSONObject.NULL.toString().equals(deviceInfo.androidId)) {
            deviceInfo.androidId = "";
        }
        deviceInfo.macAddress = jSONObject.optString(StringCodec.decode(new byte[]{}, 127));
        if (JSONObject.NULL.toString().equals(deviceInfo.macAddress)) {
            deviceInfo.macAddress = "";
        }
        // The bar heights follow the int rule above: an absent or unreadable value becomes 0.
        deviceInfo.statusBarHeight = jSONObject.optInt(StringCodec.decode(new byte[]{}, 131));
        deviceInfo.titleBarHeight = jSONObject.optInt(StringCodec.decode(new byte[]{}, 111));
        // Last field read. Neither routine loops over the model, so a new field needs both a read
        // here and a matching guarded write in buildAppInfo.
        deviceInfo.pageSource = jSONObject.optString(StringCodec.decode(new byte[]{}, 216));
        if (JSONObject.NULL.toString().equals(deviceInfo.pageSource)) {
            deviceInfo.pageSource = "";
        }
    }


    /**
     * Writes each model field into the target object and skips values equal to their defaults:
     * null or empty strings, zero ints and a false flag. For example, a model with screenWidth
     * 1080 and screenHeight 0 produces a width entry but no height entry, so a reader sees the
     * height as absent.
     */
    private static JSONObject buildAppInfo(DeviceInfoHandler.DeviceInfo deviceInfo, JSONObject jSONObject) {
        // When the caller passes an object, fields are added to that same instance and it is
        // returned. Entries under other keys are left as they were.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty are both treated as unset, which matches parseAppInfo storing an empty
        // string for absent or JSON-null values.
        if (deviceInfo.sdkFlavor != null && !deviceInfo.sdkFlavor.equals("")) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 125), deviceInfo.sdkFlavor);
        }
        // Zero counts as unset for ints, so a genuine value of 0 is never written and a reader
        // falls back to its own default.
        if (deviceInfo.sdkVersionCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 24), deviceInfo.sdkVersionCode);
        }
        if (deviceInfo.clientType != null && !deviceInfo.clientType.equals("")) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 99), deviceInfo.clientType);
        }
        if (deviceInfo.apiVersion != null && !deviceInfo.apiVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 229), deviceInfo.apiVersion);
        }
        if (deviceInfo.apiVersionCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 241), deviceInfo.apiVersionCode);
        }
        if (deviceInfo.sdkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 40), deviceInfo.sdkType);
        }
        if (deviceInfo.appVersion != null && !deviceInfo.appVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 94), deviceInfo.appVersion);
        }
        if (deviceInfo.appName != null && !deviceInfo.appName.equals("")) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 38), deviceInfo.appName);
        }
        if (deviceInfo.appId != null && !deviceInfo.appId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 129), deviceInfo.appId);
        }
        if (deviceInfo.extraInfo != null && !deviceInfo.extraInfo.equals("")) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 233), deviceInfo.extraInfo);
        }
        if (deviceInfo.uuid != null && !deviceInfo.uuid.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 165), deviceInfo.uuid);
        }
        if (deviceInfo.sdkInfo != null && !deviceInfo.sdkInfo.equals("")) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 79), deviceInfo.sdkInfo);
        }
        if (deviceInfo.networkType != null && !deviceInfo.networkType.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 111), deviceInfo.networkType);
        }
        if (deviceInfo.osName != null && !deviceInfo.osName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 174), deviceInfo.osName);
        }
        if (deviceInfo.model != null && !deviceInfo.model.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 14), deviceInfo.model);
        }
        if (deviceInfo.manufacturer != null && !deviceInfo.manufacturer.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 116), deviceInfo.manufacturer);
        }
        if (deviceInfo.osType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 72), deviceInfo.osType);
        }
        if (deviceInfo.osVersion != null && !deviceInfo.osVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 185), deviceInfo.osVersion);
        }
        if (deviceInfo.cpuCount != 0) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 45), deviceInfo.cpuCount);
        }
        if (deviceInfo.language != null && !deviceInfo.language.equals("")) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 197), deviceInfo.language);
        }
        if (deviceInfo.locale != null && !deviceInfo.locale.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 58), deviceInfo.locale);
        }
        if (deviceInfo.deviceId != null && !deviceInfo.deviceId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 40), deviceInfo.deviceId);
        }
        // The flag is written only when true. A false value is left out entirely, and a reader
        // using optBoolean gets false anyway.
        if (deviceInfo.isRooted) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 199), deviceInfo.isRooted);
        }
        if (deviceInfo.screenWidth != 0) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 86), deviceInfo.screenWidth);
        }
        // Height is guarded on its own, independently of width, so either dimension can be present
        // without the other.
        if (deviceInfo.screenHeight != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 4), deviceInfo.screenHeight);
        }
        if (deviceInfo.imei != null && !deviceInfo.imei.equals("")) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 249), deviceInfo.imei);
        }
        if (deviceInfo.oaid != null && !deviceInfo.oaid.equals("")) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 39), deviceInfo.oaid);
        }
        if (deviceInfo.androidId != null && !deviceInfo.androidId.equals("")) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 0), deviceInfo.androidId);
        }
        if (deviceInfo.macAddress != null && !deviceInfo.macAddress.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 35), deviceInfo.macAddress);
        }
        if (deviceInfo.statusBarHeight != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 64), deviceInfo.statusBarHeight);
        }
        if (deviceInfo.titleBarHeight != 0) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 21), deviceInfo.titleBarHeight);
        }
        // Last guarded write. The order of these blocks has no effect on the keys that end up in
        // the object.
        if (deviceInfo.pageSource != null && !deviceInfo.pageSource.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 233), deviceInfo.pageSource);
        }
        // Returns either the caller's object or the one created above, never null.
        return jSONObject;
    }
}
