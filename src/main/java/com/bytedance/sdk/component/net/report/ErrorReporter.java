/*
 * Forwards HTTP failures to the ReportService obtained from AutoService. Each report is a JSON
 * object holding the request URL, sent together with the IOException under one event name for
 * connect failures and another for other failures. Both methods swallow every exception, so a null
 * request, a missing service or a JSON error drops the report instead of reaching the network
 * code.
 */
package com.bytedance.sdk.component.net.report;

import com.bytedance.sdk.component.http.core.Request2;
import com.bytedance.sdk.component.http.core.Response2;
import com.bytedance.sdk.component.report.ReportService;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.obfuscation.strings.cipher.StringCipher;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReporter implements FailureListener {

    @Override
    public void reportConnectFailure(Request2 request,
                                     InetSocketAddress inetSocketAddress,
                                     Proxy proxy,
                                     Response2 response,
                                     IOException ioe) {
        try {
            // If this returns null, the report call below throws, and the catch absorbs that too.
            ReportService reportService = AutoService.get(ReportService.class);
            // Throws NullPointerException when the request or its URL is null, and the catch below
            // absorbs it.
            JSONObject errorInfo = buildPayload(request);
            reportService.report(StringCipher.decrypt(new byte[]{}, 140), errorInfo, ioe);
        } catch (Exception e) {
        }
    }

    @Override
    public void reportFailure(Request2 request, IOException ioe) {
        try {
            ReportService reportService = AutoService.get(ReportService.class);
            JSONObject errorInfo = buildPayload(request);
            reportService.report(StringDecoder.decode(new byte[]{}, 11), errorInfo, ioe);
        } catch (Exception e) {
        }
    }


    private JSONObject buildPayload(Request2 request) throws JSONException {
        JSONObject errorInfo = new JSONObject();
        // The payload carries only the URL, under a single key.
        errorInfo.put(StringDecoder.decode(new byte[]{}, 247), requestUrl(request));
        return errorInfo;
    }

    private String requestUrl(Request2 request) throws NullPointerException {
        return request.request().url().toString();
    }
}
