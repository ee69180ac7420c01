/*
 * Holds the KsJson model of host facts that a page script can ask for. These include SDK and
 * engine versions, the app's id and version, the device's ids, model and OS, the locale, and
 * screen metrics.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class AppInfoHandler {

    @KsJson
    public static class AppInfo extends ResponseModel {
        public String sdkVersion;
        public int sdkVersionCode;
        public String engineVersion;
        public int engineVersionCode;
        public int sdkType;
        public String appVersion;
        public String appName;
        public String appId;
        public String deviceId;
        public String deviceToken;
        public String model;
        public String manufacturer;
        public int osType;
        public String osVersion;
        public int osApiLevel;
        public String language;
        public String locale;
        /**
         * Screen and bar sizes are plain ints, zero until filled.
         */
        public int screenWidth;
        public int screenHeight;
        public int statusBarHeight;
        public int titleBarHeight;
    }
}
