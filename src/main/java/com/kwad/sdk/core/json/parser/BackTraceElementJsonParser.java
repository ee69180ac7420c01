/*
 * Converts a crash BackTraceElement to and from a JSONObject, one key per field. parseJson and
 * toJson cast the model and pass it to the two static helpers, so any other JsonModel type fails
 * with a ClassCastException. Absent keys parse to an empty string, 0 or false. Serializing leaves
 * out fields holding those values.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.message.BackTraceElement;
import com.kwad.sdk.utils.JsonUtils;

import textcodec.runtime.support.decode.TextDecoder;

import org.json.JSONObject;

public final class BackTraceElementJsonParser
    implements JsonParser {
  @Override
  public final void parseJson(final JsonModel jm, final JSONObject j) {
    parseBackTraceElement((BackTraceElement) jm, j);
  }

  @Override
  public final JSONObject toJson(final JsonModel jm, final JSONObject j) {
    return toBackTraceElementJson((BackTraceElement) jm, j);
  }

  /**
   * A null JSONObject returns at once and leaves the model untouched. Otherwise every field is
   * overwritten, even when its key is missing.
   */
  private static void parseBackTraceElement(BackTraceElement o, JSONObject e) {
    if (e == null) return;
    o.mLine = e.optString(TextDecoder.decodeText(new byte[]{}, 76));
    // optString renders a JSON null as the text "null", and this turns it into an empty string so
    // toJson skips it. A real string value "null" is emptied the same way.
    if (JSONObject.NULL.toString().equals(o.mLine)) {
      o.mLine = "";
    }
    o.mMethodName = e.optString(TextDecoder.decodeText(new byte[]{}, 152));
    if (JSONObject.NULL.toString().equals(o.mMethodName)) {
      o.mMethodName = "";
    }
    o.mFileName = e.optString(StringDecoder.decode(new byte[]{}, 191));
    if (JSONObject.NULL.toString().equals(o.mFileName)) {
      o.mFileName = "";
    }
    o.mLineNumber = e.optLong(StringDecoder.decode(new byte[]{}, 27));
    o.mIndex = e.optInt(StringDecoder.decode(new byte[]{}, 28));
    o.mNeedClustering = e.optBoolean(StringDecoder.decode(new byte[]{}, 129));
  }

  /**
   * Fills the caller's JSONObject and returns that same instance, or a new one when j is null.
   * Strings are put only when non-null and non-empty, numbers only when non-zero, and the flag
   * only when true.
   */
  @SuppressWarnings({"RedundantIfStatement", "ConstantConditions"})
  private static JSONObject toBackTraceElementJson(BackTraceElement o, JSONObject j) {
    if (j == null) j = new JSONObject();
    final String line = o.mLine;
    if (line != null && !line.equals("")) {
      JsonUtils.putValue(j, StringDecoder.decode(new byte[]{}, 28), o.mLine);
    }
    final String methodName = o.mMethodName;
    if (methodName != null && !methodName.equals("")) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 61), o.mMethodName);
    }
    final String fileName = o.mFileName;
    if (fileName != null && !fileName.equals("")) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 61), o.mFileName);
    }
    if (o.mLineNumber != 0) {
      JsonUtils.putValue(j, StringDecoder.decode(new byte[]{}, 6), o.mLineNumber);
    }
    if (o.mIndex != 0) {
      JsonUtils.putValue(j, StringDecoder.decode(new byte[]{}, 181), o.mIndex);
    }
    if (o.mNeedClustering) {
      JsonUtils.putValue(j, TextDecoder.decodeText(new byte[]{}, 157), o.mNeedClustering);
    }
    return j;
  }
}
