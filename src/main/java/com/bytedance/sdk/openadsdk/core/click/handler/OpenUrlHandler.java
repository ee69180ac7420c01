/*
 * Handles an ad click by trying to open a link with an Android intent, moving through several
 * sources in turn. handle() first tries the deep link set through setDeepLink. It then tries the
 * URL of the config item, and depending on the item type, the callback and useFallback, it hands
 * the click to the callback, returns the open result, or passes it to fallbackHandler. openUrl
 * appends landing-page parameters, builds the intent and calls launchIntent, whose ResultListener
 * sends the success and failure stats. Before launching, scheduleIntent registers a resume
 * listener that shows a confirmation dialog when the app returns to the foreground within 3
 * seconds. The setters must run before handle(), because every path reads confirmRequired,
 * useFallback, skipReport, callback and deepLink.
 */
package com.bytedance.sdk.openadsdk.core.click.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.openadsdk.core.AdLogHelper;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.click.handler.chain.AdHandler;
import com.bytedance.sdk.openadsdk.core.launch.PageLauncher;
import com.bytedance.sdk.openadsdk.core.config.cache.loader.ConfigLoader;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.AdActionHelper;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.device2.UrlParamsUtils;
import com.bytedance.sdk.openadsdk.core.live.cy.SchemeChecker;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdSettings3;
import com.bytedance.sdk.openadsdk.core.model.LandingPageParams;
import com.bytedance.sdk.openadsdk.core.model.StyleMap;
import com.bytedance.sdk.openadsdk.core.render.callback.AdActionCallback;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayableReporter;
import com.bytedance.sdk.openadsdk.core.video.player.VideoController;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.protect.strings.codec.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import protect.strings.cipher.impl.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AdHandler so it can sit in a handler chain, with fallbackHandler as the next link.
 */
public class OpenUrlHandler implements AdHandler {
    private AdInfo4 adInfo;
    private String logTag;
    private AdActionCallback callback;
    private String deepLink;
    private Context context;
    /**
     * Next handler in the chain, used when the config has no URL or when useFallback is set and
     * the open did not succeed. It may be null, and those paths then return false.
     */
    private AdHandler fallbackHandler;
    /**
     * Fetched once in the constructor. invokeJsHandler returns false whenever it is null.
     */
    private Function<SparseArray<Object>, Object> requestFunction;
    /**
     * Used only for internal links, where it is handed to PageLauncher.
     */
    private VideoController videoController;

    public void setVideoController(VideoController controller) {
        this.videoController = controller;
    }

    /**
     * Set once a bridge call in reportFailure returns false, so later failures on the same
     * instance skip that call. Nothing resets it.
     */
    private boolean fallbackTried;
    /**
     * When true, openUrl reports an event carrying the URL scheme, a successful launch sends two
     * events instead of one, and reportFailure picks a different error key if useFallback is also
     * set.
     */
    private boolean confirmRequired = false;
    /**
     * Changes which outcome handle() picks, whether launchIntent calls the bridge first, and how
     * reportFailure reports.
     */
    private boolean useFallback = false;
    /**
     * Suppresses only the final reportError in reportFailure. The stats sent before it still go
     * out.
     */
    private boolean skipReport;

    /**
     * config may be null, and getConfig then supplies an empty item.
     */
    public OpenUrlHandler(AdHandler fallbackHandler, AdInfo4 adInfo, String logTag, AdConfigItem config, Context context) {
        this.fallbackHandler = fallbackHandler;
        this.adInfo = adInfo;
        this.logTag = logTag;
        this.context = context;
        this.config = config;

        requestFunction = AdSdkManager.getInstance().getBridgeFunction();
    }

    public void setConfirmRequired(boolean confirmRequired) {
        this.confirmRequired = confirmRequired;
    }

    public void setUseFallback(boolean useFallback) {
        this.useFallback = useFallback;
    }

    public void setSkipReport(boolean skip) {
        this.skipReport = skip;
    }

