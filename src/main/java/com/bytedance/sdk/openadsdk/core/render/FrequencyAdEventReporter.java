/*
 * Reports ad events to the host's interaction listener after a delay, under a frequency cap kept
 * in persistent storage. sendDelayedAdEvent checks the config and looks up the global listener. It
 * then asks canShowAd whether another event fits the one-day window and posts the report on
 * ThreadManager's handler. canShowAd reads and rewrites a string of past event times through
 * getRecordedTimes and saveRecordedTimes.
 */
package com.bytedance.sdk.openadsdk.core.render;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.StringCodec;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.download.listener.InteractionListenerHolder;

import java.util.HashMap;
import java.util.Map;

import app.text.crypto.StringDecoder;

import com.text.codec.StringDecryptor;

import org.json.JSONObject;

public class FrequencyAdEventReporter implements AdEventSender {

    /**
     * Supplies the preload switch, the delay in seconds and the maximum event count for the
     * window.
     */
    private EventReportConfig config;

    public FrequencyAdEventReporter(EventReportConfig config) {
        this.config = config;
    }

    /**
     * Immediate events are not supported here; this always returns false.
     */
    @Override
    public boolean sendAdEvent(String traceId, String eventTag, String pkgName, String adId, int adType, String adCategory, String customData) {
        return false;
    }

    @Override
    public boolean sendDelayedAdEvent(String traceId, String eventTag, String pkgName, int adType, String adCategory,
                                      String customData, int eventFlag, String callbackToken, String uniqueId) {
        if (!config.isPreloadEnabled()) {
            return false;
        }
        long delay = config.getDelaySeconds();
        TTAdInteractionListener exposureListener = InteractionListenerHolder.getInteractionListener();
        if (exposureListener != null) {
            // 24 * 60 minutes is one day. With a positive max count, canShowAd also stores the
            // current time, so every attempt that reaches this check counts toward the cap.
            if (!canShowAd(24 * 60, config.getMaxCount())) {
                return false;
            }

            // The delay is in seconds, so 3 becomes a 3000 ms post; the report fields are gathered
            // only when the runnable runs.
            ThreadManager.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Map map = new HashMap();
                    map.put(StringDecryptor.decrypt(new byte[]{}, 36), traceId);
                    map.put(StringDecoder.decode(new byte[]{}, 220), eventTag);
                    map.put(StringDecoder.decode(new byte[]{}, 27), adType);
                    map.put(StringDecoder.decode(new byte[]{}, 99), pkgName);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 198), uniqueId);
                        jsonObject.put(StringDecryptor.decrypt(new byte[]{}, 194), adCategory);
                        // putOpt skips a null callbackToken instead of storing it.
                        jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 119), callbackToken);
                    } catch (Exception e) {
                    }
                    boolean isDownloaded = SystemUtils.isAppInstalled(AppContext.getContext(), pkgName);
                    String encodedData = StringCodec.encode(jsonObject.toString());
                    map.put(StringDecoder.decode(new byte[]{}, 132), encodedData);
                    // Event 102 is sent if the package is installed when the runnable runs, 101
                    // otherwise.
                    int event = isDownloaded ? 102 : 101;
                    exposureListener.onAdEvent(event, map);
                }
            }, delay * 1000);
            return true;
        }
        return false;
    }

    // Keeps the recent event times and allows at most maxCount events within the time window.
    public boolean canShowAd(long timeWindowMinutes, int maxCount) {
        // The window is converted to milliseconds, so 1440 minutes gives 86,400,000 ms. A zero or
        // negative window or count returns false without touching the stored times.
        try {
            boolean must = false;
            long maxDuration = -1;
            int maxExposureCount = -1;
            long duration = timeWindowMinutes * 60 * 1000;
            try {
                maxDuration = duration;
                maxExposureCount = maxCount;
            } catch (Exception e) {
                Logger2.logWithDetail(StringDecryptor.decrypt(new byte[]{}, 204), StringDecryptor.decrypt(new byte[]{}, 120), e.getMessage());
            }

            if (maxDuration < 0 || maxExposureCount < 0 || maxDuration == 0 || maxExposureCount == 0) {
                return false;
            }
            String record = getRecordedTimes();
            StringBuilder sb = new StringBuilder();
            long currentTime = System.currentTimeMillis();
            if (TextUtils.isEmpty(record)) {
                sb.append(currentTime);
                saveRecordedTimes(sb.toString());
                must = true;
            } else {
                String[] split = record.split(StringDecryptor.decrypt(new byte[]{}, 53));
                int length = split.length;
                // Below the cap, the last entry is parsed only as a format check: a bad value
                // throws, and the outer catch returns false without saving. Otherwise the current
                // time is appended and the event is allowed.
                if (length < maxExposureCount) {
                    Long.parseLong(split[length - 1]);
                    for (int i = 0; i < length; i++) {
                        sb.append(split[i]).append(StringDecryptor.decrypt(new byte[]{}, 142));
                    }
                    sb.append(currentTime);
                    must = true;
                    saveRecordedTimes(sb.toString());
                } else {
                    // At the cap, the entry maxCount places from the end is the oldest one that
                    // counts, and the event is allowed only if it is older than the window.
                    // Example: maxCount 3 with stored t1, t2, t3 gives i = 0, compares now - t1
                    // and saves t2, t3, now. The current time is saved even when the answer is
                    // false.
                    int i = length - maxExposureCount;
                    Long firstTime = Long.valueOf(Long.parseLong(split[i]));
                    must = currentTime - firstTime > maxDuration;
                    for (; i < length; i++) {
                        String temp = split[i];
                        if (!(i == length - maxExposureCount) && !TextUtils.isEmpty(temp)) {
                            sb.append(temp).append(StringDecoder.decode(new byte[]{}, 173));
                        }
                    }
                    sb.append(currentTime);
                    saveRecordedTimes(sb.toString());
                }
            }
            return must;
        } catch (Exception e) {
            Logger2.logError(e);
            return false;
        }
    }

    /**
     * Returns an empty string when nothing is stored, which canShowAd treats as the first event.
     */
    public static String getRecordedTimes() {
        return AdSettings.getStore().getString(
                StringDecryptor.decrypt(new byte[]{}, 178), "");
    }

    public static void saveRecordedTimes(String recordedTimes) {
        AdSettings.getStore().putString(StringDecryptor.decrypt(new byte[]{}, 212),
                recordedTimes);
    }
}
