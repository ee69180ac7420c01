/*
 * Fluent builder that gathers the fields of one ad log event into a single AdLogInfo created with
 * the builder. Each setter writes one or two fields and returns the same builder, so calls chain
 * in any order and a later call overwrites an earlier one. The exceptions are setTouchCoords and
 * appendTrackLog, which create their holder object on first use and then add to it. build returns
 * the builder itself, and getLogInfo hands out the live AdLogInfo that every setter mutates.
 */
package com.kwad.sdk.core.adlog.params;

import com.kwad.sdk.core.adlog.AdLogClient;
import com.kwad.sdk.core.adlog.TrackLogHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.function.ItemConsumer;
import com.kwad.sdk.utils.UrlUtils;

import app.text.crypto.strings.decoder.StringDecoder;

import org.json.JSONObject;

public final class AdLogParamsBuilder {
  /**
   * Never reassigned, so all setters write into this one object, and a reused builder carries old
   * values into the next event.
   */
  private final AdLogInfo logInfo = new AdLogInfo();

  public AdLogParamsBuilder setWatchDuration(long watchDuration) {
    logInfo.watchDuration = watchDuration;
    return this;
  }

  public AdLogParamsBuilder setLogListener(TrackLogHelper.Builder logListener) {
    logInfo.logListener = logListener;
    return this;
  }

  public AdLogParamsBuilder setItemClickType(int itemClickType) {
    logInfo.itemClickType = itemClickType;
    return this;
  }

  public AdLogParamsBuilder setClickAreaType(int clickAreaType) {
    logInfo.clickAreaType = clickAreaType;
    return this;
  }

  /** Where the ad was touched. */
  public AdLogParamsBuilder setTouchCoords(UrlUtils.TouchCoords touchCoords) {
    // Creating the url info only when absent keeps any other fields already set through
    // setUrlInfo; a later setUrlInfo still replaces the whole object, coords included.
    if (logInfo.urlInfo == null) {
      logInfo.urlInfo = new UrlUtils.Info();
    }
    logInfo.urlInfo.touchCoords = touchCoords;
    return this;
  }

  /** The part of the ad that was clicked. */
  public AdLogParamsBuilder setClickArea(int clickArea) {
    logInfo.clickArea = clickArea;
    return this;
  }

  public AdLogParamsBuilder setSceneType(int sceneType) {
    logInfo.sceneType = sceneType;
    return this;
  }

  public AdLogParamsBuilder setDownloadSource(int downloadSource) {
    logInfo.downloadSource = downloadSource;
    return this;
  }

  public AdLogParamsBuilder setPlayType(int playType) {
    logInfo.playType = playType;
    return this;
  }

  public AdLogParamsBuilder setInstallStatus(int installStatus) {
    logInfo.installStatus = installStatus;
    return this;
  }

  public AdLogParamsBuilder setLoadStatus(int loadStatus) {
    logInfo.loadStatus = loadStatus;
    return this;
  }

  public AdLogParamsBuilder setElementType(int elementType) {
    logInfo.elementType = elementType;
    return this;
  }

  public AdLogParamsBuilder setExtraInfo(String extraInfo) {
    logInfo.extraInfo = extraInfo;
    return this;
  }

  public AdLogParamsBuilder setSourceTag(String sourceTag) {
    logInfo.sourceTag = sourceTag;
    return this;
  }

  public AdLogParamsBuilder setTriggerType(int triggerType) {
    logInfo.triggerType = triggerType;
    return this;
  }

  public AdLogParamsBuilder setAdStyle(int adStyle) {
    logInfo.adStyle = adStyle;
    return this;
  }

  public AdLogParamsBuilder setCloseType(int closeType) {
    // Unlike the other setters this calls AdLogInfo.setCloseType instead of writing a field, so
    // whatever that method does with the value applies here.
    logInfo.setCloseType(closeType);
    return this;
  }

  public AdLogParamsBuilder setConvertType(int convertType) {
    logInfo.convertType = convertType;
    return this;
  }

  public AdLogParamsBuilder setReportScene(int reportScene) {
    logInfo.reportScene = reportScene;
    return this;
  }

