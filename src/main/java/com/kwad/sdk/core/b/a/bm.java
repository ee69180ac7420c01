/*
 * Converts a commercial b.b model to and from JSON, covering three int fields and four strings.
 * The b_2-typed entry points cast and delegate to private static readers and writers. Reading
 * replaces all seven fields when json is non-null and turns the JSON null text into empty strings.
 * Writing adds a key only for a non-zero int or a non-empty string, with key texts from
 * StringDecoder.decode.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link com.kwad.sdk.commercial.b.b} as JSON.
 */
public final class bm implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject json) {
        a((com.kwad.sdk.commercial.b.b) model, json);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject json) {
        return b((com.kwad.sdk.commercial.b.b) model, json);
    }

    /**
     * A null json returns at once and the model keeps its values; a missing int key gives 0 and a
     * missing string key gives an empty string.
     */
    private static void a(com.kwad.sdk.commercial.b.b model, JSONObject json) {
        if (json == null) {
            return;
        }
        model.status = json.optInt(StringDecoder.decode(new byte[]{}, 172));
        // optString yields the text "null" for JSON null; such values are stored as empty strings
        model.url = json.optString(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 54));
        if (JSONObject.NULL.toString().equals(model.url)) {
            model.url = "";
        }
        model.atf = json.optString(StringDecoder.decode(new byte[]{}, 185));
        if (JSONObject.NULL.toString().equals(model.atf)) {
            model.atf = "";
        }
        model.atm = json.optString(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 143));
        if (JSONObject.NULL.toString().equals(model.atm)) {
            model.atm = "";
        }
        model.atn = json.optString(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 76));
        if (JSONObject.NULL.toString().equals(model.atn)) {
            model.atn = "";
        }
        // ato and atp use optInt, so a fractional number such as 2.7 is stored as 2 and a
        // non-numeric string is stored as 0.
        model.ato = json.optInt(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 162));
        model.atp = json.optInt(StringDecoder.decode(new byte[]{}, 35));
    }

    /**
     * Writes into the given json and returns it, or into a new JSONObject when json is null.
     */
    private static JSONObject b(com.kwad.sdk.commercial.b.b model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // only non-empty and non-zero values are written
        if (model.status != 0) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 7), model.status);
        }
        // A null url and an empty one are treated alike and write nothing; the same test guards
        // atf, atm and atn below.
        String url = model.url;
        if (url != null && !url.equals("")) {
            z.putValue(json, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 61), model.url);
        }
        String text = model.atf;
        if (text != null && !text.equals("")) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 234), model.atf);
        }
        String subText = model.atm;
        if (subText != null && !subText.equals("")) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 32), model.atm);
        }
        String desc = model.atn;
        if (desc != null && !desc.equals("")) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 29), model.atn);
        }
        if (model.ato != 0) {
            z.putValue(json, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 154), model.ato);
        }
        if (model.atp != 0) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 83), model.atp);
        }
        return json;
    }
}
