/*
 * An outer holder for Data, a JSON-mapped response model with no fields of its own.
 */
package com.kwad.sdk.core.adlog;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class AdInfo {

    @KsJson
    public static class Data extends ResponseModel {
    }
}
