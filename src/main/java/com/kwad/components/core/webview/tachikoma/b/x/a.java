/*
 * A KsJson-annotated ResponseModel with one boolean field and one int field.
 */
package com.kwad.components.core.webview.tachikoma.b.x;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class a extends ResponseModel {
    public boolean aee;
    public int aef;
}
