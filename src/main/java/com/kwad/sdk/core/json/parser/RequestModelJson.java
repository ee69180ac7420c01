/*
 * Copies a RequestModel's fields out of a JSONObject and writes them back into one. Both public
 * methods only hand off to private static helpers, so the class keeps no state and one instance
 * can serve any number of calls. Reading sets every handled field, turning a missing value into
 * empty text, zero or a null array. Writing skips empty text and zero numbers, so a parse followed
 * by a build leaves out the keys whose values were absent. Each key is fetched from a
 * StringDecoder.decode or StringCipher.decode call at the moment its field is read or written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.RequestModel;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.text.codec.StringCipher;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

/**
 * Has no fields of its own; everything it needs arrives as the model and object passed to each
 * call.
 */
public final class RequestModelJson implements JsonParser<RequestModel> {

    /**
     * Changes the given model in place rather than building a new one; with a null json the model
     * is left exactly as it was.
     */
    @Override
    public final void parseJson(RequestModel requestModel, JSONObject json) {
        parseFields(requestModel, json);
    }

    /**
     * Gives back the object it filled, which is the passed json when that is non-null and a fresh
     * JSONObject otherwise, so several writes can target one object.
     */
    @Override
    public final JSONObject toJson(RequestModel requestModel, JSONObject json) {
        return buildJson(requestModel, json);
    }

