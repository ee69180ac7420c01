/*
 * Holds a scene id and its list of ApkInfo entries, which starts empty, as a JSON model.
 */
package com.kwad.sdk.download.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class PreloadConfig extends ResponseModel {
    public String sceneId;
    public List<ApkInfo> apkInfoList = new ArrayList<>();
}
