package com.kwad.sdk.report;

import org.json.JSONObject;

import java.util.Map;

/**
 * What the rule reporter reads from the SDK that starts it: the app and device it runs for, and where and how
 * its actions are uploaded.
 */
public interface Environment2 {
    String getAppId();

    String getSdkVersion();

    String getAndroidId();

    String getDeviceId();

    String getImei();

    String getOaid();

    /** The fields every action carries. */
    JSONObject getCommonParams();

    Map<String, String> getRequestHeader();

    /** The body an upload starts from; the actions are added to it. */
    JSONObject getBaseBody();

    String getReportUrl();

    /** True when the body is sent as it is, without {@link ReportCodec}. */
    boolean isPlainBody();
}
