/*
 * Builds the JSON body of a signed request to the mobile ID URL. Each getBody call draws a new
 * random request id and the current time, then hashes them with DigestUtils between a fixed prefix
 * and suffix. It puts the time, the signature, the id, the prefix and one constant field into the
 * inherited body.
 */
package com.kwad.sdk.mobileid.request;

import android.annotation.SuppressLint;

import com.kwad.sdk.UrlProvider;
import com.kwad.sdk.core.network.BaseNetworkRequest;
import com.kwad.sdk.utils.DigestUtils;
import com.strings.runtime.decode.TextDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import app.text.crypto.codec.bytes.StringDecoder;

import org.json.JSONObject;

public final class MobileIdRequest extends BaseNetworkRequest {
    /**
     * Static, so every instance shares it, and each getBody call overwrites it.
     */
    private static String requestId;

    private static String generateUuid() {
        // Removes every occurrence of one separator string from the random UUID's text.
        return UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{}, 230), "");
    }

    @SuppressLint("SimpleDateFormat")
    private static String currentDateString() {
        Date now = new Date();
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 76)).format(now);
    }

    private static String getSignPrefix() {
        return TextDecoder.decode(new byte[]{}, 195);
    }

    private static String getSignSuffix() {
        return TextDecoder.decode(new byte[]{}, 2);
    }

    private static String sign(String requestTime, String requestId) {
        // The digest covers prefix, time, id, a constant and the suffix in this order; changing
        // the order or any piece changes the signature.
        String text = getSignPrefix() + requestTime + requestId + StringDecoder.decode(new byte[]{}, 226) + getSignSuffix();
        return DigestUtils.digest(text);
    }

    /**
     * Left empty; the body is filled in getBody instead.
     */
    @Override
    public final void buildBaseBody() {
    }

    @Override
    public final String getUrl() {
        return UrlProvider.getMobileIdUrl();
    }

    @Override
    public final JSONObject getBody() {
        try {
            // The id is stored before signing so the signed id and the sent id are the same value.
            MobileIdRequest.requestId = generateUuid();
            String requestTime = currentDateString();
            String signature = sign(requestTime, MobileIdRequest.requestId);

            putBody(StringDecoder.decode(new byte[]{}, 161), requestTime);
            putBody(StringDecoder.decode(new byte[]{}, 206), signature);
            putBody(TextDecoder.decode(new byte[]{}, 254), MobileIdRequest.requestId);
            putBody(TextDecoder.decode(new byte[]{}, 21), getSignPrefix());
            putBody(StringDecoder.decode(new byte[]{}, 143), TextDecoder.decode(new byte[]{}, 84));
        } catch (Throwable e) {
            reportSdkCaughtException(e);
        }
        return mBodyParams;
    }
}
