/*
 * Holds an H5 template's URL, version and checksum as Strings, each null until set.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class TemplateConfig extends ResponseModel {
    public String h5Url;
    public String h5Version;
    public String h5Checksum;
}
