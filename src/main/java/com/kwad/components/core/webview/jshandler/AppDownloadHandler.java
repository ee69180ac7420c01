/*
 * Holds the KsJson model of an app download as scripts see it. It covers the app's identity,
 * package and version, file size and checksum, download URL, deep link and descriptive text.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class AppDownloadHandler {

    @KsJson
    public static class AppDownloadInfo extends ResponseModel {
        public int type;
        public String appName;
        public String pkgName;
        public String version;
        public int versionCode;
        public int fileSize;
        public String md5;
        public String url;
        public String desc;
        public String icon;
        public String appDescription;
        public String appId;
        public String deepLink;
        /**
         * The three install flags are false unless the JSON sets them.
         */
        public boolean needConfirm;
        public boolean autoInstall;
        public boolean silentInstall;
    }
}
