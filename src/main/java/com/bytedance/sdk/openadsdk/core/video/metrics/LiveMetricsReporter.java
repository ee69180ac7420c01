/*
 * Builds and sends live-room click metrics for ads, fires an ad's tracking requests, and collects
 * a flat map of device and app parameters for those reports. reportClick does its work on the
 * VideoPlayer executor: it resolves a room id and request id from the ad, maps the ad slot type to
 * enter-from and enter-method values, and merges the metrics with buildDeviceParams before handing
 * the JSON to AdConfigManager.reportEvent. sendTrackingUrls is gated by canTrack and fires up to
 * two requests. The private helpers feed buildDeviceParams and keep no shared state.
 */
package com.bytedance.sdk.openadsdk.core.video.metrics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.android.metrics.ActionType;
import com.bytedance.android.metrics.EnterFromMerge;
import com.bytedance.android.metrics.EnterMethod;
import com.bytedance.android.metrics.LiveMetrics;
import com.bytedance.android.metrics.LiveMetricsBuilder;
import com.bytedance.sdk.component.loader.LoadCallback;
import com.bytedance.sdk.component.loader.LoadResult;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.ContextUtils;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.model.LandingPageParams;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.PlaybackConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdentity;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo3;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.AdUtils;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfo;
import com.bytedance.sdk.openadsdk.playback.VideoPlayer;
import com.bytedance.sdk.openadsdk.network.ImageLoaderHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.text.crypto.StringDecoder;

import com.stringcrypt.runtime.core.StringCipher;

import org.json.JSONObject;

/**
 * 直播点击打点
 */
public class LiveMetricsReporter {
    /**
     * Maps slot type 7, 8, 5 and 9 to their own enter-from values; any other type, including 0 or
     * negative values, gives NO_VALUE.
     */
    public static EnterFromMerge getEnterFromMerge(int streamType) {
        if (streamType == 7) {
            return EnterFromMerge.AD_UNION_EXCITATION;
        } else if (streamType == 8) {
            return EnterFromMerge.AD_UNION_INSERT;
        } else if (streamType == 5) {
            return EnterFromMerge.AD_UNION_FEED;
        } else if (streamType == 9) {
            return EnterFromMerge.AD_UNION_DRAW;
        } else {
            return EnterFromMerge.NO_VALUE;
        }
    }

    /**
     * Type 5 maps to LIVE_CARD, while 7, 8 and 9 all share LIVE_CELL, so this is coarser than
     * getEnterFromMerge; any other type gives NO_VALUE.
     */
    public static EnterMethod getEnterMethod(int streamType) {
        if (streamType == 5) {
            return EnterMethod.LIVE_CARD;
        } else if (streamType == 7 || streamType == 8 || streamType == 9) {
            return EnterMethod.LIVE_CELL;
        } else {
            return EnterMethod.NO_VALUE;
        }
    }

    /**
     * Both the global live switch and the per-ad playback config must be on; either one being off
     * stops tracking.
     */
    public static boolean canTrack(AdInfo4 adInfo) {
        return DeviceInfo2.isLiveEnabled() && PlaybackConfig.isEnabled(adInfo);
    }

