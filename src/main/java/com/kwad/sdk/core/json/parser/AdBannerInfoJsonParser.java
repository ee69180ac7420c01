/*
 * Converts an AdInfo.AdBannerInfo to and from a JSONObject. parseJson copies two int fields and
 * one boolean out of the object. toJson writes the same fields into a caller's object or a new
 * one. Each key comes from a decode call instead of a literal, and the read and write paths pass
 * different arguments to those calls.
 */
package com.kwad.sdk.core.json.parser;

import com.decoder.strings.impl.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.runtime.strings.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class AdBannerInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        // The cast throws ClassCastException for any other model type. A null JSONObject returns
        // early and leaves every field as it was.
        applyJson((AdInfo.AdBannerInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((AdInfo.AdBannerInfo) jsonModel, jsonObject);
    }

    private static void applyJson(final AdInfo.AdBannerInfo adBannerInfo, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 and optBoolean gives false when a key is missing or its value cannot be
        // converted, so absent keys reset these fields to their defaults rather than keeping old
        // values.
        adBannerInfo.videoSoundType = jsonObject.optInt(StringDecryptor.decode(new byte[]{}, 110));
        adBannerInfo.videoAutoPlayType = jsonObject.optInt(StringDecryptor.decode(new byte[]{}, 187));
        adBannerInfo.isSupportCarousel = jsonObject.optBoolean(StringDecryptor.decode(new byte[]{}, 218));
    }

    private static JSONObject toJson(final AdInfo.AdBannerInfo adBannerInfo, JSONObject jsonObject) {
        // With null a fresh object is built; otherwise the caller's object is filled in place and
        // the same instance is returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Default values (0, false) are not written, so a later parse of the output gets them back
        // through the opt defaults.
        if (adBannerInfo.videoSoundType != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 91), adBannerInfo.videoSoundType);
        }
        if (adBannerInfo.videoAutoPlayType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 73), adBannerInfo.videoAutoPlayType);
        }
        if (adBannerInfo.isSupportCarousel) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 84), adBannerInfo.isSupportCarousel);
        }
        return jsonObject;
    }
}
