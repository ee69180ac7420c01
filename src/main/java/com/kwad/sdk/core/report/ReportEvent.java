package com.kwad.sdk.core.report;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.scene.URLPackage;

import org.json.JSONArray;
import org.json.JSONObject;

@KsJson
public class ReportEvent extends ResponseModel {
    public long timestamp;
    public String sessionId;
    public long sessionSeq;
    public long pageSeq;
    public long actionType;
    public String actionName;
    public long llsid;
    public JSONObject clientInfo;
    public JSONObject extraInfo;
    public long posId;
    public int contentType;
    public int realShowType;
    public long photoId;
    public long position;
    public long itemIndex;
    public long itemCount;
    public long subPosition;
    public long sourceId;
    public long blockDuration;
    public long loadDuration;
    public long playDuration;
    public long playTime;
    public long startOffset;
    public int contentSourceType;
    public int sourceCategory;
    public String entryPageSource;
    public URLPackage urlPackage = new URLPackage();
    public URLPackage refererUrlPackage = new URLPackage();
    public long authorId;
    public String pageUrl;
    public JSONArray viewUrls;
    public JSONArray clickUrls;
    public ReportEvent.ReportDetail detail = new ReportEvent.ReportDetail();
    public int pageCount;
    public int pageIndex;
    public int pageState;
    public int pageSize;
    public int networkType;
    public String networkName;
    public String errorMsg;
    public int errorCode;
    public long creativeId;
    public String appVersion;
    public JSONObject appInfo;
    public JSONArray extraList;
    public long downloadDuration;
    public int pageType;
    public int deviceType;
    public int osType;
    public int osVersionCode;
    public JSONArray tagList;
    public boolean isAd;
    public String adName;
    public int adType;
    public long clickTime;
    public long dismissTime;
    public int closeType;
    public String closeReason;
    public long stayDuration;
    public long scrollDuration;
    public long pauseDuration;
    public long resumeDuration;
    public String pageTitle;
    public String landingUrl;
    public long landingLoadTime;
    public long landingEndTime;
    public int landingStatus;
    public JSONArray landingExtras;
    public long landingStart;
    public JSONArray assetList;
    public String assetName;
    public String assetId;
    public String assetPath;
    public String assetUrl;
    public String assetType;
    public int assetSize;
    public String fileName;
    public String fileHash;
    public String trace;
    public int traceLevel;
    public int traceCount;
    public String sdkVersion;
    public String sdkBuild;
    public String packageName;
    public int sdkType;
    public long sdkStartTime;
    public long sdkEndTime;
    public long sdkElapsed;
    public String userAgent;
    public String referer;

    @KsJson
    public static class ReportDetail extends ResponseModel {
        public int retryCount;
        public int failCount;
    }
}
