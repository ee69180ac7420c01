/*
 * Holds a page number as an int and an identity String.
 */
package com.kwad.sdk.core.scene;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class URLPackage extends ResponseModel {
    public int page;
    public String identity;
}
