/*
 * Holds a block report's detail text and error message, with flags for whether it was reported and
 * enabled.
 */
package com.kwad.sdk.crash.online.monitor.block;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class BlockInfo extends ResponseModel {
    public String detail;
    public String errorMsg;
    public boolean reported;
    public boolean enabled;
}