    /**
     * Returns at once and queues the work on the VideoPlayer executor, so the report is sent later
     * and off the caller's thread; stayTime is passed on unchanged as the metrics duration.
     */
    public static void reportClick(String url, AdInfo4 adInfo, long stayTime) {
        VideoPlayer.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 32)) {
            @Override
            public void run() {
                // Every failure in the task is caught below and only logged, including a null
                // adInfo, so the caller never sees an exception.
                try {
                    LandingPageParams landingPageParams = adInfo.getFpInfo();

                    // The ad's own value wins, and the landing-page room id is only a fallback;
                    // with neither present nothing is reported.
                    String roomId = adInfo.getJmText();
                    if (TextUtils.isEmpty(roomId) && landingPageParams != null) {
                        roomId = landingPageParams.getRoomId();
                    }
                    if (TextUtils.isEmpty(roomId)) {
                        return;
                    }

                    // Request id takes the opposite priority to room id: the landing-page value
                    // first, then the ad's own field when that is null or empty.
                    String requestId = null;
                    if (landingPageParams != null) {
                        requestId = landingPageParams.getRequestId();
                    }
                    if (TextUtils.isEmpty(requestId)) {
                        requestId = adInfo.getPaText();
                    }

                    // Long.parseLong throws on a non-numeric room id such as "abc"; the catch
                    // below logs it and no report is sent. A missing landing page gives an empty
                    // anchor id.
                    LiveMetrics liveMetrics = new LiveMetricsBuilder()
                            .roomId(Long.parseLong(roomId))
                            .anchorId(landingPageParams != null ? landingPageParams.getAnchorId() : "")
                            .requestId(requestId)
                            .enterFromMerge(getEnterFromMerge(SystemUtils.getAdSlotType(adInfo)))
                            .enterMethod(getEnterMethod(SystemUtils.getAdSlotType(adInfo)))
                            .actionType(ActionType.CLICK)
                            .duration(stayTime)
                            .build();
                    // filterParam combines the metrics with the device map built from the
                    // application context, not the caller's context.
                    JSONObject param = LiveMetrics.filterParam(liveMetrics, buildDeviceParams(AppContext.getContext()));
                    // Uses the same key expression as the build-id entry in buildDeviceParams, so
                    // this entry is set after the merge.
                    param.put(StringCipher.decode(new byte[]{}, 95), adInfo.getFText());

                    AdConfigManager.reportEvent(url, param);
                } catch (Throwable e) {
                    // The exception is logged with two fixed strings; the run then ends without
                    // retry.
                    Logger2.log(StringCipher.decode(new byte[]{}, 207), StringCipher.decode(new byte[]{}, 2), e);
                }
            }
        });
    }

    /**
     * Does nothing for a null ad or when canTrack is false; tag and key are each checked on their
     * own, so one, both or neither request may be made.
     */
    public static void sendTrackingUrls(AdInfo4 adInfo) {
        if (adInfo == null) {
            return;
        }
        if (!canTrack(adInfo)) {
            return;
        }
        String tag = PlaybackConfig.getTag(adInfo);
        String key = PlaybackConfig.getKey(adInfo);
        if (!TextUtils.isEmpty(tag)) {
            // Both callbacks have empty bodies, so the request result is never read and a failure
            // changes nothing here.
            ImageLoaderHolder.request(tag).execute(new LoadCallback() {
                @Override
                @ATSMethod(1)
                public void onSuccess(LoadResult result) {
                }

                @Override
                @ATSMethod(2)
                public void onFailed(int code, String message, Throwable error) {
                }
            });
        }
        if (!TextUtils.isEmpty(key)) {
            ImageLoaderHolder.request(key).execute(new LoadCallback() {
                @Override
                @ATSMethod(1)
                public void onSuccess(LoadResult result) {
                }

                @Override
                @ATSMethod(2)
                public void onFailed(int code, String message, Throwable error) {
                }
            });
        }
    }

    /**
     * Picks one prefix from three exclusive branches, then appends Build.VERSION.INCREMENTAL. Any
     * Throwable is swallowed and the text built so far is returned, which may be empty.
     */
    private static String getRomVersion() {
        StringBuilder sb = new StringBuilder();
        try {
            if (DeviceInfo3.hasPrimaryClass()) {
                sb.append(StringDecoder.decode(new byte[]{}, 76));
            } else if (DeviceInfo3.isDevBuild()) {
                sb.append(StringCipher.decode(new byte[]{}, 182));
            } else {
                // In the last branch the system property can add two parts: a fixed prefix when
                // the vendor check matches, then the property itself and a fixed separator when it
                // is non-empty.
                String systemProp = DeviceInfo3.getSystemProp();
                if (DeviceInfo3.isVendorPrefixMatch(systemProp)) {
                    sb.append(StringCipher.decode(new byte[]{}, 2));
                }
                if (!TextUtils.isEmpty(systemProp)) {
                    sb.append(systemProp);
                    sb.append(StringDecoder.decode(new byte[]{}, 71));
                }
            }
            sb.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable e) {
        }
        return sb.toString();
    }

    /**
     * Returns a new HashMap on each call, so callers may change it freely; values come straight
     * from system and SDK helpers with no null checks here.
     */
    public static Map<String, String> buildDeviceParams(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, 75), AdUtils.getAppId());
        map.put(StringCipher.decode(new byte[]{}, 65), DeviceInfo2.sdkVersion);
        map.put(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 24));
        map.put(StringCipher.decode(new byte[]{}, 166), Build.VERSION.RELEASE);
        map.put(StringCipher.decode(new byte[]{}, 25), AdUtils.getAppVersionName());
        // Joins height and width around a fixed separator, height first, for example 2340,
        // separator, 1080.
        map.put(StringCipher.decode(new byte[]{}, 0), ScreenUtils2.getScreenHeight(context) + StringCipher.decode(new byte[]{}, 180) + ScreenUtils2.getScreenWidth(context));
        map.put(StringCipher.decode(new byte[]{}, 149), Locale.getDefault().getLanguage());
        // Whole hours from getTimeZoneOffsetHours, clamped to -12..12; the entry further down
        // gives the exact current offset in seconds.
        map.put(StringCipher.decode(new byte[]{}, 151), String.valueOf(getTimeZoneOffsetHours()));
        map.put(StringDecoder.decode(new byte[]{}, 180), String.valueOf(DeviceUtils.getNetworkType(context)));
        map.put(StringDecoder.decode(new byte[]{}, 116), AdUtils.getPackageName());
        map.put(StringCipher.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 36));
        map.put(StringCipher.decode(new byte[]{}, 235), AppInfo.getSdkChannel());
        map.put(StringDecoder.decode(new byte[]{}, 82), AppInfo.getOsInfo());
        map.put(StringCipher.decode(new byte[]{}, 134), SystemUtils.getPluginVersion());
        map.put(StringDecoder.decode(new byte[]{}, 7), Locale.getDefault().getCountry());
        map.put(StringCipher.decode(new byte[]{}, 162), Calendar.getInstance().getTimeZone().getID());
        // getOffset includes daylight saving at the current moment, and dividing by 1000 turns
        // milliseconds into seconds, for example 28800000 becomes 28800 for UTC+8.
        map.put(StringDecoder.decode(new byte[]{}, 152), String.valueOf(Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 1000));
        map.put(StringCipher.decode(new byte[]{}, 233), getRomVersion());
        map.put(StringDecoder.decode(new byte[]{}, 177), Build.MANUFACTURER);
        // An extra manufacturer entry is added only when this string list exists and has at least
        // one item.
        ArrayList<String> values = ContextUtils.getStringList(context, StringDecoder.decode(new byte[]{}, 53));
        if (values != null && !values.isEmpty()) {
            map.put(StringCipher.decode(new byte[]{}, 171), Build.MANUFACTURER);
        }
        // The same dpi value is read twice: once here for its bucket name and once below as a
        // plain number.
        map.put(StringDecoder.decode(new byte[]{}, 157), getDensityName(ScreenUtils2.getDensityDpi(context)));
        map.put(StringCipher.decode(new byte[]{}, 104), String.valueOf(Build.VERSION.SDK_INT));
        map.put(StringDecoder.decode(new byte[]{}, 31), String.valueOf(ScreenUtils2.getDensityDpi(context)));
        map.put(StringCipher.decode(new byte[]{}, 47), Build.BRAND);
        map.put(StringCipher.decode(new byte[]{}, 79), AdUtils.getAppName());
        map.put(StringCipher.decode(new byte[]{}, 95), SystemUtils.getBuildId());
        map.put(StringCipher.decode(new byte[]{}, 12), AdUtils.getVersionCode());
        map.put(StringDecoder.decode(new byte[]{}, 205), Build.CPU_ABI);
        map.put(StringDecoder.decode(new byte[]{}, 154), DeviceIdentity.getDeviceId(false));
        return map;
    }

    /**
     * getRawOffset ignores daylight saving. Integer division truncates toward zero, so UTC+5:30
     * (19800000 ms) gives 5 and UTC-9:30 gives -9; results are then clamped, so UTC+14 gives 12.
     */
    private static int getTimeZoneOffsetHours() {
        int rawOffset = TimeZone.getDefault().getRawOffset() / 3600000;
        if (rawOffset < -12) {
            rawOffset = -12;
        }
        return rawOffset > 12 ? 12 : rawOffset;
    }

    /**
     * Only the six exact dpi values 120, 160, 240, 320, 480 and 640 have their own names; a value
     * such as 420 or 560 falls to the default.
     */
    private static String getDensityName(int densityDpi) {
        switch (densityDpi) {
            case 120:
                return StringDecoder.decode(new byte[]{}, 241);
            case 160:
                return StringDecoder.decode(new byte[]{}, 179);
            case 240:
                return StringDecoder.decode(new byte[]{}, 12);
            case 320:
                return StringDecoder.decode(new byte[]{}, 170);
            case 480:
                return StringDecoder.decode(new byte[]{}, 158);
            case 640:
                return StringDecoder.decode(new byte[]{}, 120);
            default:
                return StringCipher.decode(new byte[]{}, 62);
        }
    }
}
