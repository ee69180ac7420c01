/*
 * Converts AdStyleInfo.PlayDetailInfo between its model and JSON form: parseJson and toJson cast
 * the model and delegate to parseFields and buildJson. Parsing reads an int type, then creates six
 * nested models in a fixed order, and each one reads its own sub-object through its parseJson.
 * Building writes type only when it is non-zero, then writes each of the six nested models under
 * its key. When the caller passes a JSONObject, building adds to it instead of starting a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.codec.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class PlayDetailInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Only a PlayDetailInfo may be passed here, because the cast throws ClassCastException for
        // any other model.
        parseFields((AdStyleInfo.PlayDetailInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdStyleInfo.PlayDetailInfo) jsonModel, jsonObject);
    }

    private static void parseFields(AdStyleInfo.PlayDetailInfo playDetailInfo, JSONObject jsonObject) {
        // A null source leaves type and all six nested references as they were.
        if (jsonObject == null) {
            return;
        }
        // optInt returns 0 when the key is missing or not numeric, the same value buildJson treats
        // as unset.
        playDetailInfo.type = jsonObject.optInt(TextDecoder.decode(new byte[]{}, 70));
        // Each nested model is created before its sub-object is read, so after parsing all six
        // fields are non-null. When the source lacks a sub-object, optJSONObject gives null and
        // that null is what the nested parseJson receives.
        AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo = new AdStyleInfo.PlayDetailInfo.DetailWebCardInfo();
        playDetailInfo.detailWebCardInfo = detailWebCardInfo;
        detailWebCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 223)));
        AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo = new AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo();
        playDetailInfo.detailTopToolBarInfo = detailTopToolBarInfo;
        detailTopToolBarInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 238)));
        AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo = new AdStyleInfo.PlayDetailInfo.ActionBarInfo();
        playDetailInfo.actionBarInfo = actionBarInfo;
        actionBarInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 220)));
        AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo = new AdStyleInfo.PlayDetailInfo.PatchAdInfo();
        playDetailInfo.patchAdInfo = patchAdInfo;
        patchAdInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 33)));
        AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo = new AdStyleInfo.PlayDetailInfo.DetailCommonInfo();
        playDetailInfo.detailCommonInfo = detailCommonInfo;
        detailCommonInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 3)));
        AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo = new AdStyleInfo.PlayDetailInfo.DrawAdInfo();
        playDetailInfo.drawAdInfo = drawAdInfo;
        drawAdInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 231)));
    }

    private static JSONObject buildJson(AdStyleInfo.PlayDetailInfo playDetailInfo, JSONObject jsonObject) {
        // A null argument makes a new object; otherwise entries are added to the given object,
        // which is also the one returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int type = playDetailInfo.type;
        // A type of 2 is written, while a type of 0 leaves no key, and optInt's default reads it
        // back as 0 again.
        if (type != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 116), type);
        }
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 186), playDetailInfo.detailWebCardInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 184), playDetailInfo.detailTopToolBarInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 37), playDetailInfo.actionBarInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, TextDecoder.decode(new byte[]{}, 127), playDetailInfo.patchAdInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, TextDecoder.decode(new byte[]{}, 168), playDetailInfo.detailCommonInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 205), playDetailInfo.drawAdInfo);
        return jsonObject;
    }
}
