package com.bytedance.sdk.openadsdk.core.fc.click;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.json.JSONObject;

import app.text.crypto.strings.codec.StringDecoder;

/**
 * One step that opens an ad's link, as {@link AdClickHandler#openLink} does: the ad, its event tag, the download
 * state (1: not started; 3 and 4 stop the fallback report) and whether the host's bridge takes the link's event.
 */
public class BaseLinkHandler {
    public AdInfo4 adInfo;
    public boolean autoDownload;
    public String eventTag;
    public boolean fallbackShown;
    public final AtomicBoolean pending = new AtomicBoolean(false);
    public final AtomicInteger retryCount = new AtomicInteger(1);
    private final WeakReference<Context> context;

    public BaseLinkHandler(Context context, AdInfo4 adInfo, String eventTag, boolean autoDownload) {
        this.context = new WeakReference<>(context);
        this.adInfo = adInfo;
        this.eventTag = eventTag;
        this.autoDownload = autoDownload;
    }

    /** The link's scheme, under the key {@link AdStatsReporter#reportStringEvent} gives it. */
    public JSONObject buildLinkParams(String link) {
        JSONObject params = new JSONObject();
        String scheme = TextUtils.isEmpty(link) ? null : Uri.parse(link).getScheme();
        try {
            params.put(StringDecoder.decode(new byte[]{}, 188), scheme == null ? "" : scheme);
        } catch (Exception ignored) {
        }
        return params;
    }

    /** Hands the link's event to the host's bridge; false when it does not take it (then the SDK reports it). */
    public boolean dispatchEvent(String tag, String action, AdInfo4 ad) {
        Function<SparseArray<Object>, Object> bridge = AdSdkManager.getInstance().getBridgeFunction();
        Object taken = bridge.apply(AdRequestFactory.create().type(2).resultType(Boolean.class)
                .put(0, tag).put(1, action).put(2, ad.toJson().toString()).build());
        return Boolean.TRUE.equals(taken);
    }

    public Context getContext() {
        Context c = context.get();
        return c != null ? c : AppContext.getContext();
    }

    public void reportFailure(AdInfo4 ad, String tag, String label, Throwable error) {
        AdStatsReporter.reportError(ad, tag, label, error);
    }

    /** Opens the link; false when nothing opened. */
    public boolean tryOpen() {
        return false;
    }
}
