/*
 * Converts a reward dialog holder, made of an int style, a title and eight numbered text lines,
 * between a JSONObject and the holder. The public parseJson and toJson cast the model and delegate
 * to private static helpers. Reading uses optInt and optString and turns the literal text of JSON
 * null into an empty string. Writing emits only a non-zero style and only strings that are neither
 * null nor empty, so an unset field leaves no key in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.RewardDialogHelper;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;
import com.text.cipher.runtime.StringCipher;

import org.json.JSONObject;

public final class RewardPageInfoAdapter implements JsonParser {
   @Override
   public void parseJson(JsonModel model, JSONObject json) {
      // A holder of another type makes this cast throw ClassCastException.
      parseFields((RewardDialogHelper.RewardDialogHolder)model, json);
   }
   @Override
   public JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((RewardDialogHelper.RewardDialogHolder) model, json);
   }

   private static void parseFields(RewardDialogHelper.RewardDialogHolder holder, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric style reads as 0.
        holder.style = json.optInt(StringCipher.decrypt(new byte[]{}, 98));
        // optString gives an empty string when the key is absent, so title is never null after
        // this step.
        holder.title = json.optString(StringCipher.decrypt(new byte[]{}, 168));
        // optString returns the text "null" for a JSON null; store an empty string instead
        if (JSONObject.NULL.toString().equals(holder.title)) {
            holder.title = "";
        }

        // Each text line below repeats the title's pattern: read with optString, then clear the
        // literal null text. A real string value equal to that text is cleared too, since the
        // check compares text only.
        holder.firstText = json.optString(StringDecoder.decode(new byte[]{}, 32));
        if (JSONObject.NULL.toString().equals(holder.firstText)) {
            holder.firstText = "";
        }

        holder.secondText = json.optString(StringCipher.decrypt(new byte[]{}, 170));
        if (JSONObject.NULL.toString().equals(holder.secondText)) {
            holder.secondText = "";
        }

        holder.thirdText = json.optString(StringCipher.decrypt(new byte[]{}, 191));
        if (JSONObject.NULL.toString().equals(holder.thirdText)) {
            holder.thirdText = "";
        }

        holder.fourthText = json.optString(StringDecoder.decode(new byte[]{}, 51));
        if (JSONObject.NULL.toString().equals(holder.fourthText)) {
            holder.fourthText = "";
        }

        holder.fifthText = json.optString(StringDecoder.decode(new byte[]{}, 242));
        if (JSONObject.NULL.toString().equals(holder.fifthText)) {
            holder.fifthText = "";
        }

        holder.sixthText = json.optString(StringCipher.decrypt(new byte[]{}, 148));
        if (JSONObject.NULL.toString().equals(holder.sixthText)) {
            holder.sixthText = "";
        }

        holder.seventhText = json.optString(StringDecoder.decode(new byte[]{}, 75));
        if (JSONObject.NULL.toString().equals(holder.seventhText)) {
            holder.seventhText = "";
        }

        holder.eighthText = json.optString(StringDecoder.decode(new byte[]{}, 175));
        if (JSONObject.NULL.toString().equals(holder.eighthText)) {
            holder.eighthText = "";
        }
    }

    private static JSONObject toJson(RewardDialogHelper.RewardDialogHolder holder, JSONObject json) {
        // Passing an existing object merges these keys into it; a null argument produces a new
        // object, which is returned.
        if (json == null) {
            json = new JSONObject();
        }

        // Style 0 is treated as unset and omitted, matching the 0 that optInt returns for a
        // missing key.
        if (holder.style != 0) {
            JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 112), holder.style);
        }

        // The null test must come first so equals is never called on null; empty strings are
        // skipped because they would only read back as empty anyway.
        if (holder.title != null && !holder.title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 118), holder.title);
        }

        // The same null-or-empty test guards every remaining text line, so, for example, a
        // firstText of "" is skipped while "Go" is written.
        if (holder.firstText != null && !holder.firstText.equals("")) {
            JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 212), holder.firstText);
        }

        if (holder.secondText != null && !holder.secondText.equals("")) {
            JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 188), holder.secondText);
        }

        if (holder.thirdText != null && !holder.thirdText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 197), holder.thirdText);
        }

        if (holder.fourthText != null && !holder.fourthText.equals("")) {
            JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 30), holder.fourthText);
        }

        if (holder.fifthText != null && !holder.fifthText.equals("")) {
            JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 213), holder.fifthText);
        }

        if (holder.sixthText != null && !holder.sixthText.equals("")) {
            JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 14), holder.sixthText);
        }

        if (holder.seventhText != null && !holder.seventhText.equals("")) {
            JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 213), holder.seventhText);
        }

        if (holder.eighthText != null && !holder.eighthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 235), holder.eighthText);
        }

        return json;
    }
}
