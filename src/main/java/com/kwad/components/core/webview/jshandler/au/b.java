/*
 * A KsJson-annotated ResponseModel carrying an app's name, package, version string and code, md5,
 * url and icon, plus two short-named fields.
 */
package com.kwad.components.core.webview.jshandler.au;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class b extends ResponseModel {
    public String appName;
    public String pkgName;
    public String version;
    public int versionCode;
    public long abr;
    public String md5;
    public String url;
    public String icon;
    public String qG;
}
