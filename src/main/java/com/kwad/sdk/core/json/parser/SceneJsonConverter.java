/*
 * Maps the integer scene of TachikomaSceneParams to and from JSON through a static reader and
 * writer behind the JsonParser methods.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaSceneParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import shield.text.codec.internal.support.TextDecoder;

public final class SceneJsonConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseSceneFields((TachikomaSceneParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildSceneJson((TachikomaSceneParams) jsonModel, jSONObject);
    }

    private static void parseSceneFields(TachikomaSceneParams sceneParams, JSONObject jSONObject) {
        // With a null object, the scene field keeps its current value instead of being reset.
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric value reads as 0.
        sceneParams.scene = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 220));
    }

    private static JSONObject buildSceneJson(TachikomaSceneParams sceneParams, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // Zero is left out of the output, and since a missing key reads back as 0, a zero scene
        // still round-trips.
        if (sceneParams.scene != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 77), sceneParams.scene);
        }
        return jSONObject2;
    }
}
