/*
 * Converts a JavaBackTraceElement to and from a JSONObject for the JsonParser interface. The
 * element holds a declaring-class string and three flags. The public methods cast the model and
 * delegate to the private static parseFields and buildJson. Reading assigns all four fields.
 * Writing adds the string only when it is non-empty and each flag only when it is true, so absent
 * keys stand for false or empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.message.JavaBackTraceElement;
import com.kwad.sdk.utils.JsonUtils;
import com.protection.strings.decoder.StringDecoder;

import guard.strings.codec.runtime.decoder.KeyedStringDecoder;

import org.json.JSONObject;

public final class JavaBackTraceElementSerializer implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((JavaBackTraceElement) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((JavaBackTraceElement) jsonModel, jsonObject);
    }

    /**
     * A null jsonObject leaves the element unchanged. Otherwise every field is overwritten, so
     * flags that are absent in the JSON become false.
     */
    private static void parseFields(JavaBackTraceElement javaBackTraceElement, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        javaBackTraceElement.mDeclaringClass = jsonObject.optString(StringDecoder.decode(new byte[]{}, 84));
        // optString yields the text "null" for JSON null; store an empty string instead
        if (JSONObject.NULL.toString().equals(javaBackTraceElement.mDeclaringClass)) {
            javaBackTraceElement.mDeclaringClass = "";
        }
        // optBoolean returns false for a missing key or a value it cannot read as a boolean.
        javaBackTraceElement.mIsTitle = jsonObject.optBoolean(KeyedStringDecoder.decode(new byte[]{}, 151));
        javaBackTraceElement.mIsCausedBy = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 116));
        javaBackTraceElement.mIsNative = jsonObject.optBoolean(KeyedStringDecoder.decode(new byte[]{}, 51));
    }

    /**
     * Writes into the caller's object when one is given, or a new one otherwise, and returns it.
     */
    private static JSONObject buildJson(JavaBackTraceElement javaBackTraceElement, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A null or empty declaring class adds no key, which matches the "" that parseFields
        // stores for a missing or JSON-null value.
        String declaringClass = javaBackTraceElement.mDeclaringClass;
        if (declaringClass != null && !declaringClass.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 78), javaBackTraceElement.mDeclaringClass);
        }
        // Only true flags are written. Because a missing key reads back as false, a flag that is
        // false on the way out is still false after parsing.
        boolean isTitle = javaBackTraceElement.mIsTitle;
        if (isTitle) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 16), isTitle);
        }
        boolean isCausedBy = javaBackTraceElement.mIsCausedBy;
        if (isCausedBy) {
            JsonUtils.putValue(jsonObject, KeyedStringDecoder.decode(new byte[]{}, 216), isCausedBy);
        }
        boolean isNative = javaBackTraceElement.mIsNative;
        if (isNative) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 218), isNative);
        }
        return jsonObject;
    }
}
