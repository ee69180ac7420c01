/*
 * Groups the native ad's report models; NativeReportMsg carries a state and a container's type and
 * name.
 */
package com.kwad.components.ad.nativead.monitor;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class NativeAdMonitor {

    @KsJson
    public static class NativeReportMsg extends ResponseModel {
        public int state;
        public String containerType;
        public String containerName;
    }
}
