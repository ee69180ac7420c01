/*
 * Carries one report event as a JSON model. The constructors stamp the action type and the current
 * time, and may keep the ad template the event is about. prepare copies that ad's position, llsid
 * and creative id into the fields, and toJson writes the parser's fields first and then the second
 * group by hand. ReportSender calls prepare before toJson, so the ad fields are filled when the
 * JSON is built. The template is transient, so Java serialization leaves it out.
 */
package com.kwad.sdk.core.report;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

@KsJson
public class ReportEvent extends ResponseModel {
    /**
     * Set to System.currentTimeMillis() by the constructors that take an action type; the
     * no-argument constructor leaves it 0.
     */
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
    /**
     * urlPackage, refererUrlPackage and detail start as fresh objects, so their fields can be set
     * without a null check.
     */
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

    // what ReportManager's reports carry besides the fields above (its parser does not know them: see toJson)
    public String payload;
    public int statusCode;
    public String statusMsg;
    public int state;
    public int eventType;
    public int versionCode;
    public int width;
    public int height;
    public String itemId;
    public long duration;
    public long costTime;
    public long totalTime;
    public String pageName;
    public String pageInfo;
    public JSONObject collectedData;
    public JSONArray dataArray;
    public JSONObject dataObject;
    public JSONArray pluginInfos;
    public JSONArray pluginStates;
    public long blockTime;
    public int blockIndex;
    public boolean enabled;
    public JSONArray idList;
    public String reason;
    /**
     * adScene is a model object, so toJson writes it through putJsonModel rather than putValue.
     */
    public SceneImpl adScene;
    public long clickDelay;
    public int clickType;
    public String proxyName;
    public String proxyAction;
    public int proxyState;
    public String proxyDetail;
    /**
     * Only prepare reads the template, to fill the ad fields; being transient, it is lost if the
     * event is serialized and restored.
     */
    private transient AdTemplate adTemplate;

    /**
     * Leaves every field at its default: timestamp 0 and no template, so prepare does nothing.
     */
    public ReportEvent() {
    }

    public ReportEvent(long actionType) {
        this.actionType = actionType;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Chains to the action-type constructor first, so the timestamp is taken before the template
     * is stored.
     */
    public ReportEvent(long actionType, AdTemplate adTemplate) {
        this(actionType);
        this.adTemplate = adTemplate;
    }

    /**
     * payload is the only field of the hand-written group that a constructor sets.
     */
    public ReportEvent(long actionType, AdTemplate adTemplate, String payload) {
        this(actionType, adTemplate);
        this.payload = payload;
    }

    /** Fills in the ad the event is about (position, request id, creative), once it has one. */
    public void prepare() {
        // Without a template, prepare returns at once and posId, llsid, isAd and creativeId keep
        // whatever was set before.
        if (adTemplate == null) {
            return;
        }
        // getPosId falls back to the template's scene: a template posId of 0 with a scene posId of
        // 7 gives 7.
        posId = AdTemplateHelper.getPosId(adTemplate);
        llsid = adTemplate.llsid;
        // isAd is true only when the template's ad info list is non-empty, and getAdInfo then
        // returns its first entry.
        isAd = AdTemplateHelper.isAd(adTemplate);
        // For a template with no ad info, creativeId is left untouched, not reset to 0.
        if (isAd) {
            creativeId = AdTemplateHelper.getAdInfo(adTemplate).adBaseInfo.creativeId;
        }
    }

    @Override
    public JSONObject toJson() {
        // super.toJson has already run the parser and afterToJson. Each key below is therefore
        // written after that hook, and replaces any key of the same name either of them put there.
        JSONObject json = super.toJson();
        JsonUtils.putValue(json, "payload", payload);
        JsonUtils.putValue(json, "statusCode", statusCode);
        JsonUtils.putValue(json, "statusMsg", statusMsg);
        JsonUtils.putValue(json, "state", state);
        JsonUtils.putValue(json, "eventType", eventType);
        JsonUtils.putValue(json, "versionCode", versionCode);
        JsonUtils.putValue(json, "width", width);
        JsonUtils.putValue(json, "height", height);
        JsonUtils.putValue(json, "itemId", itemId);
        JsonUtils.putValue(json, "duration", duration);
        JsonUtils.putValue(json, "costTime", costTime);
        JsonUtils.putValue(json, "totalTime", totalTime);
        JsonUtils.putValue(json, "pageName", pageName);
        JsonUtils.putValue(json, "pageInfo", pageInfo);
        JsonUtils.putValue(json, "collectedData", collectedData);
        JsonUtils.putValue(json, "dataArray", dataArray);
        JsonUtils.putValue(json, "dataObject", dataObject);
        JsonUtils.putValue(json, "pluginInfos", pluginInfos);
        JsonUtils.putValue(json, "pluginStates", pluginStates);
        JsonUtils.putValue(json, "blockTime", blockTime);
        JsonUtils.putValue(json, "blockIndex", blockIndex);
        JsonUtils.putValue(json, "enabled", enabled);
        JsonUtils.putValue(json, "idList", idList);
        JsonUtils.putValue(json, "reason", reason);
        JsonUtils.putJsonModel(json, "adScene", adScene);
        JsonUtils.putValue(json, "clickDelay", clickDelay);
        JsonUtils.putValue(json, "clickType", clickType);
        JsonUtils.putValue(json, "proxyName", proxyName);
        JsonUtils.putValue(json, "proxyAction", proxyAction);
        JsonUtils.putValue(json, "proxyState", proxyState);
        JsonUtils.putValue(json, "proxyDetail", proxyDetail);
        return json;
    }

    /**
     * ReportDetail holds retry and failure counts and converts through its own registered parser.
     */
    @KsJson
    public static class ReportDetail extends ResponseModel {
        public int retryCount;
        public int failCount;
    }
}
