/*
 * Copies an ad's splash settings between an AdInfo.AdSplashInfo and a JSONObject in both
 * directions. The public a and b methods cast the shared source type to AdSplashInfo and pass it
 * to private static helpers: a fills the object from JSON, and b writes it into a target object
 * and returns that object. Field keys come from StringDecoder.decode and StringCipher.decipher
 * calls rather than literals. On writing, a field is left out when its value equals what reading
 * gives for a missing key, while fields read with a decoded fallback are always written.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.z;

import app.text.crypto.codec.strings.StringDecoder;
import com.text.cipher.bytes.StringCipher;

import org.json.JSONObject;

public final class aq implements d_2 {
    /**
     * Passing any source other than an AdInfo.AdSplashInfo throws ClassCastException here, before
     * any field is read.
     */
    @Override
    public final void a(b_2 source, JSONObject json) {
        a((AdInfo.AdSplashInfo) source, json);
    }

    @Override
    public final JSONObject b(b_2 source, JSONObject target) {
        return b((AdInfo.AdSplashInfo) source, target);
    }

    /**
     * A null jsonObject returns at once and leaves every field as it was; otherwise each field is
     * overwritten, taking the optX default when its key is missing.
     */
    private static void a(AdInfo.AdSplashInfo adSplashInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // A missing or non-int value falls back to the decoded string parsed as an Integer, so
        // this field does not default to zero the way skipType does.
        adSplashInfo.logoPosition = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 18), new Integer(StringCipher.decipher(new byte[]{}, 239)).intValue());
        
        adSplashInfo.mute = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 74), new Integer(StringDecoder.decode(new byte[]{}, 212)).intValue());
        
        adSplashInfo.skipType = jsonObject.optInt(StringCipher.decipher(new byte[]{}, 111));
        
        // optString gives an empty string when the key is absent.
        adSplashInfo.skipTips = jsonObject.optString(StringDecoder.decode(new byte[]{}, 71));
        
        // A JSON null comes back from optString as the text "null"
        if ((JSONObject.NULL.toString()).equals(adSplashInfo.skipTips)) {
            adSplashInfo.skipTips = "";
        }
        
        adSplashInfo.speakerMuteIconUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 8));
        
        if ((JSONObject.NULL.toString()).equals(adSplashInfo.speakerMuteIconUrl)) {
            adSplashInfo.speakerMuteIconUrl = "";
        }
        
        adSplashInfo.speakerIconUrl = jsonObject.optString(StringCipher.decipher(new byte[]{}, 18));
        
        if ((JSONObject.NULL.toString()).equals(adSplashInfo.speakerIconUrl)) {
            adSplashInfo.speakerIconUrl = "";
        }
        
        // Uses the same decoded-fallback pattern as logoPosition, with a separate fallback string
        // for each of the two display times.
        adSplashInfo.imageDisplaySecond = jsonObject.optInt(StringCipher.decipher(new byte[]{}, 214), new Integer(StringDecoder.decode(new byte[]{}, 38)).intValue());
        
        adSplashInfo.videoDisplaySecond = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 213), new Integer(StringCipher.decipher(new byte[]{}, 148)).intValue());
        
        adSplashInfo.countdownShow = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 254));
        
        adSplashInfo.fullScreenClickSwitch = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 196));
        
        adSplashInfo.skipButtonPosition = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 225));
        
        adSplashInfo.splashShowClickButtonSwitch = jsonObject.optInt(StringCipher.decipher(new byte[]{}, 11), new Integer(StringDecoder.decode(new byte[]{}, 69)).intValue());
        
        adSplashInfo.skipSecond = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 17));
        
        // optBoolean gives false when the key is absent.
        adSplashInfo.impressionStatisticalChangeSwitch = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 28));
        
        adSplashInfo.impressionLimitSize = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, 82));
        
        // Every parse replaces any earlier CutRuleInfo with a new one, even when the nested object
        // is absent and optJSONObject returns null.
        adSplashInfo.cutRuleInfo = new AdInfo.CutRuleInfo();
        
        adSplashInfo.cutRuleInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 143)));
    }

    /**
     * A null jsonObject is replaced by a new one, so callers may pass null and use the return
     * value; otherwise entries are added to the object that was passed in.
     */
    private static JSONObject b(AdInfo.AdSplashInfo adSplashInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        
        // These are written even when zero, because reading them falls back to a decoded value
        // rather than 0, so a left-out zero would not read back as zero.
        z.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 188), adSplashInfo.logoPosition);
        z.putValue(jsonObject, StringCipher.decipher(new byte[]{}, 219), adSplashInfo.mute);
        
        // Zero is left out because optInt returns 0 for a missing key: skipType 0 writes nothing
        // and parses back as 0.
        if (adSplashInfo.skipType != 0) {
            z.putValue(jsonObject, StringCipher.decipher(new byte[]{}, 180), adSplashInfo.skipType);
        }
        
        // Null and empty strings are skipped; a missing key reads back as "".
        if (adSplashInfo.skipTips != null && !adSplashInfo.skipTips.equals("")) {
            z.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 74), adSplashInfo.skipTips);
        }
        
        if (adSplashInfo.speakerMuteIconUrl != null && !adSplashInfo.speakerMuteIconUrl.equals("")) {
            z.putValue(jsonObject, StringCipher.decipher(new byte[]{}, 72), adSplashInfo.speakerMuteIconUrl);
        }
        
        if (adSplashInfo.speakerIconUrl != null && !adSplashInfo.speakerIconUrl.equals("")) {
            z.putValue(jsonObject, StringCipher.decipher(new byte[]{}, 42), adSplashInfo.speakerIconUrl);
        }
        
        // Written unconditionally for the same reason as logoPosition.
        z.putValue(jsonObject, StringCipher.decipher(new byte[]{}, 250), adSplashInfo.imageDisplaySecond);
        z.putValue(jsonObject, StringCipher.decipher(new byte[]{}, 238), adSplashInfo.videoDisplaySecond);
        
        if (adSplashInfo.countdownShow != 0) {
            z.putValue(jsonObject, StringCipher.decipher(new byte[]{}, 150), adSplashInfo.countdownShow);
        }
        
        if (adSplashInfo.fullScreenClickSwitch != 0) {
            z.putValue(jsonObject, StringCipher.decipher(new byte[]{}, 24), adSplashInfo.fullScreenClickSwitch);
        }
        
        if (adSplashInfo.skipButtonPosition != 0) {
            z.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 165), adSplashInfo.skipButtonPosition);
        }
        
        z.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 152), adSplashInfo.splashShowClickButtonSwitch);
        
        if (adSplashInfo.skipSecond != 0) {
            z.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 218), adSplashInfo.skipSecond);
        }
        
        // Only true is written, since an absent key reads back as false.
        if (adSplashInfo.impressionStatisticalChangeSwitch) {
            z.putValue(jsonObject, StringCipher.decipher(new byte[]{}, 110), adSplashInfo.impressionStatisticalChangeSwitch);
        }
        
        if (adSplashInfo.impressionLimitSize != 0.0) {
            z.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 51), adSplashInfo.impressionLimitSize);
        }
        
        z.a(jsonObject, StringCipher.decipher(new byte[]{}, 111), adSplashInfo.cutRuleInfo);
        
        return jsonObject;
    }
}