  public AdLogParamsBuilder setPageType(int pageType) {
    logInfo.pageType = pageType;
    return this;
  }

  public AdLogParamsBuilder setReportFlag(int reportFlag) {
    logInfo.reportFlag = reportFlag;
    return this;
  }

  public AdLogParamsBuilder setFailReason(String failReason) {
    logInfo.failReason = failReason;
    return this;
  }

  public AdLogParamsBuilder setUrlInfo(UrlUtils.Info urlInfo) {
    // Replaces the whole url info, discarding touch coords stored earlier; passing null means a
    // later setTouchCoords starts a fresh object.
    logInfo.urlInfo = urlInfo;
    return this;
  }

  public AdLogParamsBuilder setProgress(double progress) {
    logInfo.progress = progress;
    return this;
  }

  public AdLogParamsBuilder setMaterialInfo(int materialOrientation, int width) {
    // Stores both numbers as one string: orientation, then the string StringDecoder returns, then
    // width, using plain int-to-text concatenation; orientation 1 and width 720 give "1", that
    // string and "720" joined.
    logInfo.materialInfo = materialOrientation + StringDecoder.decode(new byte[]{}, 129) + width;
    return this;
  }

  public AdLogParamsBuilder setShakeAcceleration(double shakeAcceleration) {
    logInfo.shakeAcceleration = shakeAcceleration;
    return this;
  }

  public AdLogParamsBuilder setInteractionStyle(int interactionStyle) {
    logInfo.interactionStyle = interactionStyle;
    return this;
  }

  public AdLogParamsBuilder setSlideDistance(int slideDistance) {
    logInfo.slideDistance = slideDistance;
    return this;
  }

  public AdLogParamsBuilder setPayload(String payload) {
    logInfo.payload = payload;
    return this;
  }

  public AdLogParamsBuilder appendTrackLog(AdTemplate adTemplate, String from, String type,
      ItemConsumer<AdTrackLog> log) {
    // Track logs accumulate: the helper is created on the first call and each call adds one entry,
    // whereas setLogListener swaps the whole helper and drops entries added before it.
    if (logInfo.logListener == null) {
      logInfo.logListener = new TrackLogHelper.Builder();
    }
    logInfo.logListener.addTrackLog(adTemplate, from, type, log);
    return this;
  }

  public AdLogParamsBuilder setActionType(int actionType) {
    logInfo.actionType = actionType;
    return this;
  }

  public AdLogParamsBuilder setSubActionType(int subActionType) {
    logInfo.subActionType = subActionType;
    return this;
  }

  public AdLogParamsBuilder setClientParams(AdLogClient.ClientParams clientParams) {
    // Converts through ClientParams.toJson and stores the resulting JSONObject; a null argument
    // throws here.
    return setClientParams(clientParams.toJson());
  }

  public AdLogParamsBuilder setClientParams(JSONObject clientParams) {
    logInfo.clientParams = clientParams;
    return this;
  }

  public AdLogParamsBuilder setSourceType(int sourceType) {
    logInfo.sourceType = sourceType;
    return this;
  }

  public AdLogParamsBuilder setPlayDuration(int playDuration) {
    logInfo.playDuration = playDuration;
    return this;
  }

  public AdLogParamsBuilder setTotalPlayTime(int totalPlayTime) {
    logInfo.totalPlayTime = totalPlayTime;
    return this;
  }

  public AdLogInfo getLogInfo() {
    // The live object, not a copy, so setter calls made after this still change what the caller
    // holds.
    return logInfo;
  }

  /** The screen's orientation at the click: 1 portrait, 2 landscape. */
  public AdLogParamsBuilder setOrientation(int orientation) {
    logInfo.orientation = orientation;
    return this;
  }

  public AdLogParamsBuilder setFraction(double fraction) {
    logInfo.fraction = fraction;
    return this;
  }

  public AdLogParamsBuilder setPlayPercent(int playPercent) {
    logInfo.playPercent = playPercent;
    return this;
  }

  /** The params as they go to the report. */
  public AdLogParamsBuilder build() {
    // Returns the builder itself; the collected fields are read through getLogInfo.
    return this;
  }
}
