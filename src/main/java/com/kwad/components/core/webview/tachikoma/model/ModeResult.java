/*
 * A KsJson-annotated ResponseModel holding an int mode; after serialization it also writes that
 * mode itself under the key "mode".
 */
package com.kwad.components.core.webview.tachikoma.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/** The page mode that a template asks for. */
@KsJson
public class ModeResult extends ResponseModel {
    public int mode;

    @Override
    public void afterToJson(JSONObject json) {
        JsonUtils.putValue(json, "mode", mode);
    }
}
