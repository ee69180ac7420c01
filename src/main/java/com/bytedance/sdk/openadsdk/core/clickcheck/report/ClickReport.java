/*
 * Builds and sends one click report per instance. check assembles an event from the touch data
 * held in config, copies optional entries from the stats map into params, and passes both to
 * AdStatsReporter.reportAdResult. Once reported is set, later calls return 0 without sending
 * again; a video controller in state 1 also skips the report. markPending and markCloseType set
 * values that buildEvent writes into the event, and buildEvent resets the pending state to -1
 * after reading it. Every path through check returns 0.
 */
package com.bytedance.sdk.openadsdk.core.clickcheck.report;

import com.bytedance.sdk.openadsdk.core.clickcheck.ClickCheck;

import com.bytedance.sdk.openadsdk.core.AppContext;
import android.content.Context;
import android.view.View;

import com.app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.frequency.DailyShowCounter;
import com.bytedance.sdk.openadsdk.core.model.AdInfo2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import com.bytedance.sdk.openadsdk.core.model.ResourceState;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.video.player.VideoController;

import java.util.HashMap;
import java.util.Map;

import lib.strings.secure.runtime.codec.StringCipher;

public class ClickReport extends ClickCheck {
    public AdInfo2 event;
    public String eventType;

    /**
     * -1 means unset. markPending sets it to 1, and check sets it to 0 for three event types
     * unless it is already 1. buildEvent copies it into the frame index and then clears it.
     */
    private int pendingState = -1;
    private int closeType = -1;
    private String source;
    public boolean interactive;

    private boolean reported = false;

    private VideoController videoState;

    public Map<String, Object> params;

