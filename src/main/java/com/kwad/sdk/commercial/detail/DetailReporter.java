/*
 * Reports detail-page interaction events for an ad, such as page, detail, form, coupon, call,
 * video, landing, end card and card shows or clicks. Each public method builds a DetailBuilder
 * with an event name and hands it to the private report. That method attaches the AdTemplate,
 * builds params from it, and logs with a fixed category and tag at a sample rate of 0.001. Every
 * public method wraps the call in its own try/catch, so any Throwable from building or logging
 * goes to ServiceProvider.reportSdkCaughtException instead of the caller. Only reportVideoMute
 * adds data beyond the event name.
 */
package com.kwad.sdk.commercial.detail;

import com.OooO.ooo.o.Oooo;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ParamsFactory;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

public final class DetailReporter {
    /**
     * This has no try/catch of its own and depends on each public caller to catch. setAdTemplate
     * runs before logging, so the report data carries the template as well as the params.
     */
    private static void report(AdTemplate adTemplate, CommercialReportData reportData) {
        reportData.setAdTemplate(adTemplate);
        // Every detail event shares this 0.001 rate regardless of the event name, unlike the
        // 1.0/0.1 split in ActionReporter.
        CommercialLogger.log(ReportEventBuilder.create().setCategory(OooOOoo.OooOOoo(new byte[]{}, 88)).setSampleRate(0.001D)
                .setParams(ParamsFactory.create(adTemplate))
                .setTag(Oooo.OooOOoo(new byte[]{}, 76), Oooo.OooOOoo(new byte[]{}, 63))
                .setReportData(reportData));
    }

    /**
     * Catching Throwable here means even Errors are forwarded rather than rethrown, so callers get
     * no signal that a report failed.
     */
    public static void reportPageShow(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(Oooo.OooOOoo(new byte[]{}, 181)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    public static void reportPageClick(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 165)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    public static void reportDetailShow(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 75)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportDetailClick(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 253)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportFormShow(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 223)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * The form show and submit events are independent calls; nothing checks that a show came
     * before a submit.
     */
    public static void reportFormSubmit(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 79)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportCouponShow(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(Oooo.OooOOoo(new byte[]{}, 59)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportCouponClick(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(Oooo.OooOOoo(new byte[]{}, 82)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    /**
     * The call show and click events follow the same one-event-per-call pattern with no extra
     * fields.
     */
    public static void reportCallShow(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 76)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    public static void reportCallClick(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 243)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    public static void reportVideoSkip(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 142)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    public static void reportTopBarShow(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(Oooo.OooOOoo(new byte[]{}, 66)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    /**
     * The video start, play, pause, end and replay events are separate methods. The class keeps no
     * state between calls, so any ordering or deduplication of these events is up to the callers.
     */
    public static void reportVideoStart(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 212)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    public static void reportVideoPlay(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 244)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    public static void reportVideoPause(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 219)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    public static void reportVideoEnd(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 160)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    public static void reportVideoReplay(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 209)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    /**
     * isMute travels via setFlag, so one event name covers both muting and unmuting.
     */
    public static void reportVideoMute(AdTemplate adTemplate, boolean isMute) {
        try {
            report(adTemplate, DetailBuilder.create()
                    .setEventName(Oooo.OooOOoo(new byte[]{}, 133)).setFlag(isMute));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    /**
     * The landing show and click events here stay in the detail category, separate from the page
     * lifecycle events that PageReporter logs.
     */
    public static void reportLandingShow(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create()
                    .setEventName(Oooo.OooOOoo(new byte[]{}, 238)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    public static void reportLandingClick(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create()
                    .setEventName(Oooo.OooOOoo(new byte[]{}, 183)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    /**
     * This end card event is logged under the detail category; EndCardReporter logs swipe events
     * under its own category and tag.
     */
    public static void reportEndCardShow(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create()
                    .setEventName(OooOOoo.OooOOoo(new byte[]{}, 142)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    public static void reportCardShow(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create()
                    .setEventName(Oooo.OooOOoo(new byte[]{}, 180)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    /**
     * Like every method here, a failure is forwarded and the method returns normally.
     */
    public static void reportCardClick(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create()
                    .setEventName(OooOOoo.OooOOoo(new byte[]{}, 133)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }
}