    public void setCallback(AdActionCallback callback) {
        this.callback = callback;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    private AdConfigItem config;

    /**
     * Never returns null: when no config was passed in, it builds a fresh empty AdConfigItem on
     * every call.
     */
    private AdConfigItem getConfig() {
        return config == null ? new AdConfigItem() : config;
    }

    /**
     * Returns the input unchanged when it is empty, when adInfo is null or not configured, or when
     * there is no fpInfo. On an exception it returns urlStr as it stands at that point: the
     * original if the failure comes before the rebuild, the rebuilt URL if it comes after.
     */
    private String appendAdParams(String urlStr) {
        if (TextUtils.isEmpty(urlStr) || adInfo == null) {
            return urlStr;
        }
        if (!AdSettings3.isConfigured(adInfo)) {
            return urlStr;
        }
        LandingPageParams fpInfo = adInfo.getFpInfo();
        if (fpInfo == null) {
            return urlStr;
        }

        try {
            String primaryValue = fpInfo.getPrimaryValue();
            String secondaryValue = fpInfo.getSecondaryValue();

            // The parsed query params are rebuilt into the URL, so put() overwrites any existing
            // parameter with the same name.
            Map<String, String> params = UrlParamsUtils.parseParams(urlStr);
            params.put(StringDecoder.decode(new byte[]{}, 186), primaryValue);
            params.put(StringDecoder.decode(new byte[]{}, 34), secondaryValue);
            urlStr = UrlParamsUtils.buildUrl(urlStr, params);

            // The settings flag is written only after the URL was rebuilt without error.
            AdSettings.getInstance().putBoolean(StringCipher.decode(new byte[]{}, 55), true);
        } catch (Exception e) {
            return urlStr;
        }
        return urlStr;
    }

    /**
     * Used when tryDeepLink finds link type 1. It opens the resolved URL in an SDK page, passing
     * the log tag together with its numeric code and the video controller, and returns what
     * PageLauncher.handle gives for empty extras.
     */
    private boolean openInternalLink() {
        String url = StyleMap.getLinkUrl(adInfo, deepLink);
        PageLauncher pageLauncher = new PageLauncher(adInfo, context, logTag, SystemUtils.typeNameToCode(logTag));
        pageLauncher.setReportEnabled(true);
        pageLauncher.setWebUrl(url);
        pageLauncher.setVideoController(videoController);
        return pageLauncher.handle(new HashMap<String, Object>());
    }

    public String getUrlScheme(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            return "";
        }
        Uri uri = Uri.parse(urlStr);
        if (uri == null) {
            return "";
        }
        if (TextUtils.isEmpty(uri.getScheme())) {
            return "";
        }

        return uri.getScheme().toLowerCase(Locale.US);
    }

    /**
     * 用意图打开广告 Url，返回 null 表示未处理。
     */
    public Boolean openUrl(final Map<String, Object> extra, String url, JSONObject dbg) {
        // Params are appended before the empty check. appendAdParams returns an empty URL
        // unchanged, so the method returns null for it.
        url = appendAdParams(url);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        final String u = url;
        // Clears the shared extra key before each open attempt.
        AdConfigItem.setExtraKey((String) null);
        final Uri uri = Uri.parse(url);
        // The intent carries the decoded action and the parsed URI as its data.
        Intent intent = new Intent(StringCipher.decode(new byte[]{}, 69));
        intent.setData(uri);
        if (confirmRequired) {
            AdStatsReporter.reportStringEvent(
                    adInfo, logTag, StringCipher.decode(new byte[]{}, 226), getUrlScheme(url));
        }

        // The permission result chooses the branch. With permission, the intent is checked before
        // launching; without it, the intent is launched directly after recording diagnostics.
        boolean hasFilePermission = SystemUtils.checkStoragePermission(context);
        try {
            dbg.putOpt(StringCipher.decode(new byte[]{}, 169), confirmRequired);
            dbg.putOpt(StringDecoder.decode(new byte[]{}, 194), hasFilePermission);
        } catch (Exception ignored) {
        }

        if (hasFilePermission) {
            // If openIntentDefault returns false, the failure is reported, the status is reported
            // as 1, and null is returned. handle() then treats the click as not opened.
            boolean isInstalled = SystemUtils.openIntentDefault(context, intent);
            try {
                dbg.putOpt(StringDecoder.decode(new byte[]{}, 41), isInstalled);
            } catch (Exception ignored) {
            }
            if (isInstalled) {
                return launchIntent(extra, intent, true, dbg);
            } else {
                // Returning null instead of false matters in handle(): outcome 2 (return the
                // result) needs a non-null value, so null leads to outcome 3, outcome 4 or the
                // callback.
                reportFailure(extra, true, null);
                reportStatus(1);
                return null;
            }
        } else {
            // These checks only feed dbg. Catching Throwable keeps a failing check from stopping
            // the launch below.
            try {
                dbg.putOpt(StringCipher.decode(new byte[]{}, 14), SchemeChecker.isValidUrl(u));

                // The package check runs only when a non-empty value comes back, but the value
                // itself is recorded either way.
                String cvUrl = SystemUtils.getAppUrlForTrack(adInfo);
                if (cvUrl != null && cvUrl.length() > 0) {
                    dbg.putOpt(StringCipher.decode(new byte[]{}, 80), SystemUtils.isPackageInstalled(cvUrl));
                }
                dbg.putOpt(StringDecoder.decode(new byte[]{}, 47), cvUrl);
            } catch (Throwable ignored) {
            }
            // Launches with installed=false, which reportFailure uses when the launch fails.
            return launchIntent(extra, intent, false, dbg);
        }
    }

