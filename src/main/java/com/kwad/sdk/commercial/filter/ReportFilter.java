/*
 * Builds commercial report events for page enter, page leave, playback progress, detail views and
 * app info, and sends them through CommercialLogger. Every path except app info first goes through
 * isFiltered, which drops the event when its basePageTitle contains any non-empty keyword from a
 * JSON config fetched from AdBrowseGuardService. The parsed config is cached in a static field, so
 * an empty fetch leaves the previous keywords in force. Each public method catches any Throwable
 * and passes it to ServiceProvider.reportSdkCaughtException, so a reporting failure never reaches
 * the caller.
 */
package com.kwad.sdk.commercial.filter;

import android.text.TextUtils;

import app.text.crypto.strings.decoder.StringDecoder;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ParamsFactory;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.commercial.info.CommercialInfo;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseGuardService;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.util.TextDecoder;

import java.util.List;

public final class ReportFilter {

    /**
     * Holds the last config parsed from a non-empty JSON string; stays null until the first such
     * fetch and is not cleared when a later fetch returns empty.
     */
    private static FilterConfig filterConfig;

    private static FilterConfig loadFilterConfig() {

        // Fetched on every filter check rather than once, so a changed config applies to the next
        // report.
        final String config = ServiceProvider.get(AdBrowseGuardService.class).getFilterConfigJson();

        if (!TextUtils.isEmpty(config)) {
            filterConfig = JsonUtils.fromJson(config, FilterConfig::new);
        }

        return filterConfig;
    }

    /**
     * Page enter, page leave and progress reports come through here with the flag false, which
     * selects the low sample rate in reportEventWithFlag.
     */
    private static void reportEvent(AdTemplate adTemplate, CommercialReportInfo reportParams) {
        reportEventWithFlag(adTemplate, false, reportParams);
    }

    /**
     * 文本包含配置中的任一关键词时返回 true，此时不上报
     */
    private static boolean isFiltered(String basePageTitle) {

        // A null or empty title is never filtered, so reports that carry no title are always
        // passed on to be sampled.
        if (TextUtils.isEmpty(basePageTitle)) {
            return false;
        }

        final FilterConfig filterConfig = loadFilterConfig();

        if (filterConfig == null) {
            return false;
        }

        final List<String> keywords = filterConfig.keywords;

        // A config with no keyword list filters nothing.
        if (keywords == null) {
            return false;
        }

        for (String kw : keywords) {

            // Needed because contains("") is true for every string; without this skip, one empty
            // keyword would drop every titled report.
            if (TextUtils.isEmpty(kw)) {
                continue;
            }

            // Plain case-sensitive substring match: a keyword "ad" drops a title "read" but not
            // "READ".
            if (basePageTitle.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    public static void reportPageEnter(AdTemplate adTemplate, int position, String reportPageId) {
        try {
            // Action type 4 marks page enter; leave, progress and detail use 1, 2 and 3, so one
            // event name can carry all four kinds.
            reportEvent(adTemplate, CommercialReportInfo.create()
                    .setActionType(4)
                    .setPosition(position)
                    .setPageId(reportPageId)
                    .bindAdTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }


    public static void reportPageLeave(AdTemplate adTemplate, int position, String reportPageId) {
        try {
            reportEvent(adTemplate, CommercialReportInfo.create()
                    .setActionType(1)
                    .setPosition(position)
                    .setPageId(reportPageId)
                    .bindAdTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * The flag picks both event name and sample rate: true sends at 1.0 (every event), false at
     * 0.001 (about one in a thousand). The filter runs before the event is built, so a filtered
     * report does no further work.
     */
    private static void reportEventWithFlag(AdTemplate adTemplate, boolean enablelog, CommercialReportInfo reportParams) {

        if (isFiltered(reportParams.basePageTitle)) {
            return;
        }
        CommercialLogger.report(ReportEventBuilder.create()
                .setEventName(enablelog
                        ? TextDecoder.decode(new byte[]{}, 220)
                        : StringDecoder.decode(new byte[]{}, 65))
                .setSampleRate(enablelog ? 1.0 : 0.001)
                .setAdParams(ParamsFactory.createParams(adTemplate))
                .setTags(TextDecoder.decode(new byte[]{}, 33), TextDecoder.decode(new byte[]{}, 207))
                .setData(reportParams));
    }

    /**
     * App info bypasses the keyword filter and is always sampled at 1.0.
     */
    public static void reportAppInfo(AdTemplate adTemplate, String appName, String appVer, String pkgName, String distributionSrc) {
        try {
            CommercialLogger.report(ReportEventBuilder.create()
                    .setEventName(StringDecoder.decode(new byte[]{}, 162))
                    .setSampleRate(1.0)
                    .setAdParams(ParamsFactory.createParams(adTemplate))
                    .setTags(TextDecoder.decode(new byte[]{}, 136), StringDecoder.decode(new byte[]{}, 65))
                    .setData(CommercialInfo.create().setAppName(appName).setAppVersion(appVer).setPackageName(pkgName).setDistributionSource(distributionSrc).bindAdTemplate(adTemplate)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportProgress(AdTemplate adTemplate, int position, String reportPageId, int playStatus, int playProgress) {
        try {
            // Progress stores playProgress in the extra value field and playStatus in the status
            // field.
            reportEvent(adTemplate, CommercialReportInfo.create()
                    .setActionType(2)
                    .setPosition(position)
                    .setPageId(reportPageId)
                    .setExtraValue(playProgress)
                    .setStatus(playStatus)
                    .bindAdTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportDetail(AdTemplate adTemplate, int position, String reportPageId, String bp, int matchStatus, String title, int year) {
        try {
            // Detail reports use the flag true and so go out at full rate; bp goes into the extra
            // param and year into the extra value.
            reportEventWithFlag(adTemplate, true, CommercialReportInfo.create()
                    .setActionType(3)
                    .setPosition(position)
                    .setPageId(reportPageId)
                    .setExtraParam(bp)
                    .setStatus(matchStatus)
                    .setTitle(title)
                    .setExtraValue(year)
                    .bindAdTemplate(adTemplate));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Deserialized from the service JSON; a missing keywords list leaves the field null, which
     * isFiltered treats as no filtering.
     */
    @KsJson
    public static class FilterConfig extends ResponseModel {
        public List<String> keywords;
    }
}
