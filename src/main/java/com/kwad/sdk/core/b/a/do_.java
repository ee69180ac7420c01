/*
 * Converts a DetailWebCardInfo model to and from JSON through the d_2 interface. Each public
 * method casts the generic model and hands it to a private typed overload. The reader copies every
 * field out of a JSONObject, and the writer puts only non-default fields into a given or new
 * JSONObject through z.putValue.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.z;
import com.stringguard.runtime.primary.StringDecoder;

import stringguard.runtime.secondary.decoder.SecondaryStringDecoder;

import org.json.JSONObject;

public final class do_ implements d_2 {
	@Override
	public final void a(b_2 jsonModel, JSONObject json) {
		// The cast throws ClassCastException when the model is not a DetailWebCardInfo.
		a((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo)jsonModel, json);
	}

	@Override
	public final JSONObject b(b_2 jsonModel, JSONObject json) {
		return b((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo)jsonModel, json);
	}

	private static void a(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo info, JSONObject json) {
		// A null object leaves every field of info as it was.
		if (json == null)
			return;
		// A missing key still overwrites the field, because the opt getters return 0 for numbers
		// and an empty string for text.
		info.style = json.optInt(StringDecoder.decode(new byte[] {}, 107));
		info.maxTimeOut = json.optLong(StringDecoder.decode(new byte[] {}, 242));
		info.typeLandscape = json.optLong(StringDecoder.decode(new byte[] {}, 70));
		info.typePortrait = json.optLong(StringDecoder.decode(new byte[] {}, 191));
		info.cardUrl = json.optString(SecondaryStringDecoder.decode(new byte[] {}, 178));
		// optString yields the text "null" for a JSON null value
		if (JSONObject.NULL.toString().equals(info.cardUrl))
			info.cardUrl = "";
		// Same handling as cardUrl, so a JSON null becomes an empty string.
		info.cardData = json.optString(SecondaryStringDecoder.decode(new byte[] {}, 124));
		if (JSONObject.NULL.toString().equals(info.cardData))
			info.cardData = "";
		info.cardShowTime = json.optLong(StringDecoder.decode(new byte[] {}, 167));
		info.cardType = json.optInt(StringDecoder.decode(new byte[] {}, 82));
	}

	private static JSONObject b(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo info, JSONObject json) {
		JSONObject result = json;
		// The caller's object is filled in place when given; otherwise a fresh one is returned.
		if (json == null)
			result = new JSONObject();
		// Zero values are skipped, so reading the output back gives 0 again through optInt or
		// optLong.
		if (info.style != 0)
			z.putValue(result, StringDecoder.decode(new byte[] {}, 148), info.style);
		if (info.maxTimeOut != 0L)
			z.putValue(result, SecondaryStringDecoder.decode(new byte[] {}, 142), info.maxTimeOut);
		if (info.typeLandscape != 0L)
			z.putValue(result, SecondaryStringDecoder.decode(new byte[] {}, 145), info.typeLandscape);
		if (info.typePortrait != 0L)
			z.putValue(result, StringDecoder.decode(new byte[] {}, 16), info.typePortrait);
		String cardUrl = info.cardUrl;
		// Null and empty strings are both left out of the output.
		if (cardUrl != null && !cardUrl.equals(""))
			z.putValue(result, StringDecoder.decode(new byte[] {}, 65), info.cardUrl);
		String cardData = info.cardData;
		if (cardData != null && !cardData.equals(""))
			z.putValue(result, StringDecoder.decode(new byte[] {}, 186), info.cardData);
		if (info.cardShowTime != 0L)
			z.putValue(result, StringDecoder.decode(new byte[] {}, 96), info.cardShowTime);
		if (info.cardType != 0)
			z.putValue(result, StringDecoder.decode(new byte[] {}, 251), info.cardType);
		return result;
	}
}
