/*
 * Background task that sends one stats event for an ad: run computes a difference in seconds and
 * passes it, with the ad, tag and extras, to AdStatsReporter through a ReportCallback that fills
 * the event body.
 */
package com.bytedance.sdk.openadsdk.core.report;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.strings.cipher.runtime.StringCipher;

import java.util.Map;

public final class ReportRunnable extends NamedRunnable {
    /**
     * May be null, in which case run sends nothing.
     */
    public final AdInfo4 adInfo;
    public final String tag;
    /**
     * Raw map whose entries ReportCallback copies into the event; may be null.
     */
    public final Map extras;

    public ReportRunnable(String name, AdInfo4 adInfo, String tag, Map extras) {
        super(name);
        this.adInfo = adInfo;
        this.tag = tag;
        this.extras = extras;
    }

    @Override
    public void run() {
        if (adInfo == null) {
            return;
        }

        // Whole seconds of the current time (integer division drops the milliseconds) minus the
        // value from SystemUtils.getPriceFromAd, as a float. For example, 1700000123456 ms gives
        // 1700000123, and a helper value 23 lower gives 23.0.
        float elapsed =
                Double.valueOf(
                                (System.currentTimeMillis() / 1000)
                                        - SystemUtils.getPriceFromAd(adInfo))
                        .floatValue();
        
        AdStatsReporter.sendEventWithCallback(adInfo, tag, StringCipher.decode(new byte[] {}, 213), new ReportCallback(this, elapsed));
    }
}
