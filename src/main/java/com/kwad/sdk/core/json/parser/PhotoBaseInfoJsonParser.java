/*
 * Converts a photo's PhotoInfo.BaseInfo (ids, text, counters, watermark and display settings) to
 * and from JSON. The parse side overwrites every field from opt getters, so absent keys become an
 * empty string, 0 or false. The exceptions are the two watermark fields, which have their own
 * fallbacks. The write side omits any field holding such a default, except the two watermark
 * fields, which are always written.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import textcodec.runtime.support.decode.TextDecoder;

import org.json.JSONObject;

public final class PhotoBaseInfoJsonParser
    implements JsonParser {
  @Override
  public final void parseJson(final JsonModel jm, final JSONObject j) {
    parsePhotoBaseInfo((PhotoInfo.BaseInfo) jm, j);
  }

  @Override
  public final JSONObject toJson(final JsonModel jm, final JSONObject j) {
    return toPhotoBaseInfoJson((PhotoInfo.BaseInfo) jm, j);
  }

  private static void parsePhotoBaseInfo(PhotoInfo.BaseInfo o, JSONObject e) {
    if (e == null) return;
    // optLong yields 0 for a missing key or a value that cannot be read as a number. This value is
    // the one the write side treats as "no id".
    o.photoId = e.optLong(StringDecoder.decode(new byte[]{}, 61));
    o.sdkExtraData = e.optString(TextDecoder.decodeText(new byte[]{}, 191));
    // A JSON null arrives as the text "null" and is stored as an empty string. The same applies to
    // a real "null" string.
    if (JSONObject.NULL.toString().equals(o.sdkExtraData)) {
      o.sdkExtraData = "";
    }
    o.title = e.optString(StringDecoder.decode(new byte[]{}, 46));
    if (JSONObject.NULL.toString().equals(o.title)) {
      o.title = "";
    }
    o.photoDescribeSize = e.optInt(TextDecoder.decodeText(new byte[]{}, 201));
    o.photoTitleSize = e.optInt(StringDecoder.decode(new byte[]{}, 156));
    o.shareUrl = e.optString(StringDecoder.decode(new byte[]{}, 90));
    if (JSONObject.NULL.toString().equals(o.shareUrl)) {
      o.shareUrl = "";
    }
    // Unlike the other numeric fields, these two fall back to a value parsed from a decoded string
    // rather than 0. The fallback is parsed again on every call, and a non-numeric string would
    // throw NumberFormatException here.
    o.waterMarkPosition = e.optInt(TextDecoder.decodeText(new byte[]{}, 140), new Integer(TextDecoder.decodeText(new byte[]{}, 96)));
    o.waterMarkShowDuration = e.optLong(StringDecoder.decode(new byte[]{}, 25), new Long(TextDecoder.decodeText(new byte[]{}, 181)));
    o.recoExt = e.optString(TextDecoder.decodeText(new byte[]{}, 114));
    if (JSONObject.NULL.toString().equals(o.recoExt)) {
      o.recoExt = "";
    }
    o.likeCount = e.optLong(TextDecoder.decodeText(new byte[]{}, 70));
    o.commentCount = e.optLong(TextDecoder.decodeText(new byte[]{}, 51));
    o.viewCount = e.optLong(TextDecoder.decodeText(new byte[]{}, 23));
    o.createTime = e.optLong(TextDecoder.decodeText(new byte[]{}, 228));
    o.videoDesc = e.optString(TextDecoder.decodeText(new byte[]{}, 118));
    if (JSONObject.NULL.toString().equals(o.videoDesc)) {
      o.videoDesc = "";
    }
    o.playTimes = e.optLong(TextDecoder.decodeText(new byte[]{}, 140));
    o.videoUrlCacheTime = e.optLong(StringDecoder.decode(new byte[]{}, 223));
    o.contentSourceType = e.optInt(TextDecoder.decodeText(new byte[]{}, 8));
    o.toolbarDisable = e.optBoolean(StringDecoder.decode(new byte[]{}, 102));
  }

  /**
   * Fills the caller's JSONObject and returns it, or creates one when j is null. Strings are put
   * only when non-null and non-empty, numbers only when non-zero, and the flag only when true.
   */
  @SuppressWarnings({"RedundantIfStatement", "ConstantConditions"})
  private static JSONObject toPhotoBaseInfoJson(PhotoInfo.BaseInfo o, JSONObject j) {
    if (j == null) j = new JSONObject();
    final long photoId = o.photoId;
    if (photoId != 0) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 14), o.photoId);
    }
    final String sdkExtraData = o.sdkExtraData;
    if (sdkExtraData != null && !sdkExtraData.equals("")) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 102), o.sdkExtraData);
    }
    final String title = o.title;
    if (title != null && !title.equals("")) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 122), o.title);
    }
    final int photoDescribeSize = o.photoDescribeSize;
    if (photoDescribeSize != 0) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 182), o.photoDescribeSize);
    }
    final int photoTitleSize = o.photoTitleSize;
    if (photoTitleSize != 0) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 100), o.photoTitleSize);
    }
    final String shareUrl = o.shareUrl;
    if (shareUrl != null && !shareUrl.equals("")) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 167), o.shareUrl);
    }
    // These two are put even when zero. Because parsing falls back to a non-zero default, writing
    // 0 explicitly keeps a stored 0 from turning back into that default on the next parse.
    JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 166), o.waterMarkPosition);
    JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 90), o.waterMarkShowDuration);
    final String recoExt = o.recoExt;
    if (recoExt != null && !recoExt.equals("")) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 138), o.recoExt);
    }
    final long likeCount = o.likeCount;
    if (likeCount != 0) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 33), o.likeCount);
    }
    final long commentCount = o.commentCount;
    if (commentCount != 0) {
      JsonUtils.putValue(j, StringDecoder.decode(new byte[]{}, 0), o.commentCount);
    }
    final long viewCount = o.viewCount;
    if (viewCount != 0) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 204), o.viewCount);
    }
    final long createTime = o.createTime;
    if (createTime != 0) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 23), o.createTime);
    }
    final String videoDesc = o.videoDesc;
    if (videoDesc != null && !videoDesc.equals("")) {
      JsonUtils.putValue(j, StringDecoder.decode(new byte[]{}, 149), o.videoDesc);
    }
    final long playTimes = o.playTimes;
    if (playTimes != 0) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 45), o.playTimes);
    }
    final long videoUrlCacheTime = o.videoUrlCacheTime;
    if (videoUrlCacheTime != 0) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 228), o.videoUrlCacheTime);
    }
    final int contentSourceType = o.contentSourceType;
    if (contentSourceType != 0) {
      JsonUtils.putValue(j, StringDecoder.decode(new byte[]{}, 167), o.contentSourceType);
    }
    // Only true is written. A false value and a missing key both parse back to false.
    if (o.toolbarDisable) {
      JsonUtils.putValue(j, StringDecoder.decode(new byte[]{}, 66), o.toolbarDisable);
    }
    return j;
  }
}
