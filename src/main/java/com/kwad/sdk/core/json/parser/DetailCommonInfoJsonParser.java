/*
 * Maps the three int settings of an AdStyleInfo.PlayDetailInfo.DetailCommonInfo to and from a
 * JSONObject. The model is cast in parseJson and toJson. Reading takes each value with optInt, and
 * writing drops any value that is 0. A value of 0 and an absent key are therefore interchangeable.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;
import com.text.codec.strings.TextDecoder;

import org.json.JSONObject;

public final class DetailCommonInfoJsonParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		readFields((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) jsonModel, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) jsonModel, jSONObject);
	}

	private static void readFields(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject jSONObject) {
		// A null source keeps the current values instead of zeroing them.
		if (jSONObject == null) {
			return;
		}
		// optInt gives 0 for a missing key or a non-numeric value. A double is truncated, so 2.9
		// reads as 2.
		detailCommonInfo.middleEndcardShowTime = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 171));
		detailCommonInfo.rewardFullClickSwitch = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 246));
		detailCommonInfo.rewardInteractionType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 179));
	}

	private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject jSONObject) {
		// A null target is replaced by a new object. Otherwise the caller's object gains the keys
		// and is returned.
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (detailCommonInfo.middleEndcardShowTime != 0) {
			JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 74), detailCommonInfo.middleEndcardShowTime);
		}
		if (detailCommonInfo.rewardFullClickSwitch != 0) {
			JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 24), detailCommonInfo.rewardFullClickSwitch);
		}
		if (detailCommonInfo.rewardInteractionType != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 245), detailCommonInfo.rewardInteractionType);
		}
		return jSONObject;
	}
}
