/*
 * A KsJson-annotated response model adding a long and an int field.
 */
package com.kwad.sdk.a.a.a;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class a extends ResponseModel {
    public long hi;
    public int ael;
}