    public ClickReport() {
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * A stored start time of 0 means none, so an entry is removed from params and nothing is
     * added. Otherwise the elapsed milliseconds are merged in: for example, now 5000 and start
     * 2000 gives 3000.
     */
    private void trackDuration() {
        KeyValueStore keyValueStore = AdSettings.getStore();
        long startTime = keyValueStore.getLong(StringDecoder.decode(new byte[]{}, 154), 0L);
        if (startTime == 0) {
            if (params != null) {
                params.remove(StringCipher.decode(new byte[]{}, 98));
            }
            return;
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        Map<String, Object> duration = new HashMap<>();
        duration.put(StringCipher.decode(new byte[]{}, 90), elapsedTime);
        this.mergeParams(duration);
        keyValueStore.getLong(StringCipher.decode(new byte[]{}, 29), 0L);
    }

    public AdInfo2 buildEvent() {
        // The frame index stays -1 unless a pending state was set. Because reading it clears it, a
        // second build reports -1.
        int frameIndex = -1;
        if (pendingState != -1) {
            frameIndex = pendingState;
            pendingState = -1;
        }

        float density = ScreenUtils2.getDensity(context);
        int densityDpi = ScreenUtils2.getDensityDpi(context);
        float scaledDensity = ScreenUtils2.getScaledDensity(context);
        // The start and end views of the gesture feed both the visible on-screen location fields
        // and the size fields.
        View sv = config.getStartView();
        View ev = config.getEndView();
        return new AdInfo2.Builder()
                .setDownX(config.getDownX())
                .setDownY(config.getDownY())
                .setUpX(config.getUpX())
                .setUpY(config.getUpY())
                .setStartTime(config.getDownTime())
                .setEndTime(config.getUpTime())
                .setBounds(ScreenUtils2.getVisibleLocationOnScreen(sv))
                .setSlotSize(ScreenUtils2.getVisibleLocationOnScreen(ev))
                .setPadding(ScreenUtils2.getViewSize(sv))
                .setMargins(ScreenUtils2.getViewSize(ev))
                .setDensity(config.getToolType())
                .setCount(config.getInputDevice())
                .setOffsetLimit(config.getSourceFlag())
                .setEntries(config.getTouchPoints())
                .setSource(AppContext.getSettings().isEnabled() ? 1 : 2)
                .setName(source)
                .setScale(density)
                .setSlideIndex(densityDpi)
                .setOffset(scaledDensity)
                .setFrameIndex(frameIndex)
                .setInteractionType(closeType)
                .setAppId(config.getAppId())
                .setAppVersion(config.getAppVersion())
                .setUrl(config.getUrl())
                .build();
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void markCloseType() {
        this.closeType = 1;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void markPending() {
        this.pendingState = 1;
    }

    public void setEvent(AdInfo2 event) {
        this.event = event;
    }

    public String getSource() {
        return source;
    }

    /**
     * Only this constructor creates params. With the no-argument constructor, params stays null
     * until mergeParams supplies a map.
     */
    public ClickReport(AdInfo4 ad, Context context) {
        this.ad = ad;
        this.context = context;
        this.params = new HashMap<>();
    }

    @Override
    public int check(Map<String, Object> stats, AdClickListener condition) {
        // This flag is set before the report call, so each instance reports at most once.
        if (reported) {
            return 0;
        }
        if (this.videoState != null && this.videoState.getState() == 1) {
            return 0;
        }
        // A missing config is replaced with a default one, so that buildEvent and the clickable
        // test below can read it.
        if (config == null) {
            config = new ClickConfig();
        }
        if (StringDecoder.decode(new byte[]{}, 138).equals(eventType)
                || StringDecoder.decode(new byte[]{}, 198).equals(eventType)
                || StringCipher.decode(new byte[]{}, 106).equals(eventType)) {
            pendingState = pendingState == 1 ? 1 : 0;
        }
        // Only a Boolean true counts. A missing key or a value of another type gives false.
        Object reportFlagValue = stats.get(StringDecoder.decode(new byte[]{}, 96));
        boolean reportFlag = reportFlagValue instanceof Boolean && (boolean) reportFlagValue;
        // An event supplied earlier through setEvent is used as it is; otherwise one is built from
        // the current config.
        if (event == null) {
            event = buildEvent();
        }
        Object trackValue = stats.get(StringDecoder.decode(new byte[]{}, 79));
        boolean shouldTrack =
                trackValue instanceof Boolean && (boolean) trackValue;
        if (shouldTrack) {
            trackDuration();
        }

        if (stats.containsKey(StringCipher.decode(new byte[]{}, 70))) {
            params.put(StringDecoder.decode(new byte[]{}, 153), StringCipher.decode(new byte[]{}, 92));
        }
        // The callback count is added only when the ad's type is ready, the daily limit for its
        // status code is not reached, and a callback exists.
        if (ResourceState.isTypeReady(ad) && !DailyShowCounter.isLimitReached(String.valueOf(SystemUtils.getStatusCode(ad)))
                && ad.getBaCallback() != null) {
            params.put(StringCipher.decode(new byte[]{}, 61), ad.getBaCallback().getCount());
        }

        Object firstIndex = stats.get(StringCipher.decode(new byte[]{}, 158));
        // Only Integer values are copied; instanceof already rejects null.
        if (firstIndex !=null && firstIndex instanceof Integer){
            params.put(StringDecoder.decode(new byte[]{}, 185), firstIndex);
        }
        Object secondIndex = stats.get(StringDecoder.decode(new byte[]{}, 244));
        if (secondIndex !=null && secondIndex instanceof Integer){
            params.put(StringDecoder.decode(new byte[]{}, 124), secondIndex);
        }
        this.setReported(true);
        // A clickable config is reported as 1, and a non-clickable one as 2.
        boolean notClickable = !config.isClickable();
        AdStatsReporter.reportAdResult(StringCipher.decode(new byte[]{}, 206), ad, event, eventType, reportFlag,
                params,
                notClickable ? 2 : 1, interactive);
        return 0;
    }

    /**
     * With no map yet, the caller's map is adopted by reference rather than copied, so later puts
     * write into the caller's map.
     */
    public void mergeParams(Map<String, Object> params) {
        if (this.params == null) {
            this.params = params;
        } else {
            this.params.putAll(params);
        }
    }

    public void setVideoState(VideoController state) {
        this.videoState = state;
    }
}
