/*
 * Carries one report made of app id, scene and page URL, stamped with its creation time.
 * RuleEngine sets the sampling probability once a rule matches. toJson then writes the
 * probability, its rounded inverse, the timestamp and the three strings.
 */
package com.kwad.sdk.report;

import com.strings.cipher.util.StringCipher;

import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONObject;

public final class ReportEvent implements Jsonable {
    public String appId;
    public String scene;
    public String pageUrl;
    public double probability;
    public long timestamp;

    public ReportEvent() {
        // The time is fixed when the event is created, not when it is dispatched, so events queued
        // before init keep their original time.
        this.timestamp = System.currentTimeMillis();
    }

    public static ReportEvent create() {
        return new ReportEvent();
    }

    /**
     * Each setter returns this, which lets RuleEngine.report build an event in a single chained
     * expression.
     */
    public final ReportEvent setAppId(String value) {
        appId = value;
        return this;
    }

    public final ReportEvent setScene(String value) {
        scene = value;
        return this;
    }

    public final ReportEvent setPageUrl(String value) {
        pageUrl = value;
        return this;
    }

    public final ReportEvent setProbability(double probability) {
        this.probability = probability;
        return this;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject obj = new JSONObject();
        JsonHelper.put(obj, StringCipher.decode(new byte[]{}, 8), this.probability);
        // The inverse is 1/probability rounded to a whole number by RuleUtils.invertRatio. On the
        // RuleEngine path the probability is above zero, because findRule picks only rules with
        // probability > 0.
        JsonHelper.put(obj, StringDecoder.decode(new byte[]{}, 154), RuleUtils.invertRatio(this.probability));
        JsonHelper.putValue(obj, StringCipher.decode(new byte[]{}, 115), this.timestamp);
        JsonHelper.putValue(obj, StringDecoder.decode(new byte[]{}, 52), this.appId);
        JsonHelper.putValue(obj, StringDecoder.decode(new byte[]{}, 99), this.scene);
        JsonHelper.putValue(obj, StringCipher.decode(new byte[]{}, 211), this.pageUrl);
        return obj;
    }
}
