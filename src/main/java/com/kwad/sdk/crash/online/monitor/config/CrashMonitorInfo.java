/*
 * Holds an app id and six ordered entry strings, first through sixth, as a JSON model.
 */
package com.kwad.sdk.crash.online.monitor.config;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class CrashMonitorInfo extends ResponseModel {
    public String appId;
    public String firstEntry;
    public String secondEntry;
    public String thirdEntry;
    public String fourthEntry;
    public String fifthEntry;
    public String sixthEntry;
}
