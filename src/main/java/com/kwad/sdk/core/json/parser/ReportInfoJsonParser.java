/*
 * Serialises and parses the single report URL string of ReportInfo. The public overrides cast the
 * JsonModel to ReportInfo and delegate to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.text.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.report.ReportInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.text.decode.secondary.SecondaryStringDecoder;

import org.json.JSONObject;

public final class ReportInfoJsonParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFromJson((ReportInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJson((ReportInfo) model, json);
  }

  private static void parseFromJson(ReportInfo reportInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    String reportUrl = json.optString(StringDecoder.decode(new byte[]{}, 56));
    reportInfo.reportUrl = reportUrl;
    // Turns the "null" text that optString produces for a JSON null into "", the same value an
    // absent key gives.
    if (JSONObject.NULL.toString().equals(reportUrl)) {
      reportInfo.reportUrl = "";
    }
  }

  private static JSONObject toJson(ReportInfo reportInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    String reportUrl = reportInfo.reportUrl;
    // A null or empty URL is not written. A null json argument is swapped for a new object, which
    // is returned.
    if (reportUrl != null && !reportUrl.equals("")) {
      JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 136), reportInfo.reportUrl);
    }
    return json;
  }
}
