/*
 * Copies the fields of an au.b model out of a JSONObject and back into one. The public a and b
 * take the general b_2 type, cast it to au.b and hand off to private static methods of the same
 * name, so an argument of any other type fails with ClassCastException at the cast. Reading
 * overwrites every listed field from the JSON, while writing adds a key only for a field whose
 * value is set. Every key text comes from StringDecoder.decode.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link com.kwad.components.core.webview.jshandler.au.b} as JSON.
 */
public final class bk implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.au.b) model, json);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.au.b) model, json);
    }

    /**
     * A null json returns before any field is touched, so the model keeps its earlier values;
     * otherwise every field is replaced, and a missing key yields optString's empty string or
     * optInt's and optLong's 0.
     */
    private static void a(com.kwad.components.core.webview.jshandler.au.b model, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString yields the text "null" for JSON null; such values are stored as empty strings
        model.appName = json.optString(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 98));
        if (JSONObject.NULL.toString().equals(model.appName)) {
            model.appName = "";
        }
        model.pkgName = json.optString(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 53));
        if (JSONObject.NULL.toString().equals(model.pkgName)) {
            model.pkgName = "";
        }
        model.version = json.optString(StringDecoder.decode(new byte[]{}, 8));
        if (JSONObject.NULL.toString().equals(model.version)) {
            model.version = "";
        }
        model.versionCode = json.optInt(StringDecoder.decode(new byte[]{}, 207));
        // abr is read with optLong rather than optInt, so a number beyond int range such as
        // 5000000000 is kept whole.
        model.abr = json.optLong(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 98));
        // md5 is stored as the JSON gives it; only the text "null" is cleared, so any other
        // string, even whitespace, is kept unchanged.
        model.md5 = json.optString(StringDecoder.decode(new byte[]{}, 148));
        if (JSONObject.NULL.toString().equals(model.md5)) {
            model.md5 = "";
        }
        model.url = json.optString(StringDecoder.decode(new byte[]{}, 44));
        if (JSONObject.NULL.toString().equals(model.url)) {
            model.url = "";
        }
        model.icon = json.optString(StringDecoder.decode(new byte[]{}, 97));
        if (JSONObject.NULL.toString().equals(model.icon)) {
            model.icon = "";
        }
        model.qG = json.optString(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 204));
        if (JSONObject.NULL.toString().equals(model.qG)) {
            model.qG = "";
        }
    }

    /**
     * A null json gets a fresh JSONObject; a given one is filled in place, and that same object is
     * returned to the caller.
     */
    private static JSONObject b(com.kwad.components.core.webview.jshandler.au.b model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // only non-empty and non-zero values are written
        String appName = model.appName;
        // A null appName and an empty one are treated alike and add no key; a JSON object without
        // the key gives an empty string through optString when read.
        if (appName != null && !appName.equals("")) {
            z.putValue(json, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 22), model.appName);
        }
        String pkgName = model.pkgName;
        if (pkgName != null && !pkgName.equals("")) {
            z.putValue(json, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 29), model.pkgName);
        }
        String version = model.version;
        if (version != null && !version.equals("")) {
            z.putValue(json, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 225), model.version);
        }
        // Zero counts as unset, so versionCode 0 writes nothing, and optInt on an absent key gives
        // 0.
        if (model.versionCode != 0) {
            z.putValue(json, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 164), model.versionCode);
        }
        // abr uses a long zero test, so 0L adds no key while any other value, a negative one
        // included, is written.
        if (model.abr != 0L) {
            z.putValue(json, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 82), model.abr);
        }
        String md5 = model.md5;
        if (md5 != null && !md5.equals("")) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 26), model.md5);
        }
        String url = model.url;
        if (url != null && !url.equals("")) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 16), model.url);
        }
        String icon = model.icon;
        if (icon != null && !icon.equals("")) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 200), model.icon);
        }
        // qG goes through the same null-or-empty test as the other strings before it is written.
        String desc = model.qG;
        if (desc != null && !desc.equals("")) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 145), model.qG);
        }
        return json;
    }
}
