/*
 * A KsJson model of three counts and a duration, read from and written to JSON by ResponseModel.
 */
package com.kwad.sdk.core.imageloader;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class ImageLoaderInfo extends ResponseModel {
    public int totalCount;
    public int failedCount;
    public int successCount;
    public double duration;
}
