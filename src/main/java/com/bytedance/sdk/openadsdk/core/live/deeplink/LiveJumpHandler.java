/*
 * Turns a click on a live-streaming ad into a request to a live host, sent through the callback
 * function inherited from the base handler, which takes a SparseArray request and returns a typed
 * result. checkShowState validates the context, ad, settings and a duration parameter, then hands
 * off to showAd. showAd either jumps at once or, when an availability listener can be registered,
 * defers the jump until the first of three triggers fires: the listener result, a delayed
 * main-thread runnable, or a StateMonitor event. An AtomicBoolean makes sure handleJump runs only
 * once for those triggers. handleJump sends the Bundle from buildBundle as a type-0 request and
 * reports the outcome. Across calls it shares cachedAd, sdkVersion, requestKey and currentUrl, and
 * it keeps a per-ad Integer in AdServiceLocator so a live-times count is sent only once.
 */
package com.bytedance.sdk.openadsdk.core.live.deeplink;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.cipher.text.decode.StringDecoder;
import com.bytedance.android.metrics.EnterFromMerge;
import com.bytedance.android.metrics.EnterMethod;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdServiceLocator;
import com.bytedance.sdk.openadsdk.core.click.handler.AdRequestHandler;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.live.LiveAdValidator;
import com.bytedance.sdk.openadsdk.core.live.LiveUrlUtils;
import com.bytedance.sdk.openadsdk.core.live.callback.LiveCallback;
import com.bytedance.sdk.openadsdk.core.live.m.DeepLinkOpener;
import com.bytedance.sdk.openadsdk.core.live.selection.SelectedItemsHolder;
import com.bytedance.sdk.openadsdk.core.model.AdConfig4;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdSettings3;
import com.bytedance.sdk.openadsdk.core.model.FrequencyConfig;
import com.bytedance.sdk.openadsdk.core.monitor.StateMonitor;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import obf.strings.runtime.codec.decode.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告联盟侧的直播能力处理器。
 */
public abstract class LiveJumpHandler extends BaseLiveAdHandler {
    /**
     * Written in two places: in requestAdAvailability just before the listener is registered, and
     * in handleJump after a jump returns code 0. It is volatile so a write on one thread is seen
     * by reads on others, and the soft reference lets the ad be collected under memory pressure.
     */
    public volatile SoftReference<AdInfo4> cachedAd;
    /**
     * Holds whatever string onUrlChanged receives, and getSdkVersion returns it.
     * requestAdAvailability strips it with a pattern and parses the rest as an int. While it is
     * null, requestAdAvailability always returns false, so showAd jumps at once.
     */
    public String sdkVersion;
    /**
     * Set to the ad's unique key on every handleJump call that finds a callback, whether or not
     * the jump succeeds.
     */
    public String requestKey;

