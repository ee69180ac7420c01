/*
 * A flat JSON model of one reward-ad monitoring record. It holds load type and status, the ad
 * count, and durations and intervals for data load, download, render and play. It also holds the
 * creative's video, page and task state, render and layout switches, and fraud-check values. It
 * has no logic: every field is public and is written directly by whoever builds the record, with
 * unset fields keeping Java's defaults.
 */
package com.kwad.components.ad.reward.monitor;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class RewardMonitorInfo extends ResponseModel {
    public int loadType;
    public int loadStatus;
    public int adCount;
    public long loadDataDuration;
    public long downloadDuration;
    public long totalDuration;
    public int downloadType;
    public long downloadSize;
    public long creativeId;
    public String videoUrl;
    public long videoDuration;
    public long dataLoadInterval;
    public long dataDownloadInterval;
    public int adSceneType;
    public long renderDuration;
    public long currentDuration;
    public int pageStatus;
    public String subStage;
    public String launchFrom;
    public int rewardType;
    public int taskType;
    public int taskStep;
    public long posId;
    public int materialType;
    public String materialRenderType;
    public int operationType;
    public int tkRenderType;
    public String callbackType;
    public boolean enableRewardLayoutOptimise;
    public boolean enableFullscreenLayoutOptimise;
    public int rewardTaskType;
    public int fraudVerifyType;
    public int fraudVerifyCode;
    public String interceptReason;
}
