/*
 * Decides how a click on an ad's media is handled and, when a remote open is chosen, requests it
 * and acts on the reply. handleClick branches on the media info's duration: 1 returns true only
 * with auto-open set and either an empty description or a started direct request, while 2 tries
 * the direct path and otherwise falls back to a timed request when the media has a key. Both
 * request paths show a toast, call AppContext.requestOpenAd and receive the reply in an
 * OpenResultListener; the direct path overrides onSuccess to hand render data to
 * ExternalSdkLoader, while the fallback opens a returned URL as an activity. Outcomes set the
 * media info's status to 1 or 0 and reach the caller's AppOpenCallback.
 */
package com.bytedance.sdk.openadsdk.core.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.text.crypto.codec.strings.TextDecoder;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdRequestCallbacks;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.MediaInfo;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayableReporter;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import com.strings.codec.util.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppOpenHandler {

    private final Context context;
    private final AdInfo4 ad;
    /**
     * Filled from ad on the first handleClick and reused afterwards, so later changes to the ad's
     * media info are not seen.
     */
    private MediaInfo adInfo;
    /**
     * Forwarded to the render call and, for download-type ads, used as the report type in openUrl.
     */
    private String fallbackUrl;
    private int adType;
    /**
     * Gates the duration-1 branch of handleClick and is forwarded to the render call.
     */
    private boolean autoOpen;
    /**
     * Last toast created by showToast; cancelled before the next one, before opening a URL and on
     * failure.
     */
    private Toast toast;

    public AppOpenHandler(AdInfo4 ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    public AppOpenHandler setAutoOpen(boolean auto) {
        autoOpen = auto;
        return this;
    }

    public interface AppOpenCallback {

        void onSuccess();

        void onFailure();
    }

    // Returns 0 when nothing can be opened, 1 to fall back, 2 when the direct request was started.
    private int tryOpenDirect(AppOpenCallback callback) {
        if (ad == null) return 0;
        MediaInfo info = ad.getMediaInfo();
        if (info == null) return 0;
        // Any level other than 1, or an unavailable loader, returns 1 so duration 2 can try the
        // timed request; a level-1 item without a cover URL returns 0 and ends the click.
        if (info.getLevel() != 1) return 1;
        if (!ExternalSdkLoader.getInstance().isAvailable()) return 1;

        final boolean hasTpl = !TextUtils.isEmpty(info.getCoverUrl());
        if (hasTpl) {
            requestOpenWithCallback(callback, info);
            return 2;
        }
        return 0;
    }

    /**
     * Volatile so a value set on one thread is seen by readers on others.
     */
    private static volatile boolean DEEP_LINK_ENABLED;

    public static void setDeepLinkEnabled(boolean enable) {
        DEEP_LINK_ENABLED = enable;
    }

    public static boolean isDeepLinkEnabled() {
        return DEEP_LINK_ENABLED;
    }

    public AppOpenHandler setFallbackUrl(String url) {
        this.fallbackUrl = url;
        return this;
    }

    public AppOpenHandler setAdType(int type) {
        this.adType = type;
        return this;
    }

    public boolean handleClick(final AppOpenCallback callback) {
        if (adInfo == null) {
            adInfo = ad != null ? ad.getMediaInfo() : null;
        }

        if (adInfo == null) return false;

        // Durations other than 1 or 2 fall through to return false. Example: duration 2 with
        // level-3 media makes tryOpenDirect return 1, so a non-empty key starts a 2000 ms request
        // and returns true, while an empty key returns false.
        switch (adInfo.getDuration()) {

            case 1: {
                // With auto-open off this case returns false; with it on, an empty description
                // returns true at once without calling tryOpenDirect, otherwise only a started
                // direct request returns true.
                if (autoOpen && (TextUtils.isEmpty(adInfo.getDescription())
                        || tryOpenDirect(callback) == 2)) {
                    return true;
                }
                break;
            }

            case 2: {
                int direct = tryOpenDirect(callback);
                if (direct == 0) return false;
                if (direct == 2) return true;

                if (TextUtils.isEmpty(adInfo.getKey())) return false;
                requestOpenWithTimeout(callback, adInfo, 2000L);
                return true;
            }
        }

        return false;
    }

    private void showToast() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Cancelling the previous toast first keeps at most one of these toasts from
                    // this handler on screen.
                    if (toast != null) toast.cancel();

                    toast = ToastUtils.makeText(
                            context,
                            StringDecoder.decodeString(new byte[]{}, 241),
                            1, 17, 0, 0
                    );

                    toast.show();

                } catch (Throwable e) {
                    // Failures are logged as a prefix plus the exception message and not rethrown.
                    Logger2.e(new StringBuilder(StringDecoder.decodeString(new byte[]{}, 53)).append(e.getMessage()).toString());
                }
            }
        });

    }

    private void requestOpenWithCallback(final AppOpenCallback callback, final MediaInfo info) {

        showToast();

        // The anonymous subclass keeps the base onFailure but replaces onSuccess, so direct-open
        // replies go to the external renderer instead of openUrl.
        AdRequestCallbacks.Callback<JSONObject> listener = new OpenResultListener(callback,
                info, toast) {

            @Override
            public void onSuccess(JSONObject response) {
                String renderData = response.optString(StringDecoder.decodeString(new byte[]{}, 146));
                String renderExtra = response.optString(StringDecoder.decodeString(new byte[]{}, 188));

                // Missing render data becomes failure 605: status 0, toast cancelled and
                // callback.onFailure.
                if (TextUtils.isEmpty(renderData)) {
                    onFailure(605, TextDecoder.decode(new byte[]{}, 25));
                    return;
                }

                if (toast != null) toast.cancel();

                ExternalSdkLoader.getInstance()
                        .invokeRender(
                                ad,
                                renderData,
                                renderExtra,
                                callback,
                                fallbackUrl,
                                autoOpen
                        );
            }

        };

        // ad is non-null here because tryOpenDirect returns early otherwise; this path passes 1
        // and a fixed 2000 ms, while requestOpenWithTimeout passes 2 and its caller's timeout.
        AppContext.getInstance().requestOpenAd(
                info, ad.getXText(), ad.getFText(), listener,
                1, 2000L
        );
    }

    private void requestOpenWithTimeout(final AppOpenCallback callback, final MediaInfo info, long timeout) {

        showToast();

        AdRequestCallbacks.Callback<JSONObject> listener = new OpenResultListener(callback,
                info, toast);

        // ad cannot be null here: handleClick reaches this only after tryOpenDirect returned 1,
        // which needs a non-null ad.
        AppContext.getInstance().requestOpenAd(
                info, ad.getXText(), ad.getFText(), listener,
                2, timeout
        );
    }

    private void openUrl(String url, MediaInfo info, AppOpenCallback callback) {
        if (toast != null) {
            toast.cancel();
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decodeString(new byte[]{}, 135));
        intent.setData(uri);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, required when starting an activity from a
        // context that is not an Activity.
        intent.addFlags(268435456);

        // Download-type ads report under the fallback URL; others under the name mapped from
        // adType.
        String reportType = AdUtils.isDownloadType(ad) ?
                fallbackUrl : SystemUtils.getNameForType(adType);

        ActivityStarter.startActivity(context, intent, new ActivityStarter.ResultListener() {
                    @Override
                    public void onSuccess() {
                        // Status 1 marks the media as opened; the failure branch below resets it
                        // to 0 as OpenResultListener.onFailure does.
                        info.setStatus(1);

                        AdStatsReporter.reportError(ad, reportType,
                                TextDecoder.decode(new byte[]{}, 198), (Throwable) null);

                        Map<String, Object> param = new HashMap<>();

                        param.put(StringDecoder.decodeString(new byte[]{}, 24),
                                StringDecoder.decodeString(new byte[]{}, 150));

                        AdStatsReporter.reportWithCommonParams(ad, reportType, StringDecoder.decodeString(new byte[]{}, 189), param);

                        PlayableReporter.getInstance().submitReport(ad, reportType, false);

                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable th) {
                        info.setStatus(0);

                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                }, TextUtils.equals(TextDecoder.decode(new byte[]{}, 49),
                        TextDecoder.decode(new byte[]{}, 47)));

    }

    /**
     * Reply handler shared by both request paths: a reply with a jump URL is opened through
     * openUrl, anything else becomes failure 605. It keeps the toast passed at construction, not
     * the field's later value.
     */
    public class OpenResultListener implements AdRequestCallbacks.Callback<JSONObject> {

        private final AppOpenCallback callback;
        private final MediaInfo info;
        private final Toast toast;

        public OpenResultListener(
                AppOpenCallback callback,
                MediaInfo info,
                Toast toast) {
            this.callback = callback;
            this.info = info;
            this.toast = toast;
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            // Logs the code and message, then resets status to 0, cancels the held toast and
            // reports failure to the caller.
            Logger2.d(StringDecoder.decodeString(new byte[]{}, 47), new StringBuilder(StringDecoder.decodeString(new byte[]{}, 108)).append(errorCode).append(TextDecoder.decode(new byte[]{}, 223)).append(errorMessage).toString());

            info.setStatus(0);

            if (toast != null) toast.cancel();

            if (callback != null) callback.onFailure();
        }

        @Override
        public void onSuccess(JSONObject response) {

            // optString returns an empty string for a missing key, so such a reply takes the
            // failure branch.
            String jumpUrl = response.optString(TextDecoder.decode(new byte[]{}, 198));

            if (!TextUtils.isEmpty(jumpUrl)) {
                openUrl(jumpUrl, info, callback);
            } else {
                onFailure(605, TextDecoder.decode(new byte[]{}, 226));
            }
        }

    }
}
