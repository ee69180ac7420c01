/*
 * Converts a Backtrace, a list of BackTraceElement frames plus a frame count, to and from JSON.
 * Each array entry is delegated to BackTraceElement.parseJson, so per-frame key handling lives in
 * that model's own parser.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.message.BackTraceElement;
import com.kwad.sdk.crash.message.Backtrace;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import textcodec.runtime.support.decode.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BacktraceJsonParser
    implements JsonParser {
  @Override
  public final void parseJson(final JsonModel jm, final JSONObject j) {
    parseBacktrace((Backtrace) jm, j);
  }

  @Override
  public final JSONObject toJson(final JsonModel jm, final JSONObject j) {
    return toBacktraceJson((Backtrace) jm, j);
  }

  private static void parseBacktrace(Backtrace o, JSONObject e) {
    if (e == null) return;
    // The list is replaced on every non-null parse, so a missing or non-array key leaves an empty
    // list rather than null or the previous frames.
    o.mBacktraces = new ArrayList<>();
    final JSONArray mBacktracesArray =
            e.optJSONArray(StringDecoder.decode(new byte[]{}, 236));
    if (mBacktracesArray != null) {
      for (int i = 0; i < mBacktracesArray.length(); i++) {
        BackTraceElement mBacktracesItem = new BackTraceElement();
        // optJSONObject yields null for an entry that is not an object. The item is still added,
        // so the list length always equals the array length.
        mBacktracesItem.parseJson(mBacktracesArray.optJSONObject(i));
        o.mBacktraces.add(mBacktracesItem);
      }
    }
    o.mFrame = e.optInt(TextDecoder.decodeText(new byte[]{}, 196));
  }

  @SuppressWarnings({"RedundantIfStatement", "ConstantConditions"})
  private static JSONObject toBacktraceJson(Backtrace o, JSONObject j) {
    if (j == null) j = new JSONObject();
    // The list is written unconditionally, unlike mFrame, which is omitted when 0.
    JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 216), o.mBacktraces);
    if (o.mFrame != 0) {
      JsonUtils.putValue(j, StringDecoder.decode(new byte[]{}, 71), o.mFrame);
    }
    return j;
  }
}
