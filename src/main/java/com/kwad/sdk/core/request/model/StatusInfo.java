/*
 * Holds a status code and type, splash and native ad settings, and a list of AdRequestInfo
 * entries. All are nested JSON models created up front, so any chain of them reads without null
 * checks on a fresh instance.
 */
package com.kwad.sdk.core.request.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class StatusInfo extends ResponseModel {
    public int statusCode;
    public int statusType;
    public StatusInfo.SplashAdInfo splashAdInfo = new StatusInfo.SplashAdInfo();
    public StatusInfo.NativeAdRequestInfo nativeAdRequestInfo = new StatusInfo.NativeAdRequestInfo();
    /**
     * Starts as an empty ArrayList rather than null.
     */
    public List<AdRequestInfo> adRequestInfoList = new ArrayList<>();

    @KsJson
    public static class NativeAdRequestInfo extends ResponseModel {
        public StatusInfo.NativeAdStyleControl nativeAdStyleControl = new StatusInfo.NativeAdStyleControl();
    }

    @KsJson
    public static class NativeAdStyleControl extends ResponseModel {
        /**
         * The native flags enable, so their false default means not enabled. SplashStyleControl's
         * flags disable, so false there means not disabled.
         */
        public boolean enableShake;
        public boolean enableRotate;
    }

    @KsJson
    public static class SplashAdInfo extends ResponseModel {
        public int dailyShowCount;
        public StatusInfo.SplashStyleControl splashStyleControl = new StatusInfo.SplashStyleControl();
    }

    @KsJson
    public static class SplashStyleControl extends ResponseModel {
        public boolean disableShake;
        public boolean disableRotate;
        public boolean disableSlide;
    }
}
