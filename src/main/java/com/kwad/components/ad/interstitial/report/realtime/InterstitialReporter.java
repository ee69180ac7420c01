/*
 * Sends real-time interstitial ad events to the commercial logger. Each static report method fills
 * a new InterstitialRealTimeInfo with the fields it has (ad template, render type, error code,
 * error message, material URL). It then sends that object with weight 1.0, the interstitial
 * business type and the real-time event type, plus its own event name and one fixed parameter.
 * Every method catches any Throwable and hands it to ServiceProvider.reportSdkCaughtException, so
 * a bad or null input drops that event instead of throwing to the caller. The singleton exists
 * alongside these methods, but none of them uses instance state.
 */
package com.kwad.components.ad.interstitial.report.realtime;

import com.strings.decode.core.StringDecoder;
import com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

import encoded.strings.decode.core.secondary.SecondaryStringDecoder;

public final class InterstitialReporter {

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which the JVM
     * does once and thread-safely, on the first getInstance call.
     */
    public static final class InstanceHolder {
        private static final InterstitialReporter INSTANCE = new InterstitialReporter();

        public static InterstitialReporter getInstance() {
            return INSTANCE;
        }
    }

    public static InterstitialReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Private, so the holder's INSTANCE is the only object of this class.
     */
    private InterstitialReporter() {
    }


    /**
     * Reads the render type through the chain adMatrixInfo.adDataV2.interstitialCardInfo; a null
     * anywhere in it throws, is caught, and no event is sent.
     */
    public static void reportRenderType(AdTemplate adTemplate) {
        try {
            InterstitialRealTimeInfo interstitialRealTimeInfo = new InterstitialRealTimeInfo();
            AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
            int renderType =
                    adInfo.adMatrixInfo.adDataV2.interstitialCardInfo.renderType;
            interstitialRealTimeInfo.setRenderType(renderType);
            interstitialRealTimeInfo.setAdTemplate(adTemplate);
            // The event name and parameter differ in each method, so each kind of report can be
            // told apart once logged.
            CommercialLogger.report(
                    ReportEventBuilder.create()
                            .setEventName(StringDecoder.decode(new byte[]{}, 253))
                            .setWeight(1.0)
                            .addParam(SecondaryStringDecoder.decode(new byte[]{}, 210),
                                    StringDecoder.decode(new byte[]{}, 155))
                            .setBusinessType(BusinessType.AD_INTERSTITIAL)
                            .setData(interstitialRealTimeInfo)
                            .setEventType(com.kwai.adclient.kscommerciallogger.model.EventType.REAL_TIME));
        } catch (Throwable t) {
            // Forwards the failure and then swallows it, so reporting never breaks the ad flow
            // that called it.
            ServiceProvider.reportSdkCaughtException(t);
        }
    }


    /**
     * Sends only the ad template, with no error or render data.
     */
    public static void reportAdTemplate(AdTemplate adTemplate) {
        try {
            InterstitialRealTimeInfo interstitialRealTimeInfo = new InterstitialRealTimeInfo();
            interstitialRealTimeInfo.setAdTemplate(adTemplate);
            CommercialLogger.report(
                    ReportEventBuilder.create()
                            .setEventName(SecondaryStringDecoder.decode(new byte[]{}, 88))
                            .setWeight(1.0)
                            .addParam(SecondaryStringDecoder.decode(new byte[]{}, 15),
                                    StringDecoder.decode(new byte[]{}, 3))
                            .setBusinessType(BusinessType.AD_INTERSTITIAL)
                            .setData(interstitialRealTimeInfo)
                            .setEventType(com.kwai.adclient.kscommerciallogger.model.EventType.REAL_TIME));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * Carries only the network error code and no ad template; a null networkError is caught like
     * any other failure.
     */
    public static void reportErrorCode(NetworkError networkError) {
        try {
            InterstitialRealTimeInfo interstitialRealTimeInfo = new InterstitialRealTimeInfo();
            interstitialRealTimeInfo.setErrorCode(networkError.errorCode);
            CommercialLogger.report(
                    ReportEventBuilder.create()
                            .setEventName(StringDecoder.decode(new byte[]{}, 208))
                            .setWeight(1.0)
                            .addParam(SecondaryStringDecoder.decode(new byte[]{}, 18),
                                    StringDecoder.decode(new byte[]{}, 254))
                            .setBusinessType(BusinessType.AD_INTERSTITIAL)
                            .setData(interstitialRealTimeInfo)
                            .setEventType(com.kwai.adclient.kscommerciallogger.model.EventType.REAL_TIME));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }


    /**
     * Pairs the error message with its ad template.
     */
    public static void reportErrorMsg(String errorMsg, AdTemplate adTemplate) {
        try {
            InterstitialRealTimeInfo interstitialRealTimeInfo = new InterstitialRealTimeInfo();
            interstitialRealTimeInfo.setAdTemplate(adTemplate);
            interstitialRealTimeInfo.setErrorMsg(errorMsg);
            CommercialLogger.report(
                    ReportEventBuilder.create()
                            .setEventName(SecondaryStringDecoder.decode(new byte[]{}, 164))
                            .setWeight(1.0)
                            .addParam(SecondaryStringDecoder.decode(new byte[]{}, 184),
                                    StringDecoder.decode(new byte[]{}, 38))
                            .setBusinessType(BusinessType.AD_INTERSTITIAL)
                            .setData(interstitialRealTimeInfo)
                            .setEventType(com.kwai.adclient.kscommerciallogger.model.EventType.REAL_TIME));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }


    public static void reportMaterialError(String errorMsg, AdTemplate adTemplate) {
        try {
            AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
            InterstitialRealTimeInfo interstitialRealTimeInfo = new InterstitialRealTimeInfo();
            interstitialRealTimeInfo.setAdTemplate(adTemplate);
            interstitialRealTimeInfo.setErrorMsg(errorMsg);
            // Records the video URL from the template's ad info as the material URL, alongside the
            // message and template.
            interstitialRealTimeInfo.setMaterialUrl(AdInfoHelper.getVideoUrl(adInfo));
            CommercialLogger.report(
                    ReportEventBuilder.create()
                            .setEventName(StringDecoder.decode(new byte[]{}, 107))
                            .setWeight(1.0)
                            .addParam(StringDecoder.decode(new byte[]{}, 244),
                                    SecondaryStringDecoder.decode(new byte[]{}, 9))
                            .setBusinessType(BusinessType.AD_INTERSTITIAL)
                            .setData(interstitialRealTimeInfo)
                            .setEventType(com.kwai.adclient.kscommerciallogger.model.EventType.REAL_TIME));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

}
