/*
 * Handles the reply to the request sent by BuyChannelTask. It parses the response text as JSON,
 * and when the status field is 200 and the payload field is non-empty, it Base64-decodes the
 * payload and reports it through SolarEngineChannel.setBuyChannel with the task's channel. Every
 * other outcome reports the same channel with an empty string: an empty body, a non-200 status, an
 * empty payload, empty decoded text, or a thrown error. Except on the empty-body and exception
 * paths, it also calls the static attribution listener's onFinish when one is set and writes a
 * boolean flag to the prefs.
 */
package com.veldalor;

import android.text.TextUtils;

import com.textcodec.core.util.StringDecoder;

import app.codec.text.strings.impl.TextDecoder;
import app.cache.model.CacheRecord;
import app.cache.model.HttpClientHelper;
import app.util2.AppLog2;
import app.util2.Base64Helper;
import app.util2.PrefsUtil;

import org.json.JSONObject;

public class BuyChannelCallback implements HttpClientHelper.ResponseCallback {
    /**
     * Gives access to both the channel name and the SolarEngineChannel that receives the result.
     */
    public final BuyChannelTask owner;
    /**
     * Request URL, kept only so it can be logged next to the reply.
     */
    public final String url;


    public BuyChannelCallback(BuyChannelTask owner, String str) {
        this.owner = owner;
        this.url = str;
    }

    @Override
    public void onResponse(CacheRecord cacheRecord) {
        // Despite the method name, this value is treated as the response body: it is logged,
        // checked for emptiness and parsed as JSON below.
        String url = cacheRecord.getUrl();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, 168));
        sb.append(this.url);
        sb.append(StringDecoder.decode(new byte[]{}, 209));
        sb.append(url);
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 163), sb.toString());
        if (!TextUtils.isEmpty(url)) {
            try {
                // A malformed body throws JSONException here, which lands in the catch block and
                // reports an empty channel without calling the listener or writing the flag.
                JSONObject jSONObject = new JSONObject(url);
                // optInt returns 0 when the field is missing or not numeric, so such a reply takes
                // the non-200 path below.
                int optInt = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 34));
                if (optInt == 200) {
                    String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, 230));
                    AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 45) + optString);
                    if (TextUtils.isEmpty(optString)) {
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 194), TextDecoder.decode(new byte[]{}, 33));
                        BuyChannelTask task = this.owner;
                        // An empty payload is reported as an empty channel value, followed by the
                        // same finish steps as the success path.
                        task.owner.setBuyChannel(task.channel, "");
                        if (SolarEngineChannel.mSolarAttributionResultListener != null) {
                            SolarEngineChannel.mSolarAttributionResultListener.onFinish();
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 148));
                        }
                        // The flag is written on both 200 paths and on the non-200 path, but not
                        // in the catch block or the empty-body branch.
                        PrefsUtil.putBoolean2(StringDecoder.decode(new byte[]{}, 113), true);
                        return;
                    }
                    // Only a non-empty result of Base64Helper.decode counts as a real buy channel.
                    String decode = Base64Helper.decode(optString);
                    AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 169), TextDecoder.decode(new byte[]{}, 216) + decode);
                    if (!TextUtils.isEmpty(decode)) {
                        SolarEngineChannel solarEngineChannel = this.owner.owner;
                        // The task's owner is the SolarEngineChannel that posted it, so the
                        // decoded value goes through its setBuyChannel to SdkManager.reportEvent.
                        solarEngineChannel.setBuyChannel(this.owner.channel, decode);
                        if (SolarEngineChannel.mSolarAttributionResultListener != null) {
                            SolarEngineChannel.mSolarAttributionResultListener.onFinish();
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 148));
                        }
                        PrefsUtil.putBoolean2(StringDecoder.decode(new byte[]{}, 113), true);
                        return;
                    }
                    // Decoding produced empty text, which is handled the same way as an empty
                    // payload.
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 254), TextDecoder.decode(new byte[]{}, 230));
                    BuyChannelTask task2 = this.owner;
                    task2.owner.setBuyChannel(task2.channel, "");
                    if (SolarEngineChannel.mSolarAttributionResultListener != null) {
                        SolarEngineChannel.mSolarAttributionResultListener.onFinish();
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 148));
                    }
                    PrefsUtil.putBoolean2(StringDecoder.decode(new byte[]{}, 113), true);
                    return;
                }
                // Any status other than 200, including 0 for a missing field, is logged with its
                // value and reported as an empty channel.
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 115) + optInt);
                BuyChannelTask task3 = this.owner;
                task3.owner.setBuyChannel(task3.channel, "");
                if (SolarEngineChannel.mSolarAttributionResultListener != null) {
                    SolarEngineChannel.mSolarAttributionResultListener.onFinish();
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 148));
                }
                PrefsUtil.putBoolean2(StringDecoder.decode(new byte[]{}, 113), true);
            } catch (Throwable th) {
                // This also catches anything thrown by setBuyChannel or onFinish above, so a
                // failure after a successful report triggers a second report with an empty value.
                th.printStackTrace();
                AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 206), TextDecoder.decode(new byte[]{}, 210) + th.getMessage());
                BuyChannelTask task4 = this.owner;
                task4.owner.setBuyChannel(task4.channel, "");
            }
        } else {
            // With no body at all, an empty channel is reported, but the listener and the prefs
            // flag are left untouched.
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 29));
            BuyChannelTask task5 = this.owner;
            task5.owner.setBuyChannel(task5.channel, "");
        }
    }
}