    /**
     * 先尝试深链，再尝试配置中的链接，最后交给后备处理器；每条结束路径都会上报调试信息。
     */
    @Override
    public boolean handle(final Map<String, Object> extra) {
        // dbg gathers diagnostics from every step and is reported exactly once on whichever exit
        // path is taken.
        final JSONObject dbg = new JSONObject();
        // 结束路径: 0 深链已打开, 1 交给回调, 2 返回打开结果, 3 未打开, 4 后备处理器, 5 配置无链接
        int outcome;
        boolean result = false;
        try {
            // Only a TRUE result ends the work here. Null (no usable deep link) and false both
            // fall through to the config URL.
            Boolean handled = tryDeepLink(dbg);
            if (handled != null && handled) {
                try {
                    dbg.putOpt(StringCipher.decode(new byte[]{}, 154), true);
                } catch (Exception ignored) {
                }
                outcome = 0;
            } else {
                // The config given to the constructor takes precedence over adInfo.getIfInfo().
                AdConfigItem ifInfo = getConfig();
                if (ifInfo == null) {
                    ifInfo = adInfo.getIfInfo();
                }
                if (ifInfo == null || TextUtils.isEmpty(ifInfo.getUrl())) {
                    // 广告配置没有链接，尝试后备处理器
                    try {
                        dbg.putOpt(StringCipher.decode(new byte[]{}, 179), true);
                    } catch (Exception ignored) {
                    }
                    // This result is kept and returned by the last report block, which only
                    // outcome 5 reaches.
                    result = fallbackHandler != null && fallbackHandler.handle(extra);
                    outcome = 5;
                } else {
                    final String u = ifInfo.getUrl();
                    Boolean opened = openUrl(extra, u, dbg);

                    try {
                        dbg.putOpt(StringCipher.decode(new byte[]{}, 140), opened);
                        dbg.putOpt(StringCipher.decode(new byte[]{}, 48), u);
                    } catch (Exception ignored) {
                    }
                    // Examples: type 2 with a callback, useFallback false and opened null gives
                    // the callback path, which returns true even though nothing opened. opened
                    // true with useFallback false gives outcome 2 and returns true. useFallback
                    // true with opened false gives outcome 4, the fallback handler.
                    if (ifInfo.getType() == 2 && callback != null && !useFallback && (opened == null || !opened)) {
                        // Clears the callback's handled flag before onAction runs.
                        callback.setActionHandled(false);
                        callback.onAction(adInfo, ConfigLoader.isFlagEnabled(extra));
                        outcome = 1;
                    } else if (opened != null && !useFallback) {
                        result = opened;
                        outcome = 2;
                    } else if (useFallback && (opened == null || !opened)) {
                        outcome = 4;
                    } else {
                        outcome = 3;
                    }
                }
            }
        } catch (Throwable e) {
            try {
                dbg.putOpt(StringCipher.decode(new byte[]{}, 84), true);
                dbg.putOpt(StringCipher.decode(new byte[]{}, 92), adInfo.getAdId());
                dbg.putOpt(StringDecoder.decode(new byte[]{}, 32), adInfo.getCreativeId());
                dbg.putOpt(StringCipher.decode(new byte[]{}, 200), adInfo.getAdType());
            } catch (Exception ignored) {
            }
            EventReporter.getInstance().reportAdInfo(StringCipher.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 29), 0, dbg);
            throw e;
        }

