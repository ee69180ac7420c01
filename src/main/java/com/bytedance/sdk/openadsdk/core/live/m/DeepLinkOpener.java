/*
 * Opens an ad's link on the main handler 50 ms after the call. The task builds an intent with a
 * decoded action and the ad's URL as data, then starts it. It then files an outcome report, a
 * common-parameter report and a playable report. The url field set through setUrl goes into those
 * reports only; the link that opens comes from the ad.
 */
package com.bytedance.sdk.openadsdk.core.live.m;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayableReporter;

import java.util.HashMap;
import java.util.Map;

import app.text.crypto.codec.impl.StringDecoder;

/**
 * deeplink 打开器
 */
public class DeepLinkOpener {

    /**
     * Starts empty, so reports carry an empty string unless setUrl runs before the task reads the
     * field at run time.
     */
    private String url = "";
    public DeepLinkOpener setUrl(String s) { url = s; return this; }
    /**
     * Static accessor the anonymous Runnable uses to read the outer instance's field.
     */
    public static String getUrl(DeepLinkOpener o) { return o.url; }

    public void open(Context context, AdInfo4 ad) {
        // These guards are checked at call time, but the task reads getIfInfo().getUrl() again at
        // run time, so a change in between changes what opens.
        if (ad == null || ad.getIfInfo() == null) return;

        String url = ad.getIfInfo().getUrl();
        if (TextUtils.isEmpty(url)) return;

        MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 26));
                    intent.setData(Uri.parse(ad.getIfInfo().getUrl()));
                    // NEW_TASK allows the start from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The last argument compares two decoded constants, so it is fixed; the call's
                    // boolean result picks which of two decoded codes is reported.
                    if (ActivityStarter.startActivity(context, intent, null,
                            TextUtils.equals(com.strings.codec.util.StringDecoder.decode(new byte[]{}, 148), com.strings.codec.util.StringDecoder.decode(new byte[]{}, 213)))) {
                        AdStatsReporter.reportError(ad, getUrl(DeepLinkOpener.this), com.strings.codec.util.StringDecoder.decode(new byte[]{}, 137), (Throwable) null);
                    } else {
                        AdStatsReporter.reportError(ad, getUrl(DeepLinkOpener.this), StringDecoder.decode(new byte[]{}, 27), (Throwable) null);
                    }

                    // Extra map with one decoded key/value pair, passed to the common-parameter
                    // report.
                    Map<String, Object> mapExt = new HashMap<>();
                    mapExt.put(com.strings.codec.util.StringDecoder.decode(new byte[]{}, 201), com.strings.codec.util.StringDecoder.decode(new byte[]{}, 116));
                    AdStatsReporter.reportWithCommonParams(ad, getUrl(DeepLinkOpener.this), com.strings.codec.util.StringDecoder.decode(new byte[]{}, 166), mapExt);

                    // Runs whether or not the start succeeded.
                    PlayableReporter.getInstance().submitReport(ad, getUrl(DeepLinkOpener.this), false);
                } catch (Throwable e) {
                    // Any throw, including from startActivity, is logged and skips the reports
                    // that follow it.
                    Logger2.logThrowable(e);
                }
            }
        }, 50);
    }
}
