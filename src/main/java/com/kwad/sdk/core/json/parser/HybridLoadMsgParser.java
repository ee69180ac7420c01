/*
 * Maps the six string fields and three int fields of a HybridLoadMsg to and from a JSONObject. The
 * int fields are loadType, state and failState. Strings are read with optString, and a missing key
 * or JSON null becomes an empty string. Ints are read with optInt, so a missing or non-numeric
 * value becomes 0. Writing leaves out empty strings and zero ints, so a field read as "" or 0
 * comes back as an absent key. A genuine 0 therefore cannot be told apart from a missing value in
 * the output.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.text.codec.TextDecoder;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class HybridLoadMsgParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((HybridLoadMsg) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((HybridLoadMsg) jsonModel, jSONObject);
    }

    private static void readFields(HybridLoadMsg hybridLoadMsg, JSONObject jSONObject) {
        // A null source leaves every field with its previous value.
        if (jSONObject == null) return;

        // a JSON null comes back from optString as the text "null"; store it as empty
        hybridLoadMsg.sceneId = jSONObject.optString(TextDecoder.decode(new byte[]{}, 147));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.sceneId)) {
            hybridLoadMsg.sceneId = "";
        }
        
        hybridLoadMsg.h5Version = jSONObject.optString(StringDecoder.decode(new byte[]{}, 223));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.h5Version)) {
            hybridLoadMsg.h5Version = "";
        }
        
        // optInt also converts numeric strings: "3" gives 3 and "3.7" gives 3, while a value such
        // as "abc" gives 0.
        hybridLoadMsg.loadType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 203));
        hybridLoadMsg.state = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 10));

        // interval is kept as a string, so a numeric JSON value comes back as its text, e.g. 250
        // becomes "250".
        hybridLoadMsg.interval = jSONObject.optString(TextDecoder.decode(new byte[]{}, 113));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.interval)) {
            hybridLoadMsg.interval = "";
        }

        // failState follows the same optInt rule as loadType and state, so a missing entry reads
        // as 0.
        hybridLoadMsg.failState = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 2));

        hybridLoadMsg.failReason = jSONObject.optString(TextDecoder.decode(new byte[]{}, 18));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.failReason)) {
            hybridLoadMsg.failReason = "";
        }
     
        hybridLoadMsg.url = jSONObject.optString(TextDecoder.decode(new byte[]{}, 111));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.url)) {
            hybridLoadMsg.url = "";
        }
        
        hybridLoadMsg.packageUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 151));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.packageUrl)) {
            hybridLoadMsg.packageUrl = "";
        }
    }

    private static JSONObject writeFields(HybridLoadMsg hybridLoadMsg, JSONObject jSONObject) {
        // With a caller-supplied object the fields are added to it, existing keys stay, and that
        // object is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }

        // empty and zero values are left out
        String str = hybridLoadMsg.sceneId;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 141), hybridLoadMsg.sceneId);
        }

        str = hybridLoadMsg.h5Version;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 18), hybridLoadMsg.h5Version);
        }

        // Only an exact 0 is dropped; negative values such as -1 are still written.
        int n = hybridLoadMsg.loadType;
        if (n != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 33), hybridLoadMsg.loadType);
        }
  
        n = hybridLoadMsg.state;
        if (n != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 250), hybridLoadMsg.state);
        }
    
        // interval is tested as a string, so "0" is written while an empty string is not.
        str = hybridLoadMsg.interval;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 236), hybridLoadMsg.interval);
        }
    
        n = hybridLoadMsg.failState;
        if (n != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 97), hybridLoadMsg.failState);
        }
     
        str = hybridLoadMsg.failReason;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 14), hybridLoadMsg.failReason);
        }
     
        // url and packageUrl are checked separately, so either one can be present without the
        // other.
        str = hybridLoadMsg.url;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 197), hybridLoadMsg.url);
        }
     
        str = hybridLoadMsg.packageUrl;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 244), hybridLoadMsg.packageUrl);
        }

        return jSONObject;
    }
}