        // Each outcome block adds its own flag plus the ad id, creative id and ad type, reports
        // dbg, and returns the value for that outcome.
        if (outcome == 0) {
            try {
                dbg.putOpt(StringDecoder.decode(new byte[]{}, 180), true);
                dbg.putOpt(StringCipher.decode(new byte[]{}, 242), adInfo.getAdId());
                dbg.putOpt(StringCipher.decode(new byte[]{}, 136), adInfo.getCreativeId());
                dbg.putOpt(StringDecoder.decode(new byte[]{}, 228), adInfo.getAdType());
            } catch (Exception ignored) {
            }
            EventReporter.getInstance().reportAdInfo(StringCipher.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 128), 0, dbg);
            // A deep link that opened counts as handled.
            return true;
        }
        if (outcome == 1) {
            try {
                dbg.putOpt(StringDecoder.decode(new byte[]{}, 87), true);
                dbg.putOpt(StringCipher.decode(new byte[]{}, 204), adInfo.getAdId());
                dbg.putOpt(StringCipher.decode(new byte[]{}, 18), adInfo.getCreativeId());
                dbg.putOpt(StringCipher.decode(new byte[]{}, 159), adInfo.getAdType());
            } catch (Exception ignored) {
            }
            EventReporter.getInstance().reportAdInfo(StringCipher.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 5), 0, dbg);
            // Returns true once the callback has taken over, whatever the intent result was.
            return true;
        }
        if (outcome == 2) {
            try {
                dbg.putOpt(StringDecoder.decode(new byte[]{}, 116), true);
                dbg.putOpt(StringDecoder.decode(new byte[]{}, 138), adInfo.getAdId());
                dbg.putOpt(StringCipher.decode(new byte[]{}, 63), adInfo.getCreativeId());
                dbg.putOpt(StringDecoder.decode(new byte[]{}, 57), adInfo.getAdType());
            } catch (Exception ignored) {
            }
            EventReporter.getInstance().reportAdInfo(StringDecoder.decode(new byte[]{}, 247), StringCipher.decode(new byte[]{}, 50), 0, dbg);
            // result is the non-null opened value set at outcome 2.
            return result;
        }
        if (outcome == 3) {
            try {
                dbg.putOpt(StringCipher.decode(new byte[]{}, 46), true);
                dbg.putOpt(StringCipher.decode(new byte[]{}, 135), adInfo.getAdId());
                dbg.putOpt(StringCipher.decode(new byte[]{}, 167), adInfo.getCreativeId());
                dbg.putOpt(StringDecoder.decode(new byte[]{}, 37), adInfo.getAdType());
            } catch (Exception ignored) {
            }
            EventReporter.getInstance().reportAdInfo(StringCipher.decode(new byte[]{}, 81), StringCipher.decode(new byte[]{}, 69), 0, dbg);
            return false;
        }
        // The fallback runs after dbg has been reported, so its result is not in the diagnostics.
        if (outcome == 4) {
            try {
                dbg.putOpt(StringDecoder.decode(new byte[]{}, 125), true);
                dbg.putOpt(StringDecoder.decode(new byte[]{}, 142), adInfo.getAdId());
                dbg.putOpt(StringDecoder.decode(new byte[]{}, 241), adInfo.getCreativeId());
                dbg.putOpt(StringCipher.decode(new byte[]{}, 35), adInfo.getAdType());
            } catch (Exception ignored) {
            }
            EventReporter.getInstance().reportAdInfo(StringDecoder.decode(new byte[]{}, 152), StringCipher.decode(new byte[]{}, 159), 0, dbg);
            return fallbackHandler != null && fallbackHandler.handle(extra);
        }
        // Reached only by outcome 5, because outcomes 0 to 4 each return above. It returns the
        // fallback result from the no-URL branch.
        try {
            dbg.putOpt(StringDecoder.decode(new byte[]{}, 192), true);
            dbg.putOpt(StringCipher.decode(new byte[]{}, 237), adInfo.getAdId());
            dbg.putOpt(StringCipher.decode(new byte[]{}, 254), adInfo.getCreativeId());
            dbg.putOpt(StringCipher.decode(new byte[]{}, 90), adInfo.getAdType());
        } catch (Exception ignored) {
        }
        EventReporter.getInstance().reportAdInfo(StringDecoder.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 154), 0, dbg);
        return result;
    }

    /**
     * Records deepLink in dbg. Returns null when the deep link is empty or StyleMap has no link
     * for it; otherwise it records the link type and the open result.
     */
    private Boolean tryDeepLink(JSONObject dbg) {
        try {
            dbg.putOpt(StringCipher.decode(new byte[]{}, 94), deepLink);
        } catch (JSONException ignored) {
        }
        if (TextUtils.isEmpty(deepLink)) {
            return null;
        }
        if (!StyleMap.hasLink(adInfo, deepLink)) {
            return null;
        }
        int type = StyleMap.getLinkType(adInfo, deepLink);
        Boolean opened;
        // Type 1 opens an SDK page. Any other type resolves a URL and sends it through openUrl.
        if (type == 1) {
            opened = openInternalLink();
        } else {
            String url = StyleMap.getLinkUrl(adInfo, deepLink);
            // Uses a new empty map, so code that reads the extras, such as the click type in
            // bridge calls, sees no caller data on this path.
            opened = openUrl(new HashMap<>(), url, dbg);
        }
        try {
            dbg.putOpt(StringCipher.decode(new byte[]{}, 1), type);
            dbg.putOpt(StringCipher.decode(new byte[]{}, 40), opened);
        } catch (JSONException ignored) {
        }
        return opened;
    }

    /**
     * Adds intent flags, registers the resume listener, sends the launch stats and starts the
     * activity. The return value reads isSent right after startActivity, so it is true only if
     * onSuccess has already run by then.
     */
    private Boolean launchIntent(final Map<String, Object> data, final Intent intent, boolean installed, final JSONObject dbg) {
        SystemUtils.addIntentFlags(intent);
        // An AtomicBoolean gives the anonymous listener a final holder it can change.
        final AtomicBoolean isSent = new AtomicBoolean(false);
        ActivityStarter.ResultListener listener = new ActivityStarter.ResultListener() {
            @Override
            public void onSuccess() {
                // On success it sends one event, or two when confirmation is required, submits the
                // playable report and reports status 0.
                isSent.set(true);
                if (isConfirmRequired(OpenUrlHandler.this)) {
                    AdStatsReporter.reportError(getAdInfo(OpenUrlHandler.this), getLogTag(OpenUrlHandler.this), StringDecoder.decode(new byte[]{}, 130), (Throwable) null);
                    AdStatsReporter.reportError(getAdInfo(OpenUrlHandler.this), getLogTag(OpenUrlHandler.this), StringDecoder.decode(new byte[]{}, 215), (Throwable) null);
                } else {
                    AdStatsReporter.reportError(getAdInfo(OpenUrlHandler.this), getLogTag(OpenUrlHandler.this), StringDecoder.decode(new byte[]{}, 61), (Throwable) null);
                }
                PlayableReporter.getInstance().submitReport(getAdInfo(OpenUrlHandler.this), getLogTag(OpenUrlHandler.this), isConfirmRequired(OpenUrlHandler.this));
                reportStatusFor(OpenUrlHandler.this, 0);
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure it routes to reportFailure with the installed flag from the caller
                // and reports status 3.
                isSent.set(false);
                reportResultFor(OpenUrlHandler.this, data, installed, e);
                reportStatusFor(OpenUrlHandler.this, 3);
            }
        };

        // Registered before startActivity, so the resume listener is in place before the target
        // activity takes the foreground.
        scheduleIntent(intent);

        Map<String, Object> adData = new HashMap<>();
        adData.put(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 243));
        // With useFallback, the bridge is tried first, and the common-params stat is sent only if
        // the bridge did not handle the click. The bridge result goes into dbg.
        if (useFallback) {
            boolean loaded = invokeJsHandler(logTag, StringDecoder.decode(new byte[]{}, 234), adInfo, data);
            if (!loaded) {
                AdStatsReporter.reportWithCommonParams(adInfo, logTag, StringCipher.decode(new byte[]{}, 32), adData);
            }
            try {
                dbg.putOpt(StringCipher.decode(new byte[]{}, 131), loaded);
            } catch (JSONException ignored) {
            }
        } else {
            AdStatsReporter.reportWithCommonParams(adInfo, logTag, StringCipher.decode(new byte[]{}, 76), adData);
        }
        // Starts the intent with the listener above. The last argument compares two decoded
        // strings.
        ActivityStarter.startActivity(context, intent, listener, TextUtils.equals(StringCipher.decode(new byte[]{}, 217), StringCipher.decode(new byte[]{}, 165)));
        return isSent.get();
    }

    /**
     * 通过请求函数发起桥接调用，返回是否处理成功
     */
    private boolean invokeJsHandler(String pageId, String readKey, AdInfo4 adInfo, Map<String, Object> extra) {
        // Without a bridge function nothing is sent and the click counts as not handled.
        if (requestFunction == null) {
            return false;
        }
        // The click type comes from the caller's extras, which are empty on the deep-link path.
        int adClickType = ClickExtras.getClickType(extra);
        // Builds a type-2 request that expects a Boolean, with one param map at index 0 holding
        // the page id, the key, the click type and the ad as JSON.
        SparseArray<Object> sa = AdRequestFactory.create()
                .type(2)
                .resultType(Boolean.class)
                .put(0, new ParamMap<>()
                        .with(StringCipher.decode(new byte[]{}, 126), pageId)
                        .with(StringDecoder.decode(new byte[]{}, 20), readKey)
                        .with(StringDecoder.decode(new byte[]{}, 163), Integer.valueOf(adClickType))
                        .with(StringCipher.decode(new byte[]{}, 146), adInfo.toJson().toString())
                )
                .build();
        Object result = requestFunction.apply(sa);
        // A null result counts as false. A non-Boolean result would throw ClassCastException from
        // the cast.
        return result != null && (Boolean) result;
    }

    /**
     * Forwards to the private showConfirmDialog so the resume listener can reach it.
     */
    public static void launchIntentFor(OpenUrlHandler handler, Intent intent) {
        handler.showConfirmDialog(intent);
    }

    /**
     * Forwards to reportFailure for the launch listener.
     */
    public static void reportResultFor(OpenUrlHandler handler, Map<String, Object> extra, boolean installed, Throwable error) {
        handler.reportFailure(extra, installed, error);
    }

    /**
     * Forwards to reportStatus for the launch listener.
     */
    public static void reportStatusFor(OpenUrlHandler handler, int status) {
        handler.reportStatus(status);
    }

    /**
     * 回到前台时，若距调用不超过 3 秒则弹出确认对话框
     */
    public void scheduleIntent(final Intent intent) {
        // The time is captured when the method is called, and the resume window is measured from
        // here.
        long startTime = System.currentTimeMillis();
        // Without an ad, an intent or a context, no listener is registered and no dialog can
        // appear.
        if (adInfo == null || intent == null || context == null) {
            return;
        }
        AdConfigItem ito = adInfo.getIfInfo();
        if (ito != null) {
            // When duration is 2, the item is disabled and a stored settings flag is true, the
            // block is logged and no listener is set.
            if (ito.getDuration() == 2 && !ito.isEnabled()) {
                if (AdSettings.getInstance().getBoolean(StringCipher.decode(new byte[]{}, 31), false)) {
                    AdLogHelper.logBlocked(adInfo, logTag);
                    return;
                }
            }
        }
        // Only ads for which isTOne() is true get the confirmation dialog.
        if (!adInfo.isTOne()) {
            return;
        }

        final ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker == null) {
            return;
        }

        tracker.setResumeListener(new ActivityLifecycleTracker.ResumeListener() {
            @Override
            public void onResumeChanged() {
                long currentTime = System.currentTimeMillis();
                // Example: a resume 2500 ms after scheduling shows the dialog, and one at 3500 ms
                // does not. Either way the listener is cleared, so each registration fires at most
                // once.
                if (currentTime - startTime <= 3000L) {
                    launchIntentFor(OpenUrlHandler.this, intent);
                }
                if (tracker != null) {
                    tracker.clearResumeListener();
                }
            }
        });
    }

    public static boolean isConfirmRequired(OpenUrlHandler handler) {
        return handler.confirmRequired;
    }

    /**
     * With useFallback, it sends an extra event when installed is false, then always a basic
     * event, then tries the bridge. Because fallbackTried is set only when the bridge returns
     * false, a bridge that succeeds is called again on the next failure.
     */
    private void reportFailure(Map<String, Object> extra, boolean installed, Throwable error) {
        if (useFallback && !installed) {
            AdStatsReporter.reportBasic(adInfo, logTag, StringCipher.decode(new byte[]{}, 6));
        }
        if (useFallback) {
            AdStatsReporter.reportBasic(adInfo, logTag, StringDecoder.decode(new byte[]{}, 20));
            if (!fallbackTried) {
                boolean loaded = invokeJsHandler(logTag, StringCipher.decode(new byte[]{}, 227), adInfo, extra);
                if (!loaded) {
                    fallbackTried = true;
                    AdStatsReporter.reportWithCommonParams(adInfo, logTag, StringCipher.decode(new byte[]{}, 108), null);
                }
            }
        } else {
            // Without useFallback, it sends the common-params failure stat directly.
            AdStatsReporter.reportWithCommonParams(adInfo, logTag, StringCipher.decode(new byte[]{}, 108), null);
        }

        if (skipReport) {
            return;
        }

        // The error key changes only when useFallback and confirmRequired are both set. The error
        // passed in, which may be null, goes with the report.
        String key = StringDecoder.decode(new byte[]{}, 124);
        if (useFallback && confirmRequired) {
            key = StringDecoder.decode(new byte[]{}, 54);
        }
        AdStatsReporter.reportError(adInfo, logTag, key, error);
    }

    /**
     * These static accessors let the anonymous listeners read the handler's fields.
     */
    public static String getLogTag(OpenUrlHandler handler) {
        return handler.logTag;
    }

    public static Context getContext(OpenUrlHandler handler) {
        return handler.context;
    }

    public static AdInfo4 getAdInfo(OpenUrlHandler handler) {
        return handler.adInfo;
    }

    /**
     * Builds the dialog text from the ad. The title comes from bzInfo, or is empty; the summary is
     * a default text when the title is empty, otherwise a fixed prefix followed by the title.
     */
    private void showConfirmDialog(Intent segment) {
        if (adInfo == null || context == null || segment == null) {
            return;
        }
        String title = adInfo.getBzInfo() == null ? "" : adInfo.getBzInfo().getTitle();
        String summary = TextUtils.isEmpty(title) ? StringCipher.decode(new byte[]{}, 210) : StringDecoder.decode(new byte[]{}, 235) + title;
        String uText = adInfo.getUText();
        AdActionHelper.showDialog(context, uText, title, summary, StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 213),
                new AdActionHelper.DialogCallback() {
                    @Override
                    public void onDialogBtnYes() {
                        // Confirming sends a click stat and then starts the same intent again. On
                        // success it submits the playable report with confirmation false and sends
                        // an event; on failure it reports the error.
                        Map<String, Object> adData = new HashMap<>();
                        adData.put(StringCipher.decode(new byte[]{}, 90), StringCipher.decode(new byte[]{}, 229));
                        AdStatsReporter.reportWithCommonParams(getAdInfo(OpenUrlHandler.this), getLogTag(OpenUrlHandler.this), StringCipher.decode(new byte[]{}, 150), adData);
                        ActivityStarter.startActivity(getContext(OpenUrlHandler.this), segment, new ActivityStarter.ResultListener() {
                            @Override
                            public void onSuccess() {
                                PlayableReporter.getInstance().submitReport(getAdInfo(OpenUrlHandler.this), getLogTag(OpenUrlHandler.this), false);
                                AdStatsReporter.reportError(getAdInfo(OpenUrlHandler.this), getLogTag(OpenUrlHandler.this), StringCipher.decode(new byte[]{}, 6), (Throwable) null);
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                AdStatsReporter.reportError(getAdInfo(OpenUrlHandler.this), getLogTag(OpenUrlHandler.this), StringCipher.decode(new byte[]{}, 167), error);
                            }
                        }, TextUtils.equals(StringCipher.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 214)));
                    }

                    // Declining or cancelling does nothing: no stat is sent and the intent is not
                    // started.
                    @Override
                    public void onDialogBtnNo() {
                    }

                    @Override
                    public void onDialogCancel() {
                    }
                });
    }

    /**
     * Sends a detail report only when the ad's wfValue is 1. Callers pass 0 after a successful
     * launch, 1 when the intent could not be opened, and 3 after a launch failure.
     */
    private void reportStatus(int status) {
        if (adInfo == null) {
            return;
        }

        if (adInfo.getWfValue() == 1) {
            AdStatsReporter.reportAdDetail(adInfo, logTag, 1, 1, status, DeviceInfo2.isCrowdFixEnabled());
        }
    }
}
