/*
 * A KsJson-annotated ResponseModel whose only field is the string packageName.
 */
package com.kwad.components.core.webview.jshandler.packages;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class JsPackageInfo extends ResponseModel {
    public String packageName;
}
