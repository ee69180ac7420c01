/*
 * Two pre-cache settings, an int size and a flag, which are 0 and false until set.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class AdVideoPreCacheConfig extends ResponseModel {
    public int adVideoPreCacheSize;
    public boolean continueLoadingAll;
}
