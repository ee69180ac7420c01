/*
 * Holds a single report URL string, converted by the parser registered for this class.
 */
package com.kwad.sdk.core.report;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class ReportInfo extends ResponseModel {
    public String reportUrl;
}
