/*
 * Maps a TemplateRequest to and from a JSONObject, covering cache and reload flags, ad type and
 * style, status and error codes, page width and title, a full-screen flag, a creative id and a
 * nested TemplateExtra. The public overrides cast the JsonModel to TemplateRequest and delegate to
 * static helpers. Parsing reads some fields with fallback defaults built from decoded strings and
 * hands the nested object to TemplateExtra.parseJson. Serialising writes some fields only when
 * non-zero, true or non-empty, and writes others every time.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.text.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.handler.model.TemplateExtra;
import com.kwad.sdk.core.webview.handler.model.TemplateRequest;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.text.decode.secondary.SecondaryStringDecoder;

import org.json.JSONObject;

public final class WebViewParamsJsonParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFromJson((TemplateRequest) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJson((TemplateRequest) model, json);
  }

  private static void parseFromJson(TemplateRequest templateRequest, JSONObject json) {
    if (json == null) {
      return;
    }
    templateRequest.enableCache = json.optBoolean(StringDecoder.decode(new byte[]{}, 187));
    templateRequest.adType = json.optInt(StringDecoder.decode(new byte[]{}, 138));
    templateRequest.status = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 205));
    // If the key is missing or unreadable, pageWidth falls back to an int parsed from a decoded
    // string. new Integer(String) runs on every call and throws NumberFormatException if that text
    // is not an integer. The same pattern supplies the fallbacks for isFullScreen, creativeId and
    // adStyle. new Boolean(String) never throws: it yields true only for "true", ignoring case.
    templateRequest.pageWidth = json.optInt(StringDecoder.decode(new byte[]{}, 115), new Integer(StringDecoder.decode(new byte[]{}, 223)).intValue());
    // A fresh TemplateExtra replaces extraInfo even when the nested key is absent; in that case
    // optJSONObject passes null to its parseJson.
    TemplateExtra templateExtra = new TemplateExtra();
    templateRequest.extraInfo = templateExtra;
    templateExtra.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 86)));
    templateRequest.isFullScreen = json.optBoolean(StringDecoder.decode(new byte[]{}, 82), new Boolean(SecondaryStringDecoder.decode(new byte[]{}, 68)).booleanValue());
    templateRequest.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 107), new Long(SecondaryStringDecoder.decode(new byte[]{}, 169)).longValue());
    String pageTitle = json.optString(StringDecoder.decode(new byte[]{}, 158));
    templateRequest.pageTitle = pageTitle;
    // pageTitle gets the same "null"-to-"" cleanup as the string fields in the sibling parsers.
    if (JSONObject.NULL.toString().equals(pageTitle)) {
      templateRequest.pageTitle = "";
    }
    templateRequest.errorCode = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 224));
    templateRequest.adStyle = json.optInt(StringDecoder.decode(new byte[]{}, 108), new Integer(StringDecoder.decode(new byte[]{}, 218)).intValue());
    templateRequest.isCacheAvailable = json.optBoolean(StringDecoder.decode(new byte[]{}, 187));
    templateRequest.isReloadable = json.optBoolean(StringDecoder.decode(new byte[]{}, 59));
  }

  /**
   * Writes into the caller's object, or a new one when it is null, and returns it.
   */
  private static JSONObject toJson(TemplateRequest templateRequest, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // enableCache, adType, status, pageTitle, errorCode, isCacheAvailable and isReloadable are
    // written only when true, non-zero or non-empty. For example, adType 0 with status 2 adds the
    // status entry and no adType entry.
    if (templateRequest.enableCache) {
      JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 80), templateRequest.enableCache);
    }
    if (templateRequest.adType != 0) {
      JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 14), templateRequest.adType);
    }
    if (templateRequest.status != 0) {
      JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 17), templateRequest.status);
    }
    // pageWidth, extraInfo, isFullScreen, creativeId and adStyle have no guard and are written on
    // every call, so a zero width or a false full-screen flag still appears in the output.
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 69), templateRequest.pageWidth);
    JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 38), templateRequest.extraInfo);
    JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 161), templateRequest.isFullScreen);
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 106), templateRequest.creativeId);
    String pageTitle = templateRequest.pageTitle;
    if (pageTitle != null && !pageTitle.equals("")) {
      JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 154), templateRequest.pageTitle);
    }
    if (templateRequest.errorCode != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 23), templateRequest.errorCode);
    }
    JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 180), templateRequest.adStyle);
    if (templateRequest.isCacheAvailable) {
      JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 216), templateRequest.isCacheAvailable);
    }
    if (templateRequest.isReloadable) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 201), templateRequest.isReloadable);
    }
    return json;
  }
}
