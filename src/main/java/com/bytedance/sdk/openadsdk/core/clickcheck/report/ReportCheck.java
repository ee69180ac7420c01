/*
 * Sends a show report only when the SDK is initialized, a condition has been set, and that
 * condition is not met. If an empty view is attached, it shows a message on that view instead of
 * reporting. check returns 0 on every path, so it never changes the result code.
 */
package com.bytedance.sdk.openadsdk.core.clickcheck.report;

import com.bytedance.sdk.openadsdk.core.clickcheck.ClickCheck;

import android.content.Context;

import com.app.text.crypto.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.EmptyView;
import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;

import java.util.HashMap;
import java.util.Map;

import lib.strings.secure.runtime.codec.StringCipher;

public class ReportCheck extends ClickCheck {
    private String eventName;
    private Map<String, Object> extras;
    public Condition condition;

    private Double threshold;

    private EmptyView emptyView;

    public ReportCheck() {
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Only this constructor creates extras. With the no-argument constructor, extras stays null
     * until mergeExtras supplies a map.
     */
    public ReportCheck(AdInfo4 ad, Context context) {
        this.ad = ad;
        this.context = context;
        this.extras = new HashMap<>();
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * With no map yet, the caller's map is adopted by reference, so the flag put in check also
     * lands in that map.
     */
    public void mergeExtras(Map<String, Object> extras) {
        if (this.extras == null) {
            this.extras = extras;
        } else {
            this.extras.putAll(extras);
        }
    }

    public void setThreshold(Double threshold) {
        this.threshold = threshold;
    }

    @Override
    public int check(Map<String, Object> stats, AdClickListener condition) {
        if (!AppContext.getInstance().isInitialized()) {
            return 0;
        }

        if (this.condition == null) {
            return 0;
        }

        if (this.condition.isMet()) {
            return 0;
        }

        if (emptyView == null) {
            // The flag is written into extras before the report and stays in the map for any later
            // call.
            extras.put(StringDecoder.decode(new byte[]{}, 108), 1);

            AdStatsReporter.reportAdShow(ad, eventName, extras, threshold);
        } else {
            emptyView.showMessage(StringCipher.decode(new byte[]{}, 190));
        }
        return 0;
    }

    public interface Condition {
        boolean isMet();
    }
}
