/*
 * Logs commercial report events tied to an AdTemplate. f through j each pass a fixed integer from
 * 1 to 5 to cj and the region to cG on data from b.Dm(), then log it as a non-error. d passes 6, a
 * type string, error code 100007 and a message, and logs it as an error. The private
 * three-argument a attaches the template to the data and logs at sample rate 0.1 for errors and
 * 0.01 otherwise.
 */
package com.kwad.sdk.commercial.f;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.commercial.d_2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import app.text.crypto.strings.decoding.StringDecoder;

public final class a {

    /**
     * Fixes isError to false, so every report routed here is sampled at 0.01.
     */
    private static void a(AdTemplate template, com.kwad.sdk.commercial.c.a data) {
        a(template, false, data);
    }

    /**
     * The only caller that passes isError true, so these reports are sampled at 0.1, ten times the
     * rate used by f through j.
     */
    public static void d(AdTemplate template, String type, String msg) {
        try {
            a(template, true, b.Dm().cj(6)
                    .cG(type)
                    .setErrorCode(100007)
                    .setErrorMsg(msg));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * The fixed value 1 goes to cj; g, h, i and j are identical except that they pass 2, 3, 4 and
     * 5.
     */
    public static void f(AdTemplate template, String region) {
        try {
            a(template, b.Dm().cj(1)
                    .cG(region));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void g(AdTemplate template, String region) {
        try {
            a(template, b.Dm().cj(2)
                    .cG(region));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void h(AdTemplate template, String region) {
        try {
            a(template, b.Dm().cj(3)
                    .cG(region));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void i(AdTemplate template, String region) {
        try {
            a(template, b.Dm().cj(4)
                    .cG(region));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void j(AdTemplate template, String region) {
        try {
            a(template, b.Dm().cj(5)
                    .cG(region));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * setAdTemplate changes the caller-built data before logging, so the object passed to
     * setReportData carries the template. There is no catch here, so failures reach the callers'
     * try blocks.
     */
    private static void a(AdTemplate template, boolean isError, com.kwad.sdk.commercial.c.a data) {
        data.setAdTemplate(template);
        CommercialLogger.log(ReportEventBuilder
                .create()
                .setCategory(StringDecoder.decode(new byte[]{}, 170))
                .setSampleRate(isError ? 0.1 : 0.01)
                .setBusinessType(d_2.be(template))
                .setTags(StringDecoder.decode(new byte[]{}, 242),
                        StringDecoder.decode(new byte[]{}, 58))
                .setReportData(data));
    }
}
