/*
 * Copies the two integer fields of AdMatrixInfo.BottomBannerInfo between the model and a
 * JSONObject, with the interface methods casting and delegating to static helpers. Missing keys
 * read as 0 and zero values are not written, so 0 and an absent key mean the same thing.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import vault.runtime.strings.cipher.decrypt.StringDecrypter;

import org.json.JSONObject;

public final class BottomBannerInfoJsonParser implements JsonParser {
    
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject)
    {
        readFields((AdMatrixInfo.BottomBannerInfo)model, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject)
    {
        return writeFields((AdMatrixInfo.BottomBannerInfo)model, jsonObject);
    }
    
    private static void readFields(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt coerces numbers and numeric strings and truncates fractions, so a value of 2.9 or
        // the string "2" both store 2.
        bottomBannerInfo.bannerSizeType = jsonObject.optInt(StringDecrypter.decrypt(new byte[0], 99));
        bottomBannerInfo.bannerAdType = jsonObject.optInt(StringDecoder.decode(new byte[0], 159));
    }
    
    /**
     * Returns the passed object with entries added, or a new object when the caller passes null.
     */
    private static JSONObject writeFields(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject jsonObject) {
        JSONObject result = jsonObject == null ? new JSONObject() : jsonObject;
        if (bottomBannerInfo.bannerSizeType != 0) {
            JsonUtils.putValue(result, StringDecrypter.decrypt(new byte[0], 149), bottomBannerInfo.bannerSizeType);
        }
        if (bottomBannerInfo.bannerAdType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 17), bottomBannerInfo.bannerAdType);
        }
        return result;
    }
}
