/*
 * Holds one past ad action, with its llsid, creative id, score, action type and source, as a JSON
 * model converted by its registered parser.
 */
package com.kwad.sdk.core.report;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class ReportHistory extends ResponseModel {
    public long llsid;
    public long creativeId;
    public int score;
    public int actionType;
    public String source;
}
