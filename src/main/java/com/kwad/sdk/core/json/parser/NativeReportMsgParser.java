/*
 * Maps a native ad monitoring report, an integer state plus container type and container name
 * strings, to and from JSON. Both public methods cast the model to NativeAdMonitor.NativeReportMsg
 * and delegate. A null source on read is ignored, and a null target on write is replaced by a new
 * object that is returned.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.codec.ByteStringDecoder;
import com.kwad.components.ad.nativead.monitor.NativeAdMonitor;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class NativeReportMsgParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((NativeAdMonitor.NativeReportMsg) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((NativeAdMonitor.NativeReportMsg) jsonModel, jSONObject);
    }

    private static void readFields(NativeAdMonitor.NativeReportMsg nativeReportMsg, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Missing keys give state 0 and empty strings. For each string, a JSON null read back as
        // the text "null" is turned into "".
        nativeReportMsg.state = jSONObject.optInt(ByteStringDecoder.decodeString(new byte[]{}, 3));
        nativeReportMsg.containerType = jSONObject.optString(ByteStringDecoder.decodeString(new byte[]{}, 234));
        if (JSONObject.NULL.toString().equals(nativeReportMsg.containerType)) {
            nativeReportMsg.containerType = "";
        }
        nativeReportMsg.containerName = jSONObject.optString(ByteStringDecoder.decodeString(new byte[]{}, 19));
        if (JSONObject.NULL.toString().equals(nativeReportMsg.containerName)) {
            nativeReportMsg.containerName = "";
        }
    }

    /**
     * Writes only values that differ from what reading an absent key would produce, so state 0,
     * null and "" are skipped. Example: state 2 with containerType "" and containerName "feed"
     * yields two entries.
     */
    private static JSONObject writeFields(NativeAdMonitor.NativeReportMsg nativeReportMsg, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int state = nativeReportMsg.state;
        if (state != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 176), state);
        }
        String containerType = nativeReportMsg.containerType;
        if (containerType != null && !containerType.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decodeString(new byte[]{}, 45), nativeReportMsg.containerType);
        }
        String containerName = nativeReportMsg.containerName;
        if (containerName != null && !containerName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 238), nativeReportMsg.containerName);
        }
        return jSONObject;
    }
}
