/*
 * Response model holding three integers, count, interval and threshold, each zero until set.
 */
package com.kwad.sdk.utils.counter;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class CounterInfo extends ResponseModel {
    public int count;
    public int interval;
    public int threshold;
}