    /**
     * Returns the live-times count from the ad's live extra JSON, but only while AdServiceLocator
     * has no positive Integer stored under the ad's unique key. This method never stores that
     * marker; buildBundle stores 1 after it uses a positive count, so later bundles for the same
     * ad get 0. Empty extra text returns 0, and a parse failure is logged and returns 0.
     */
    private int parseLiveTimes(AdInfo4 adInfo) {
        String extraText = adInfo.getLiveExtra();
        Integer openTimes = AdServiceLocator.get(adInfo.getUniqueKey(), Integer.class);
        if (openTimes != null && openTimes > 0) {
            // 已记录过，不再重复处理
            return 0;
        }

        if (TextUtils.isEmpty(extraText)) {
            return 0;
        }

        try {
            JSONObject extra = new JSONObject(extraText);
            // optInt yields 0 when the key is absent or its value is not numeric, so a missing
            // count behaves the same as "already sent".
            int liveTimes = extra.optInt(TextDecoder.decode(new byte[]{}, 60));
            return liveTimes;
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, 25), e);
        }

        return 0;
    }

    /**
     * 构建 deeplink 需要的 bundle。
     */
    private Bundle buildBundle(Context context, AdInfo4 adInfo, Map<String, Object> extraMap) {
        // The outer bundle carries the ad id, the item list, the link-derived maps and the merged
        // extra JSON. The nested resultExt bundle carries the resolved code, entry names and the
        // button-link info. If adInfo is null, only the monitor-info check below runs on it.
        Bundle result = new Bundle();
        if (adInfo != null) {
            try {
                // A non-numeric ad id is logged and the id key is left out; building continues.
                long adIdLong = Long.parseLong(adInfo.getAdId());
                result.putLong(StringDecoder.decode(new byte[]{}, 157), adIdLong);
            } catch (Exception e) {
                Logger2.logException(e);
            }
            Bundle resultExt = new Bundle();
            AdConfigItem adConfigItem = adInfo.getLinkItem();
            // The starting code comes from extraMap. A frequency config with count 0 overrides it:
            // id 1 gives 101 and id 3 gives 104, while any other id keeps the extraMap value. For
            // example, count 0 with id 3 gives 104, which later yields onPageLink 3 when a live
            // config exists.
            int finalCode = LiveAdValidator.LiveRules.readValue(extraMap);
            FrequencyConfig frequencyConfig = adInfo.getFrequencyConfig();
            if (frequencyConfig != null && frequencyConfig.getCount() == 0) {
                int code = frequencyConfig.getId();
                if (code == 1) {
                    finalCode = 101;
                } else if (code == 3) {
                    finalCode = 104;
                }
            }

            // Fallback code, used whenever a special code cannot be applied.
            int triggerType = adInfo.getSourceType();

            // Read before any marker is written, so the first bundle for an ad sees the real
            // count.
            int currentTimes = parseLiveTimes(adInfo);
            AdConfig4 adConfig = adInfo.getLiveConfig();
            // Stays -1 unless a 101/102/104 code meets a non-null live config; -1 later skips the
            // rewrite of the extra JSON.
            int onPageLink = -1;
            if (AdRequestHandler.isSpecialError(finalCode)) {
                JSONObject btnLinkInfo = null;
                try {
                    // Codes 101, 102 and 104 map to onPageLink 1, 2 and 3 and fill the button-link
                    // JSON. Without a live config, the code falls back to triggerType and the JSON
                    // stays empty.
                    if (finalCode == 101 || finalCode == 102 || finalCode == 104) {
                        btnLinkInfo = new JSONObject();

                        if (adConfig != null) {
                            if (finalCode == 101) {
                                onPageLink = 1;
                            } else if (finalCode == 104) {
                                onPageLink = 3;
                            } else {
                                onPageLink = 2;
                            }
                            try {
                                btnLinkInfo.put(TextDecoder.decode(new byte[]{}, 138), onPageLink);

                                btnLinkInfo.put(StringDecoder.decode(new byte[]{50, 91, 47, 71, 16, 79, 40, -9, -72, -117, -40, 52, 8, 42, 23, -13, 6, -3, 60, 60, -121, -30, 79, -28, -91, 82, 95, 90, -69, 122, -45, -103, -19}, 15), LiveAdValidator.LiveRules.isUnrestricted(String.valueOf(adInfo.getExtraJson())));

                                btnLinkInfo.put(TextDecoder.decode(new byte[]{99, 104, 116, 118, 66, 49, 65, 80, 97, 76, 102, 52, 121, 53, 104, 48, 83, 71, 112, 88, 115, 69, 75, 49, 101, 110, 68, 77, 115, 121, 54, 68, 47, 66, 69, 110, 10}, 47), adConfig.getName());
                            } catch (Exception e) {
                                // If a put fails, the code is reset to triggerType before
                                // rethrowing. The outer catch only logs, so the bundle is still
                                // finished with the fallback code, while onPageLink keeps the
                                // value already chosen.
                                finalCode = triggerType;
                                throw e;
                            }
                        } else {
                            finalCode = triggerType;
                        }
                    } else if (finalCode == 103) {
                        // Code 103 adds a flag of 1 and keeps 103 as the final code.
                        resultExt.putInt(StringDecoder.decode(new byte[]{}, 199), 1);
                    } else {
                        // Any other special code also falls back to triggerType.
                        finalCode = triggerType;
                    }

                    // The marker is stored before the count is written, so even if the put throws,
                    // this ad will not send its count again.
                    if (currentTimes > 0) {
                        if (btnLinkInfo == null) {
                            btnLinkInfo = new JSONObject();
                        }
                        // 标记已处理
                        AdServiceLocator.put(adInfo.getUniqueKey(), new Integer(1), Integer.class);
                        byte[] bArr = new byte[]{89, 82, 82, 105, 66, 49, 65, 99, 97, 55, 102, 50, 54, 76, 53, 52, 86, 51, 74, 56, 106, 119, 61, 61, 10};
                        btnLinkInfo.put(TextDecoder.decode(bArr, 120), currentTimes);
                    }

                    // Serialized only when one of the branches above created the object.
                    if (btnLinkInfo != null) {
                        String infoText = btnLinkInfo.toString();
                        if (!TextUtils.isEmpty(infoText)) {
                            byte[] bArr2 = new byte[]{106, 117, 101, 84, 43, 54, 122, 122, 108, 69, 115, 68, 77, 71, 101, 71, 117, 111, 75, 66, 83, 97, 66, 87, 107, 112, 103, 61, 10};
                            resultExt.putString(TextDecoder.decode(bArr2, 209), infoText);
                        }
                    }

                } catch (Exception e) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, 209), e);
                }
            } else {
                // Outside special codes, live times are attached only when the open mode is not 2.
                // Otherwise, with interaction state 0, source type 7 adds one flag, and type 8
                // adds another flag plus the link URL, or "" when there is no link item. In every
                // case the code ends as triggerType.
                if (currentTimes > 0 && getOpenMode() != 2) {
                    JSONObject btnLinkInfo = new JSONObject();
                    try {
                        // 标记已处理
                        AdServiceLocator.put(adInfo.getUniqueKey(), new Integer(1), Integer.class);
                        btnLinkInfo.put(TextDecoder.decode(new byte[]{56, 89, 84, 121, 108, 56, 67, 77, 43, 121, 100, 109, 101, 67, 55, 111, 120, 43, 76, 115, 72, 119, 61, 61, 10}, 50), currentTimes);
                        resultExt.putString(StringDecoder.decode(new byte[]{66, 43, 95, 55, 96, 63, 88, -121, -49, -4, -85, 74, 118, 78, 77, -123, 108, -102, 94, 84}, 71), btnLinkInfo.toString());
                    } catch (JSONException jsonException) {
                        Logger2.error(StringDecoder.decode(new byte[]{}, 60), jsonException);
                    }
                } else if (getInteractionState(adInfo) == 0) {
                    if (adInfo.getSourceType() == 7) {
                        resultExt.putInt(TextDecoder.decode(new byte[]{}, 157), 1);
                    } else if (adInfo.getSourceType() == 8) {
                        resultExt.putInt(StringDecoder.decode(new byte[]{}, 15), 1);
                        resultExt.putString(TextDecoder.decode(new byte[]{}, 9), adConfigItem != null ? adConfigItem.getUrl() : "");
                    }
                }
                finalCode = triggerType;
            }

            // May be taken from the link URL's query below; when that yields nothing, it is
            // derived from the interaction type.
            String fromString = null;
            if (adConfig != null) {
                if (!TextUtils.isEmpty(adConfig.getUrl())) {
                    resultExt.putString(StringDecoder.decode(new byte[]{}, 31), adConfig.getUrl());
                }
                // markSelectedItems edits this array in place before it is serialized, and the
                // unique key is stored next to it.
                JSONArray jsonArrayItems = adConfig.getItems();
                if (jsonArrayItems != null) {
                    markSelectedItems(jsonArrayItems, adInfo);
                    result.putString(TextDecoder.decode(new byte[]{}, 210), jsonArrayItems.toString());
                    result.putString(StringDecoder.decode(new byte[]{}, 183), adInfo.getUniqueKey());
                }
            }

            // The link URL carries a query parameter whose value must be JSON. Any exception here
            // is logged, and the puts made before the failure stay in the bundles.
            if (adConfigItem != null && !TextUtils.isEmpty(adConfigItem.getUrl())) {
                try {
                    Uri parse = Uri.parse(adConfigItem.getUrl());
                    String queryValue = parse.getQueryParameter(TextDecoder.decode(new byte[]{}, 10));
                    JSONObject requestParam = new JSONObject(queryValue);
                    String extJsonText = requestParam.optString(StringDecoder.decode(new byte[]{}, 206));
                    HashMap<String, String> mapExt = new HashMap<>();
                    JSONObject ext = new JSONObject();
                    // The nested ext text is enriched only when present. It gains values from the
                    // request JSON, URL parameters, the app id and a constant, and its serialized
                    // form goes into both mapExt and ext.
                    if (!TextUtils.isEmpty(extJsonText)) {
                        JSONObject extJson = new JSONObject(extJsonText);
                        extJson.put(StringDecoder.decode(new byte[]{}, 205), requestParam.optString(StringDecoder.decode(new byte[]{}, 113)));

                        extJson.put(StringDecoder.decode(new byte[]{}, 107), LiveUrlUtils.getQueryParam(parse, StringDecoder.decode(new byte[]{}, 110)));
                        extJson.put(TextDecoder.decode(new byte[]{}, 148), LiveUrlUtils.getQueryParam(parse, StringDecoder.decode(new byte[]{}, 212)));
                        extJson.put(TextDecoder.decode(new byte[]{}, 115), LiveUrlUtils.getQueryParam(parse, StringDecoder.decode(new byte[]{}, 244)));
                        extJson.put(StringDecoder.decode(new byte[]{}, 252), AdSdkManager.getInstance().getAppId());
                        extJson.put(TextDecoder.decode(new byte[]{}, 119), TextDecoder.decode(new byte[]{}, 192));
                        mapExt.put(TextDecoder.decode(new byte[]{}, 194), extJson.toString());
                        ext.put(TextDecoder.decode(new byte[]{}, 210), extJson.toString());
                    }
                    String infoValue = requestParam.optString(TextDecoder.decode(new byte[]{}, 38));
                    ext.put(TextDecoder.decode(new byte[]{}, 138), infoValue);
                    result.putString(TextDecoder.decode(new byte[]{}, 86), ext.toString());
                    mapExt.put(StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 101));
                    mapExt.put(TextDecoder.decode(new byte[]{}, 205), infoValue);
                    // The HashMap is stored as a Serializable, so the receiver gets a
                    // String-to-String map.
                    result.putSerializable(StringDecoder.decode(new byte[]{}, 56), mapExt);

                    String routeValue = LiveUrlUtils.getQueryParam(parse, StringDecoder.decode(new byte[]{}, 54));
                    if (!TextUtils.isEmpty(routeValue)) {
                        result.putString(TextDecoder.decode(new byte[]{}, 206), routeValue);
                    }

                    // A second query key is tried when the first yields an empty value.
                    String paramValue = LiveUrlUtils.getQueryParam(parse, TextDecoder.decode(new byte[]{}, 102));
                    if (TextUtils.isEmpty(paramValue)) {
                        paramValue = LiveUrlUtils.getQueryParam(parse, TextDecoder.decode(new byte[]{}, 144));
                    }
                    resultExt.putString(StringDecoder.decode(new byte[]{}, 14), paramValue);
                    resultExt.putString(StringDecoder.decode(new byte[]{}, 139), LiveUrlUtils.getQueryParam(parse, StringDecoder.decode(new byte[]{}, 16)));

                    fromString = LiveUrlUtils.getQueryParam(parse, StringDecoder.decode(new byte[]{}, 96));
                } catch (Exception lException) {
                    Logger2.logException(lException);
                }
            }
            // Also reached when the link parsing failed, so an entry source is always written.
            if (TextUtils.isEmpty(fromString)) {
                fromString = enterFromName(SystemUtils.getInteractionType(adInfo));
            }
            resultExt.putString(StringDecoder.decode(new byte[]{}, 61), fromString);
            resultExt.putString(StringDecoder.decode(new byte[]{}, 119), enterMethodName(SystemUtils.getInteractionType(adInfo)));
            // Written after every branch, so it reflects any fallback to triggerType.
            resultExt.putInt(StringDecoder.decode(new byte[]{}, 51), finalCode);

            result.putBundle(StringDecoder.decode(new byte[]{}, 20), resultExt);

            String extraJson = adInfo.getExtraJson() != null ? adInfo.getExtraJson().toString() : null;
            // Runs only when onPageLink was chosen. It adds an event object holding onPageLink to
            // a nested object and re-keys that object. Any failure is ignored and the unmodified
            // extra JSON is used.
            if (onPageLink != -1) {
                try {
                    if (!TextUtils.isEmpty(extraJson)) {
                        JSONObject jsonObject = new JSONObject(extraJson);
                        JSONObject adsInfo = jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 177));
                        JSONObject eventLive = new JSONObject();
                        eventLive.put(StringDecoder.decode(new byte[]{}, 146), onPageLink);
                        adsInfo.put(StringDecoder.decode(new byte[]{}, 173), eventLive);
                        jsonObject.remove(TextDecoder.decode(new byte[]{}, 156));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 34), adsInfo);
                        extraJson = jsonObject.toString();
                    }
                } catch (Exception ignored) {
                }

            }
            // mergeExtras receives the possibly rewritten extra JSON together with the caller's
            // extraMap.
            result.putString(StringDecoder.decode(new byte[]{}, 218), mergeExtras(adInfo, extraJson, extraMap));
        }

        if (adInfo.getMonitorInfo() == null) {
            return result;
        }

        // A duration is added only when extraMap holds a positive Long; other types and values of
        // zero or less add nothing.
        Object durationValue = extraMap.get(StringDecoder.decode(new byte[]{}, 26));

        if (durationValue instanceof Long) {
            long duration = (Long) durationValue;
            if (duration > 0L) {
                result.putLong(TextDecoder.decode(new byte[]{}, 59), duration);
                result.putInt(TextDecoder.decode(new byte[]{}, 222), 1);

                if (extraMap != null && extraMap.containsKey(StringDecoder.decode(new byte[]{}, 241))) {
                    // The nested flag is set only when its value is exactly 1.
                    int flagValue = (int) extraMap.get(StringDecoder.decode(new byte[]{}, 232));

                    if (flagValue == 1) {
                        result.putInt(TextDecoder.decode(new byte[]{}, 193), 1);
                        Logger2.debug(StringDecoder.decode(new byte[]{}, 53), TextDecoder.decode(new byte[]{}, 223));
                    }
                }
            }
        }

        return result;
    }

    /**
     * Interaction type 5 maps to the card method; types 1 to 4 and 6 to 9 map to the cell method;
     * any other value maps to the no-value method.
     */
    public static String enterMethodName(int interactionType) {
        switch (interactionType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
                return EnterMethod.LIVE_CELL.lowerName();
            case 5:
                return EnterMethod.LIVE_CARD.lowerName();
            default:
                return EnterMethod.NO_VALUE.lowerName();
        }
    }

    /**
     * Types 7, 8, 5 and 9 map to enum names; types 1, 2, 3, 4 and 6 map to fixed strings, with 3,
     * 4 and 6 sharing one; anything else maps to the no-value name.
     */
    public static String enterFromName(int typeRaw) {
        if (typeRaw == 7) {
            return EnterFromMerge.AD_UNION_EXCITATION.lowerName();
        }
        if (typeRaw == 8) {
            return EnterFromMerge.AD_UNION_INSERT.lowerName();
        }
        if (typeRaw == 5) {
            return EnterFromMerge.AD_UNION_FEED.lowerName();
        }
        if (typeRaw == 9) {
            return EnterFromMerge.AD_UNION_DRAW.lowerName();
        }
        if (typeRaw == 1) {
            return StringDecoder.decode(new byte[]{}, 12);
        }
        if (typeRaw == 3 || typeRaw == 4) {
            return TextDecoder.decode(new byte[]{}, 73);
        }
        if (typeRaw == 2) {
            return StringDecoder.decode(new byte[]{}, 25);
        }
        if (typeRaw == 6) {
            return TextDecoder.decode(new byte[]{}, 73);
        }
        return EnterFromMerge.NO_VALUE.lowerName();
    }

    /**
     * Marks each item whose key prefix, separator and id form a key held by the ad's
     * SelectedItemsHolder, setting a field to 1. It does nothing when no holder exists or the
     * holder has no keys, and an item that is not a JSON object is skipped.
     */
    private void markSelectedItems(JSONArray jsonArrayItems, AdInfo4 adInfo) {
        if (adInfo == null || jsonArrayItems == null) {
            return;
        }
        SelectedItemsHolder holder = AdServiceLocator.get(adInfo.getUniqueKey(), SelectedItemsHolder.class);
        if (holder == null || holder.selectedKeys.isEmpty()) {
            return;
        }
        String keyPrefix = adInfo.getItemKeyPrefix();
        for (int i = 0; i < jsonArrayItems.length(); i++) {
            try {
                JSONObject item = jsonArrayItems.getJSONObject(i);
                String itemId = item.optString(StringDecoder.decode(new byte[]{}, 152));
                if (holder.selectedKeys.contains(keyPrefix + TextDecoder.decode(new byte[]{}, 32) + itemId)) {
                    item.put(TextDecoder.decode(new byte[]{}, 119), 1);
                }
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onUrlChanged(String url) {
        // The received string becomes sdkVersion, which later gates requestAdAvailability.
        this.sdkVersion = url;
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public void setCallback(Function<SparseArray<Object>, Object> callback) {
        // Only delegates to the base class, which keeps the function used as callback.
        super.setCallback(callback);
    }

    @Override
    public int showAd(final Context context, final AdInfo4 adInfo, final Map<String, Object> params) {
        onAdClick(adInfo);
        if (!canHandle(adInfo)) {
            return 6;
        }
        Logger2.debug(TextDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 208) + adInfo.getUniqueKey());

        // With null params the URL is ""; with params that lack the key it is null.
        final String url = params != null ? (String) params.get(StringDecoder.decode(new byte[]{}, 182)) : "";
        final int triggerType = adInfo.getSourceType();
        if (!isLiveSdkReady()) {
            // The failure is reported with enter source 1, and with event 1 for source type 7 or 2
            // otherwise.
            reportEvent(adInfo, url, triggerType, 1, triggerType == 7 ? 1 : 2);
            return 1;
        }
        adInfo.buildKey();
        if (callback == null) {
            return 4;
        }
        // The listener result reads currentUrl when it fires, so a later call can change the URL
        // it uses. The timer and the state monitor use the URL captured here.
        currentUrl = url;
        // Shared by the listener, the timer and the state monitor; compareAndSet lets only the
        // first of them call handleJump.
        final AtomicBoolean invoked = new AtomicBoolean(false);
        final long startTime = System.currentTimeMillis();
        final ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onResult(boolean liveOffline) {
                // The state is reported on every listener result. Results after the first are
                // reported as ignored, with the milliseconds elapsed since the request.
                boolean ignore = false;
                if (invoked.compareAndSet(false, true)) {
                    handleJump(context, adInfo, triggerType, currentUrl, params);
                } else {
                    ignore = true;
                }
                long delay = System.currentTimeMillis() - startTime;
                EventReporter.getInstance().reportAdState(
                        adInfo, delay, liveOffline, ignore);
            }
        };

        boolean waitForResult = false;
        // Open mode 2 skips the availability check entirely, so the jump happens synchronously.
        if (getOpenMode() != 2) {
            waitForResult = requestAdAvailability(adInfo, resultCallback, true);
        }

        if (waitForResult) {
            FrequencyConfig frequencyConfig = adInfo.getFrequencyConfig();
            if (frequencyConfig != null) {
                long readyTime = frequencyConfig.getIntervalMillis();
                // Example: an interval of 1500 ms posts a jump to the main thread after 1.5 s in
                // case the listener has not answered. With an interval of zero or less, only the
                // listener or the state monitor can trigger the jump.
                if (readyTime > 0) {
                    // 延迟时间有效，发送延迟回调。
                    Runnable readyCallback = new Runnable() {
                        @Override
                        public void run() {
                            if (invoked.compareAndSet(false, true)) {
                                handleJump(context, adInfo, triggerType, url, params);
                            }
                        }
                    };
                    ThreadManager.getMainHandler().postDelayed(readyCallback, readyTime);
                }

                // With limit 1 and a lifecycle tracker available, either the no-argument or the
                // string state event can trigger the jump; the boolean event is ignored.
                if (frequencyConfig.getLimit() == 1 && AdSdkManager.getInstance().getLifecycleTracker() != null) {
                    StateMonitor stateMonitor = new StateMonitor();
                    stateMonitor.register(new StateMonitor.Listener() {
                        @Override
                        public void onEvent() {
                            if (invoked.compareAndSet(false, true)) {
                                handleJump(context, adInfo, triggerType, url, params);
                            }
                        }

                        @Override
                        public void onEvent(String eventName) {
                            if (invoked.compareAndSet(false, true)) {
                                handleJump(context, adInfo, triggerType, url, params);
                            }
                        }

                        @Override
                        public void onEvent(boolean eventName) {
                            // 不处理
                        }
                    });
                }
            }
            // 0 here means "pending"; the real jump code never reaches the caller.
            return 0;
        } else {
            return handleJump(context, adInfo, triggerType, url, params);
        }
    }


    @Override
    public int checkShowState(Context context, AdInfo4 adInfo, Map<String, Object> params) {
        // The duration is read before the null checks. Values that are not a Long leave it at 0,
        // so only a negative Long returns 8.
        long durationValue = 0L;

        if (params != null) {
            try {
                Object durationObject = params.get(TextDecoder.decode(new byte[]{}, 27));
                if (durationObject instanceof Long) {
                    durationValue = (Long) durationObject;
                }
            } catch (Exception pException) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 240), pException.toString());
                durationValue = 0L;
            }
        }
        if (context == null || adInfo == null) {
            return 5;
        }
        if (!(context instanceof Activity)) {
            return 7;
        }

        // An unconfigured ad returns 5, the same code as a null context or ad; a context that is
        // not an Activity returns 7.
        if (!AdSettings3.isConfigured(adInfo)) {
            return 5;
        }
        if (durationValue < 0) {
            return 8;
        }
        // Display mode 1 returns 9 and blocks the show.
        int checkShowResult = AdSettings3.getDisplayMode(adInfo);
        if (checkShowResult == 1) {
            return 9;
        }
        return showAd(context, adInfo, params);
    }

    /**
     * Returns true only when an availability listener was registered. That requires a non-null
     * sdkVersion and a frequency config with a non-zero count. In strict mode the config id must
     * be 3; otherwise any positive id is accepted.
     */
    public boolean requestAdAvailability(AdInfo4 adInfo, ResultCallback resultCallback, boolean strict) {
        // sdkVersion 无效，直接返回。
        if (sdkVersion == null) {
            return false;
        }

        FrequencyConfig frequencyConfig = adInfo.getFrequencyConfig();
        if (frequencyConfig == null) {
            return false;
        }

        if (frequencyConfig.getCount() == 0) {
            return false;
        }

        // 版本号过低时直接返回。
        try {
            // A version that reduces to 211412 returns false, while 211413 or above passes. A
            // value that cannot be parsed skips this check instead of rejecting it.
            int sdkVersionNum = Integer.parseInt(sdkVersion.replaceAll(StringDecoder.decode(new byte[]{}, 37), ""));
            if (sdkVersionNum < 211413) {
                return false;
            }
        } catch (Exception ignore) {
            // 异常时跳过
        }
        int limit = frequencyConfig.getId();

        boolean validate = false;
        if (strict) {
            if (limit == 3) {
                validate = true;
            }
        } else {
            if (limit > 0) {
                validate = true;
            }
        }
        if (!validate) {
            return false;
        }
        // 缓存广告。
        cachedAd = new SoftReference<>(adInfo);
        // The live host is asked to also listen for data changes only when the config id is 3.
        int resultCode = registerListener(new LiveCallback() {
            @Override
            public void onResult(Object result) {
                // Offline is true only for a Map result whose value is the string "1". Non-numeric
                // values are ignored, and non-Map results count as online. Each listener result is
                // forwarded, and showAd's guard lets only the first one jump.
                boolean offline = false;
                if (result instanceof Map) {
                    Map<String, Object> resultMap = (Map<String, Object>) result;
                    if (resultMap.containsKey(StringDecoder.decode(new byte[]{}, 7))) {
                        Object valueObj = resultMap.get(StringDecoder.decode(new byte[]{}, 113));
                        if (valueObj instanceof String) {
                            try {
                                int offlineValue = Integer.parseInt((String) valueObj);
                                if (offlineValue == 1) {
                                    offline = true;
                                } else {
                                    offline = false;
                                }
                                Logger2.debug(StringDecoder.decode(new byte[]{}, 129), TextDecoder.decode(new byte[]{}, 30).concat(String.valueOf(offlineValue)));
                            } catch (NumberFormatException ignore) {
                                // 不做处理
                            }

                        }
                    }
                }

                resultCallback.onResult(offline);
            }
        }, limit == 3);

        // The registerListener shown here returns 1 whenever a callback exists and the SDK is
        // ready, so the result depends only on those two conditions.
        if (resultCode == 1) {
            return true;
        }
        return false;
    }

    /**
     * Sends a type-0 request carrying the context and the built bundle. A null result counts as
     * code 0, meaning success. Event 3 marks a non-zero host code, and event 1 with code 4 marks a
     * missing callback. reportEvent always runs last.
     */
    private int handleJump(Context context, AdInfo4 adInfo, int triggerType, String url, Map<String, Object> params) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 133) + adInfo.buildKey());
        int code;
        int event;
        int enterSource;
        if (callback != null) {
            ParamMap paramMap = new ParamMap<>()
                    .with(TextDecoder.decode(new byte[]{}, 58), context)
                    .with(TextDecoder.decode(new byte[]{}, 236), buildBundle(context, adInfo, params));
            event = 0;
            SparseArray<Object> request = AdRequestFactory.create()
                    .type(0)
                    .resultType(Integer.class)
                    .put(0, paramMap)
                    .build();
            Object result = callback.apply(request);
            // The request declares an Integer result type, so a non-null result is cast directly.
            code = result != null ? (Integer) result : 0;

            currentUrl = url;
            requestKey = adInfo.getUniqueKey();
            enterSource = 7;
            if (code == 0) {
                cachedAd = new SoftReference<>(adInfo);
                int reportValue = LiveAdValidator.LiveRules.readValue(params);

                // For codes 101 and 102, the rule value goes into the bits above the lowest eight
                // of the code. Example: code 0 with value 101 gives 0 | (101 << 8) = 25856; the
                // shift binds tighter than |.
                if (reportValue != 101 && reportValue != 102) {
                    // For special ad types the report treats the trigger as type 7. In interaction
                    // state 0 a deep link is also opened and the rule value encoded, so 103 would
                    // give 26368. In any other state the enter source becomes 2.
                    if (isSpecialType(adInfo, reportValue)) {
                        event = getInteractionState(adInfo);
                        if (event == 0) {
                            try {
                                new DeepLinkOpener().setUrl(url).open(context, adInfo);
                                code = code | reportValue << 8;
                            } catch (Exception e) {
                                Logger2.logException(e);
                            }
                        } else {
                            enterSource = 2;
                        }
                        triggerType = 7;
                    } else {
                        enterSource = triggerType;
                    }
                } else {
                    code = code | reportValue << 8;
                    enterSource = triggerType;
                }
            } else {
                event = 3;
                enterSource = triggerType;
            }
        } else {
            code = 4;
            event = 1;
            enterSource = triggerType;
        }
        reportEvent(adInfo, url, triggerType, enterSource, event);
        return code;
    }

    @Override
    public boolean isAdReady(AdInfo4 adInfo) {
        // Readiness is the same check that showAd uses to reject ads with 6.
        return canHandle(adInfo);
    }

    @Override
    public int openLiveRoom(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return 10;
        }
        if (callback == null) {
            return 12;
        }
        if (!isLiveSdkReady()) {
            return 11;
        }
        boolean started;
        Object data = AdSdkManager.getInstance().getContext();
        if (data == null) {
            return 13;
        }
        ParamMap paramMap = new ParamMap<>()
                .with(StringDecoder.decode(new byte[]{}, 111), data)
                .with(TextDecoder.decode(new byte[]{}, 27), roomId);
        try {
            SparseArray<Object> request = AdRequestFactory.create()
                    .type(8)
                    .resultType(Boolean.class)
                    .put(0, paramMap)
                    .build();
            Object response = callback.apply(request);
            started = response != null ? (Boolean) response : false;
        } catch (Exception e) {
            return 14;
        }
        if (started) {
            return 1;
        }
        return 10;
    }

    @Override
    public int registerListener(LiveCallback callback, boolean listenDataChange) {
        if (this.callback == null) {
            return 12;
        }
        if (!isLiveSdkReady()) {
            return 11;
        }
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put(TextDecoder.decode(new byte[]{}, 198), TextDecoder.decode(new byte[]{}, 105));
        Object[] param = new Object[]{
                AdSdkManager.getInstance().getContext(),
                callback,
                listenDataChange
        };
        extraMap.put(StringDecoder.decode(new byte[]{}, 110), param);
        SparseArray<Object> request = AdRequestFactory.create()
                .type(7)
                .resultType(Void.class)
                .put(0, extraMap)
                .build();
        Object resultObj = this.callback.apply(request);
        Logger2.debug(TextDecoder.decode(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 209) + resultObj + StringDecoder.decode(new byte[]{}, 96) + listenDataChange);
        return 1;
    }


    @Override
    public void onResult(String route, AdInfo4 adInfo, long bdTrackId) {
        // Forwards the route, ad and track id to the live metrics reporter without any checks.
        LiveMetricsReporter.reportClick(route, adInfo, bdTrackId);
    }

    @Override
    public void notifyStateChanged(String state, boolean forceUpdate) {
        if (callback == null) {
            return;
        }
        if (!isLiveSdkReady()) {
            return;
        }
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put(StringDecoder.decode(new byte[]{}, 37), state);
        extraMap.put(StringDecoder.decode(new byte[]{}, 137), new Object[]{forceUpdate});
        SparseArray<Object> request = AdRequestFactory.create()
                .type(7)
                .resultType(Void.class)
                .put(0, extraMap)
                .build();
        callback.apply(request);
    }

    @Override
    public int unsupportedFlow(AdInfo4 adInfo, LiveRequest request, String nextUrl) {
        return -1;
    }

    @Override
    public boolean useNativeOpen() {
        return false;
    }

    @Deprecated
    @Override
    public int getLegacyCode(AdInfo4 adInfo) {
        return 2;
    }

    /**
     * Receives, once per listener result, whether the live host reported the room offline; false
     * also covers results it could not read.
     */
    public interface ResultCallback {
        void onResult(boolean liveOffline);
    }


}
