/*
 * Serializes one native crash backtrace frame, a build id string and a pc string, to and from
 * JSON. Reading turns absent or JSON-null values into empty strings. Writing skips null or empty
 * strings, so a frame with neither value adds nothing to the object.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.codec.ByteStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.message.NativeBackTraceElement;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class NativeBackTraceElementParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((NativeBackTraceElement) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((NativeBackTraceElement) jsonModel, jSONObject);
    }

    private static void readFields(NativeBackTraceElement nativeBackTraceElement, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString returns an empty string for a missing key. A JSON null can come back as the
        // literal text "null", which the next check turns into "".
        nativeBackTraceElement.mBuildId = jSONObject.optString(ByteStringDecoder.decodeString(new byte[]{}, 159));
        // The check compares against the text form of JSONObject.NULL, so a stored string that is
        // literally null is cleared too.
        if (JSONObject.NULL.toString().equals(nativeBackTraceElement.mBuildId)) {
            nativeBackTraceElement.mBuildId = "";
        }
        nativeBackTraceElement.mPc = jSONObject.optString(StringDecoder.decode(new byte[]{}, 103));
        if (JSONObject.NULL.toString().equals(nativeBackTraceElement.mPc)) {
            nativeBackTraceElement.mPc = "";
        }
    }

    /**
     * Null and "" are treated alike and left out, so a frame with only a pc set writes a single
     * entry.
     */
    private static JSONObject writeFields(NativeBackTraceElement nativeBackTraceElement, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String buildId = nativeBackTraceElement.mBuildId;
        if (buildId != null && !buildId.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 52), nativeBackTraceElement.mBuildId);
        }
        String pc = nativeBackTraceElement.mPc;
        if (pc != null && !pc.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 9), nativeBackTraceElement.mPc);
        }
        return jSONObject;
    }
}
