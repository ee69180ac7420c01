package com.kwad.sdk.core.adlog.params;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.adlog.AdInfo;
import com.kwad.sdk.core.adlog.LogExtras;
import com.kwad.sdk.core.adlog.TrackLogHelper;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.UrlUtils;

import org.json.JSONObject;

@KsJson
public class AdLogInfo extends ResponseModel {
    public AdTemplate adTemplate = new AdTemplate();
    public JSONObject extJson;
    public int pvType;
    public int adStyle;
    public int templateId;
    public int actionType;
    public int closeType;
    public int ruleId;
    public String sdkVersion;
    public long timestamp;
    public int sequence;
    public long logId;
    public int adnType;
    public String adnName;
    public String adnVersion;
    public String sceneTag;
    public String pageName;
    public int pageIndex;
    public int clickType;
    public int adnMaterialType;
    public String adnMaterialUrl;
    public int materialSize;
    public int sourceType;
    public String sourceUrl;
    public int targetType;
    public String targetUrl;
    public int downloadType;
    public int downloadSource;
    public int downloadMode;
    public String packageName;
    public String appIcon;
    public int installType;
    public int actionStatus;
    public String actionUrl;
    public String actionText;
    public int clickArea;
    public int clickStep;
    public long stayDuration;
    public long startTime;
    public long endTime;
    public int playDuration;
    /** Seconds the page played in all (the reward video's progress report). */
    public int totalPlayTime;
    public int playSeq;
    public int downloadStatus;
    public int installStatus;
    public AdInfo.Data adInfo = new AdInfo.Data();
    public int interactType;
    public long requestId;
    public int inputType;
    public int tagType;
    public int level;
    public double ratio;
    public String reportUrl;
    public int reportType;
    public int reportStatus;
    public int adxResult;
    public int errorCode;
    public int retryCount;
    public int pageStatus;
    /** The acceleration of the shake that clicked the ad. */
    public double shakeAcceleration;
    /** The splash's interaction style and the length of the slide that clicked it (dp). */
    public int interactionStyle;
    public int slideDistance;
    public int orientation;
    public double fraction;
    public int playPercent;
    public int rank;
    public int cacheType;
    public String cacheKey;

    // set by AdLogParamsBuilder; not in the parser
    public long watchDuration;
    public TrackLogHelper.Builder logListener;
    public int itemClickType;
    public int clickAreaType;
    public int sceneType;
    public int playType;
    public int loadStatus;
    public int elementType;
    public String extraInfo;
    public String sourceTag;
    public int triggerType;
    public int convertType;
    public int reportScene;
    public int pageType;
    public int reportFlag;
    public String failReason;
    public UrlUtils.Info urlInfo;
    public double progress;
    public String materialInfo;
    public String payload;
    public int subActionType;
    public JSONObject clientParams;
    public final LogExtras extras = new LogExtras();
    /** The page scene and log flag a web page's client logs under (its parser does not write them). */
    public int scene;
    public int logFlag;

    public static AdLogInfo create() {
        return new AdLogInfo();
    }

    public AdLogInfo setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public AdLogInfo setLogFlag(int logFlag) {
        this.logFlag = logFlag;
        return this;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public LogExtras.RetryInfo getRetryInfo() {
        return extras.retryInfo;
    }

    public void setRetryInfo(LogExtras.RetryInfo retryInfo) {
        extras.retryInfo = retryInfo;
    }

    /** Writes the shake and slide of a splash click, the interstitial's orientation, swipe fraction and play percent, which the log's parser does not know, with its fields. */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        JsonUtils.putValue(json, "shakeAcceleration", shakeAcceleration);
        JsonUtils.putValue(json, "interactionStyle", interactionStyle);
        JsonUtils.putValue(json, "slideDistance", slideDistance);
        JsonUtils.putValue(json, "orientation", orientation);
        JsonUtils.putValue(json, "fraction", fraction);
        JsonUtils.putValue(json, "playPercent", playPercent);
        return json;
    }
}
