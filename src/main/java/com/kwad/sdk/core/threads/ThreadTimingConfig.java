/*
 * Holds a threshold, a maximum count and an interval, all zero until set.
 */
package com.kwad.sdk.core.threads;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class ThreadTimingConfig extends ResponseModel {
    public int threshold;
    public int maxCount;
    public long interval;
}
