/*
 * Holds one crash summary as a JSON model: type and reason, the stack as text, SDK type, process,
 * thread, versions and device model.
 */
package com.kwad.sdk.crash.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class CrashInfo extends ResponseModel {
    public int crashType;
    public String crashReason;
    public String crashStack;
    public int sdkType;
    public String processName;
    public String threadName;
    public String version;
    public String deviceModel;
    public String appVersion;
}