    /**
     * Assigns the fields in a fixed order using optString, optInt, optLong and optJSONArray, none
     * of which throw on a missing key, so an absent key resets the field to "", 0, 0L or null
     * instead of keeping its earlier value.
     */
    private static void parseFields(RequestModel requestModel, JSONObject json) {
        // This check runs before requestModel is touched, so a null model with a null json passes
        // quietly, while a null model with a non-null json throws NullPointerException at the
        // first assignment.
        if (json == null) {
            return;
        }
        requestModel.firstText = json.optString(StringDecoder.decode(new byte[]{}, 229));
        // optString returns the text "null" when the key holds JSON null; comparing with
        // JSONObject.NULL.toString() maps that to "", so a null value gives firstText "". A real
        // string value "null" is turned into "" by the same check.
        if (JSONObject.NULL.toString().equals(requestModel.firstText)) {
            requestModel.firstText = "";
        }
        requestModel.secondText = json.optString(StringDecoder.decode(new byte[]{}, 72));
        if (JSONObject.NULL.toString().equals(requestModel.secondText)) {
            requestModel.secondText = "";
        }
        requestModel.thirdText = json.optString(StringDecoder.decode(new byte[]{}, 184));
        if (JSONObject.NULL.toString().equals(requestModel.thirdText)) {
            requestModel.thirdText = "";
        }
        requestModel.fourthText = json.optString(StringDecoder.decode(new byte[]{}, 133));
        if (JSONObject.NULL.toString().equals(requestModel.fourthText)) {
            requestModel.fourthText = "";
        }
        requestModel.fifthText = json.optString(StringCipher.decode(new byte[]{}, 103));
        if (JSONObject.NULL.toString().equals(requestModel.fifthText)) {
            requestModel.fifthText = "";
        }
        requestModel.sixthText = json.optString(StringDecoder.decode(new byte[]{}, 127));
        if (JSONObject.NULL.toString().equals(requestModel.sixthText)) {
            requestModel.sixthText = "";
        }
        requestModel.seventhText = json.optString(StringDecoder.decode(new byte[]{}, 159));
        if (JSONObject.NULL.toString().equals(requestModel.seventhText)) {
            requestModel.seventhText = "";
        }
        requestModel.eighthText = json.optString(StringDecoder.decode(new byte[]{}, 76));
        if (JSONObject.NULL.toString().equals(requestModel.eighthText)) {
            requestModel.eighthText = "";
        }
        // optInt yields 0 when the key is missing or its value cannot be read as a number, so a
        // stored 0 and an absent key look the same afterwards; a numeric string such as "12" is
        // coerced to 12.
        requestModel.firstNumber = json.optInt(StringCipher.decode(new byte[]{}, 32));
        requestModel.secondNumber = json.optInt(StringDecoder.decode(new byte[]{}, 70));
        requestModel.ninthText = json.optString(StringDecoder.decode(new byte[]{}, 118));
        if (JSONObject.NULL.toString().equals(requestModel.ninthText)) {
            requestModel.ninthText = "";
        }
        requestModel.tenthText = json.optString(StringDecoder.decode(new byte[]{}, 45));
        if (JSONObject.NULL.toString().equals(requestModel.tenthText)) {
            requestModel.tenthText = "";
        }
        requestModel.thirdNumber = json.optInt(StringCipher.decode(new byte[]{}, 87));
        requestModel.fourthNumber = json.optInt(StringDecoder.decode(new byte[]{}, 28));
        requestModel.fifthNumber = json.optInt(StringCipher.decode(new byte[]{}, 92));
        requestModel.sixthNumber = json.optInt(StringDecoder.decode(new byte[]{}, 234));
        requestModel.eleventhText = json.optString(StringCipher.decode(new byte[]{}, 12));
        if (JSONObject.NULL.toString().equals(requestModel.eleventhText)) {
            requestModel.eleventhText = "";
        }
        requestModel.twelfthText = json.optString(StringDecoder.decode(new byte[]{}, 207));
        if (JSONObject.NULL.toString().equals(requestModel.twelfthText)) {
            requestModel.twelfthText = "";
        }
        requestModel.thirteenthText = json.optString(StringDecoder.decode(new byte[]{}, 61));
        if (JSONObject.NULL.toString().equals(requestModel.thirteenthText)) {
            requestModel.thirteenthText = "";
        }
        requestModel.seventhNumber = json.optInt(StringDecoder.decode(new byte[]{}, 66));
        requestModel.fourteenthText = json.optString(StringDecoder.decode(new byte[]{}, 85));
        if (JSONObject.NULL.toString().equals(requestModel.fourteenthText)) {
            requestModel.fourteenthText = "";
        }
        requestModel.fifteenthText = json.optString(StringDecoder.decode(new byte[]{}, 42));
        if (JSONObject.NULL.toString().equals(requestModel.fifteenthText)) {
            requestModel.fifteenthText = "";
        }
        requestModel.sixteenthText = json.optString(StringCipher.decode(new byte[]{}, 126));
        if (JSONObject.NULL.toString().equals(requestModel.sixteenthText)) {
            requestModel.sixteenthText = "";
        }
        requestModel.seventeenthText = json.optString(StringCipher.decode(new byte[]{}, 135));
        if (JSONObject.NULL.toString().equals(requestModel.seventeenthText)) {
            requestModel.seventeenthText = "";
        }
        // optJSONArray gives null when the key is missing or holds something other than an array,
        // so jsonEntries can be null after parsing; no empty-array default is put in its place.
        requestModel.jsonEntries = json.optJSONArray(StringDecoder.decode(new byte[]{}, 122));
        requestModel.eighteenthText = json.optString(StringCipher.decode(new byte[]{}, 213));
        if (JSONObject.NULL.toString().equals(requestModel.eighteenthText)) {
            requestModel.eighteenthText = "";
        }
        requestModel.uaid = json.optString(StringCipher.decode(new byte[]{}, 135));
        if (JSONObject.NULL.toString().equals(requestModel.uaid)) {
            requestModel.uaid = "";
        }
        requestModel.nineteenthText = json.optString(StringCipher.decode(new byte[]{}, 207));
        if (JSONObject.NULL.toString().equals(requestModel.nineteenthText)) {
            requestModel.nineteenthText = "";
        }
        requestModel.eighthNumber = json.optInt(StringDecoder.decode(new byte[]{}, 1));
        requestModel.twentiethText = json.optString(StringDecoder.decode(new byte[]{}, 157));
        if (JSONObject.NULL.toString().equals(requestModel.twentiethText)) {
            requestModel.twentiethText = "";
        }
        requestModel.twentyFirstText = json.optString(StringCipher.decode(new byte[]{}, 84));
        if (JSONObject.NULL.toString().equals(requestModel.twentyFirstText)) {
            requestModel.twentyFirstText = "";
        }
        requestModel.twentySecondText = json.optString(StringDecoder.decode(new byte[]{}, 144));
        if (JSONObject.NULL.toString().equals(requestModel.twentySecondText)) {
            requestModel.twentySecondText = "";
        }
        // Read with optLong so a value beyond int range keeps all 64 bits instead of being cut
        // down as an int read would.
        requestModel.longNumber = json.optLong(StringDecoder.decode(new byte[]{}, 82));
        requestModel.twentyThirdText = json.optString(StringDecoder.decode(new byte[]{}, 48));
        if (JSONObject.NULL.toString().equals(requestModel.twentyThirdText)) {
            requestModel.twentyThirdText = "";
        }
        requestModel.twentyFourthText = json.optString(StringCipher.decode(new byte[]{}, 24));
        if (JSONObject.NULL.toString().equals(requestModel.twentyFourthText)) {
            requestModel.twentyFourthText = "";
        }
    }

