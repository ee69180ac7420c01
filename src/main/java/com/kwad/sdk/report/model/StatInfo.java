/*
 * Holds one stat record as a JSON model: type, text, count, flag and two long time fields.
 */
package com.kwad.sdk.report.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class StatInfo extends ResponseModel {
    public int statType;
    public String statText;
    public int statCount;
    public int statFlag;
    public long statTimeA;
    public long statTimeB;
}
