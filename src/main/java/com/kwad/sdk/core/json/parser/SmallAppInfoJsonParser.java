/*
 * Maps a small app's status, URL, id, name, icon URL, description and version between a
 * SmallAppInfo model and a JSONObject. parseJson reads each field with org.json's opt getters,
 * which give 0 or an empty string for missing keys. It then maps a JSON null, which optString
 * reads as the text "null", to an empty string. toJson writes status only when it is non-zero and
 * each string only when it is neither null nor empty, so default fields add no keys. Each field is
 * handled on its own with no shared state, so the order of the blocks does not matter.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.smallApp.SmallAppInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.runtime.ByteStringDecoder;

import app.text.crypto.strings.decode.StringDecoder;

import org.json.JSONObject;

public final class SmallAppInfoJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        SmallAppInfo smallAppInfo = (SmallAppInfo) model;
        // Returning early on a null object keeps whatever the model held before; nothing is
        // cleared.
        if (json == null) {
            return;
        }

        smallAppInfo.status = json.optInt(ByteStringDecoder.decode(new byte[]{}, 74));
        smallAppInfo.url = json.optString(StringDecoder.decode(new byte[]{}, 0));
        String url = smallAppInfo.url;
        String urlNullLiteral = JSONObject.NULL.toString();

        // Because the comparison is on text, a real string value "null" is blanked too: {"x":
        // null} and {"x": "null"} both end as "".
        if (urlNullLiteral.equals(url)) {
            smallAppInfo.url = "";
        }

        smallAppInfo.appId = json.optString(ByteStringDecoder.decode(new byte[]{}, 74));
        String appId = smallAppInfo.appId;
        String appIdNullLiteral = JSONObject.NULL.toString();

        if (appIdNullLiteral.equals(appId)) {
            smallAppInfo.appId = "";
        }

        smallAppInfo.appName = json.optString(StringDecoder.decode(new byte[]{}, 42));
        String appName = smallAppInfo.appName;
        String appNameNullLiteral = JSONObject.NULL.toString();

        if (appNameNullLiteral.equals(appName)) {
            smallAppInfo.appName = "";
        }

        smallAppInfo.appIconUrl = json.optString(ByteStringDecoder.decode(new byte[]{}, 75));
        String appIconUrl = smallAppInfo.appIconUrl;
        String appIconUrlNullLiteral = JSONObject.NULL.toString();

        if (appIconUrlNullLiteral.equals(appIconUrl)) {
            smallAppInfo.appIconUrl = "";
        }

        smallAppInfo.appDesc = json.optString(ByteStringDecoder.decode(new byte[]{}, 215));
        String appDesc = smallAppInfo.appDesc;
        String appDescNullLiteral = JSONObject.NULL.toString();

        if (appDescNullLiteral.equals(appDesc)) {
            smallAppInfo.appDesc = "";
        }

        smallAppInfo.appVersion = json.optString(ByteStringDecoder.decode(new byte[]{}, 89));
        String appVersion = smallAppInfo.appVersion;
        String appVersionNullLiteral = JSONObject.NULL.toString();

        if (appVersionNullLiteral.equals(appVersion)) {
            smallAppInfo.appVersion = "";
        }
    }


    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        SmallAppInfo smallAppInfo = (SmallAppInfo) model;
        // Allocating only when the target is null lets a caller merge these fields into an object
        // that already holds other keys.
        if (json == null) {
            json = new JSONObject();
        }

        // Zero is both optInt's default and the skipped value, so a status of 0 is never written.
        if (smallAppInfo.status != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 4), smallAppInfo.status);
        }

        String url = smallAppInfo.url;

        // A null field and an empty one are treated alike, and both are omitted.
        if (!(url == null || url.equals(""))) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 191), smallAppInfo.url);
        }

        String appId = smallAppInfo.appId;

        if (!(appId == null || appId.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 208), smallAppInfo.appId);
        }

        String appName = smallAppInfo.appName;

        if (!(appName == null || appName.equals(""))) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 135), smallAppInfo.appName);
        }

        String appIconUrl = smallAppInfo.appIconUrl;

        if (!(appIconUrl == null || appIconUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 60), smallAppInfo.appIconUrl);
        }

        String appDesc = smallAppInfo.appDesc;

        if (!(appDesc == null || appDesc.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 119), smallAppInfo.appDesc);
        }

        String appVersion = smallAppInfo.appVersion;

        if (!(appVersion == null || appVersion.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 104), smallAppInfo.appVersion);
        }

        return json;
    }
}