    /**
     * Writes only fields that carry a value: a string goes in only when it is non-null and not "",
     * and a number only when it is non-zero. Fields that parseFields reset to defaults therefore
     * produce no key; for example firstText "" with firstNumber 0 adds nothing, while firstText
     * "a" adds one entry.
     */
    private static JSONObject buildJson(RequestModel requestModel, JSONObject json) {
        // A caller's object is filled in place and entries already in it are not removed here;
        // only a null json gets a new empty object.
        if (json == null) {
            json = new JSONObject();
        }
        String firstText = requestModel.firstText;
        // Shared value for the emptiness tests below; equals compares content, so any zero-length
        // string counts as empty whatever instance it is.
        String empty = "";
        if (!(firstText == null || firstText.equals(empty))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 120), requestModel.firstText);
        }
        String secondText = requestModel.secondText;
        if (!(secondText == null || secondText.equals(empty))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 125), requestModel.secondText);
        }
        String thirdText = requestModel.thirdText;
        if (!(thirdText == null || thirdText.equals(empty))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 9), requestModel.thirdText);
        }
        String fourthText = requestModel.fourthText;
        if (!(fourthText == null || fourthText.equals(empty))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 128), requestModel.fourthText);
        }
        String fifthText = requestModel.fifthText;
        if (!(fifthText == null || fifthText.equals(empty))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 208), requestModel.fifthText);
        }
        String sixthText = requestModel.sixthText;
        if (!(sixthText == null || sixthText.equals(empty))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 246), requestModel.sixthText);
        }
        String seventhText = requestModel.seventhText;
        if (!(seventhText == null || seventhText.equals(empty))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 178), requestModel.seventhText);
        }
        String eighthText = requestModel.eighthText;
        if (!(eighthText == null || eighthText.equals(empty))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 170), requestModel.eighthText);
        }
        // Zero counts as unset, so a real 0 is never written; a later optInt read of the missing
        // key turns it back into 0, so the number survives a round trip.
        int firstNumber = requestModel.firstNumber;
        if (firstNumber != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 159), firstNumber);
        }
        int secondNumber = requestModel.secondNumber;
        if (secondNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 51), secondNumber);
        }
        String ninthText = requestModel.ninthText;
        if (!(ninthText == null || ninthText.equals(empty))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 5), requestModel.ninthText);
        }
        String tenthText = requestModel.tenthText;
        if (!(tenthText == null || tenthText.equals(empty))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 151), requestModel.tenthText);
        }
        int thirdNumber = requestModel.thirdNumber;
        if (thirdNumber != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 222), thirdNumber);
        }
        int fourthNumber = requestModel.fourthNumber;
        if (fourthNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 33), fourthNumber);
        }
        int fifthNumber = requestModel.fifthNumber;
        if (fifthNumber != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 204), fifthNumber);
        }
        int sixthNumber = requestModel.sixthNumber;
        if (sixthNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 207), sixthNumber);
        }
        String eleventhText = requestModel.eleventhText;
        if (!(eleventhText == null || eleventhText.equals(empty))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 75), requestModel.eleventhText);
        }
        String twelfthText = requestModel.twelfthText;
        if (!(twelfthText == null || twelfthText.equals(empty))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 91), requestModel.twelfthText);
        }
        String thirteenthText = requestModel.thirteenthText;
        if (!(thirteenthText == null || thirteenthText.equals(empty))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 13), requestModel.thirteenthText);
        }
        int seventhNumber = requestModel.seventhNumber;
        if (seventhNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 70), seventhNumber);
        }
        String fourteenthText = requestModel.fourteenthText;
        if (!(fourteenthText == null || fourteenthText.equals(empty))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 69), requestModel.fourteenthText);
        }
        String fifteenthText = requestModel.fifteenthText;
        if (!(fifteenthText == null || fifteenthText.equals(empty))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 36), requestModel.fifteenthText);
        }
        String sixteenthText = requestModel.sixteenthText;
        if (!(sixteenthText == null || sixteenthText.equals(empty))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 190), requestModel.sixteenthText);
        }
        String seventeenthText = requestModel.seventeenthText;
        if (!(seventeenthText == null || seventeenthText.equals(empty))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 86), requestModel.seventeenthText);
        }
        // Unlike every other field, jsonEntries is handed over with no null or empty test, so what
        // happens to a null array is decided by JsonUtils.putValue.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 34), requestModel.jsonEntries);
        String eighteenthText = requestModel.eighteenthText;
        if (!(eighteenthText == null || eighteenthText.equals(empty))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 254), requestModel.eighteenthText);
        }
        String uaid = requestModel.uaid;
        if (!(uaid == null || uaid.equals(empty))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 39), requestModel.uaid);
        }
        String nineteenthText = requestModel.nineteenthText;
        if (!(nineteenthText == null || nineteenthText.equals(empty))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 194), requestModel.nineteenthText);
        }
        int eighthNumber = requestModel.eighthNumber;
        if (eighthNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 134), eighthNumber);
        }
        String twentiethText = requestModel.twentiethText;
        if (!(twentiethText == null || twentiethText.equals(empty))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 56), requestModel.twentiethText);
        }
        String twentyFirstText = requestModel.twentyFirstText;
        if (!(twentyFirstText == null || twentyFirstText.equals(empty))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 136), requestModel.twentyFirstText);
        }
        String twentySecondText = requestModel.twentySecondText;
        if (!(twentySecondText == null || twentySecondText.equals(empty))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 33), requestModel.twentySecondText);
        }
        long longNumber = requestModel.longNumber;
        // The comparison is on the long itself, so only an exact zero is skipped and any other
        // value, including negatives, is written.
        if (longNumber != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 117), longNumber);
        }
        String twentyThirdText = requestModel.twentyThirdText;
        if (!(twentyThirdText == null || twentyThirdText.equals(empty))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 170), requestModel.twentyThirdText);
        }
        String twentyFourthText = requestModel.twentyFourthText;
        // Same test as the other strings, only written with && rather than a negated ||.
        if (twentyFourthText != null && !twentyFourthText.equals(empty)) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 65), requestModel.twentyFourthText);
        }
        // This is the passed object or the one created above, now holding every non-empty,
        // non-zero field.
        return json;
    }
}
