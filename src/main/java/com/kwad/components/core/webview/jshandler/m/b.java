/*
 * A KsJson-annotated ResponseModel with int status and progress, long byte counts so far and in
 * total, and one more int.
 */
package com.kwad.components.core.webview.jshandler.m;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class b extends ResponseModel {
    public int status;
    public int progress;
    public long soFarBytes;
    public long totalBytes;
    public int ZD;
}
