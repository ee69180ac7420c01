package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.base.ResponseModel;

import org.json.JSONObject;

/** The device's data a TK template asks for. */
public class TKDeviceInfo extends ResponseModel {
    public JSONObject deviceInfo;

    @Override
    public void afterToJson(JSONObject json) {
        try {
            json.put("deviceInfo", deviceInfo);
        } catch (Exception ignored) {
        }
    }
}
