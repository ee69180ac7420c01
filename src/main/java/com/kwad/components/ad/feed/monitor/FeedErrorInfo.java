/*
 * JSON-mapped feed error record: material type, width, feed type and error type, all held as
 * longs.
 */
package com.kwad.components.ad.feed.monitor;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class FeedErrorInfo extends ResponseModel {
    public long materialType;
    public long width;
    public long feedType;
    public long errorType;
}
