/*
 * Reports the lifecycle of a playable ad and keeps a record of the latest report. submitReport
 * registers a listener on a new LifecycleTracker. Each callback sends an event through
 * AdStatsReporter on a background task, with durations and extra fields measured from the submit
 * time. A callback may also log a show through AdLogHelper and write flags to the AdSettings
 * store. After each full report, report saves the time, the ad's JSON and the submit tag through
 * saveReport.
 */
package com.bytedance.sdk.openadsdk.core.report;

import com.bytedance.sdk.openadsdk.core.AppContext;
import android.text.TextUtils;

import com.strings.codec.util.StringDecoder;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.openadsdk.core.AdLogHelper;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import org.json.JSONObject;

import java.util.HashMap;

public class PlayableReporter {

    /**
     * volatile, so the double-checked locking in getInstance never returns a partly built
     * instance.
     */
    private static volatile PlayableReporter sInstance;

    private PlayableReporter() {
    }

    // Stores the time, the ad's JSON and the tag of the last report.
    private static void saveReport(AdInfo4 ad, String tag2) {
        if (ad == null || TextUtils.isEmpty(tag2)) {
            return;
        }

        KeyValueStore settings = AdSettings.getStore();


        // The time is stored first, so if toJson returns null the new time sits next to the ad
        // JSON and tag from an earlier save.
        settings.put(StringDecoder.decode(new byte[]{}, 22), System.currentTimeMillis());

        JSONObject json = ad.toJson();
        if (json == null) return;
        String adJSONString = json.toString();
        settings.put(StringDecoder.decode(new byte[]{}, 164), adJSONString);

        settings.put(StringDecoder.decode(new byte[]{}, 157), tag2);
    }

    public static void report(AdInfo4 ad, String tag) {
        // Goes straight to saveReport, so a null ad or an empty tag stores nothing.
        saveReport(ad, tag);
    }

    public static PlayableReporter getInstance() {
        if (sInstance == null) {
            synchronized (PlayableReporter.class) {
                if (sInstance == null) {
                    sInstance = new PlayableReporter();
                }
            }
        }
        return sInstance;
    }

    public void submitReport(final AdInfo4 ad, final String tag2, final boolean basicOnly) {
        if (ad == null || TextUtils.isEmpty(tag2)) {
            return;
        }

        // Captured once per submit; every duration reported below is measured from this moment.
        final long startTime = System.currentTimeMillis();

        LifecycleTracker lifecycleTracker = new LifecycleTracker();

        lifecycleTracker.register(new LifecycleTracker.EventListener2() {


            // Set by onEvent(boolean); once it is true, recordShow logs nothing more for this
            // listener.
            private boolean finished;

            private void recordShow(String eventTag2) {
                if (ad == null || finished) return;
                boolean tOne = ad.isTOne();
                AdConfigItem configItem = ad.getIfInfo();
                if (configItem == null) return;
                // An enabled config suppresses the show log. Otherwise the show is logged only for
                // ads that are not tOne and whose duration is 1 or 2; a duration of 3 logs
                // nothing.
                if (configItem.isEnabled()) {
                    return;
                }
                int times = configItem.getDuration();
                if (!tOne && (times == 1 || times == 2)) {
                    AdLogHelper.log(ad, eventTag2);
                }
            }

            @Override
            public void onEvent() {
                final String eventTag2 = app.text.crypto.StringDecoder.decode(new byte[]{}, 165);

                // Sends a not-finished event, records a show unless basicOnly is set, sets a store
                // flag to true and reports the time since submit.
                dispatchEvent(false, eventTag2);
                if (!basicOnly)
                    recordShow(tag2);
                AdSettings.getStore().put(StringDecoder.decode(new byte[]{}, 80), true);

                long duration = System.currentTimeMillis() - startTime;
                String action = app.text.crypto.StringDecoder.decode(new byte[]{}, 205);

                AdStatsReporter.reportDurationEvent(ad, tag2, action, duration);
            }

            @Override
            public void onEvent(String tag) {
                // Forwards the given tag as the event tag; no store flag or show log is involved.
                dispatchEvent(false, tag);
            }

            @Override
            public void onEvent(boolean finished) {
                this.finished = finished;

                final String eventTag2 = app.text.crypto.StringDecoder.decode(new byte[]{}, 254);

                dispatchEvent(finished, eventTag2);
                // A finished event skips the show log, and the field set above also blocks that
                // log in later callbacks.
                if (!finished && !basicOnly)
                    recordShow(tag2);
                // Unlike onEvent(), this callback writes false to the store.
                AdSettings.getStore().put(app.text.crypto.StringDecoder.decode(new byte[]{}, 40), false);
            }

            // Reports the event on a background task.
            private void dispatchEvent(final boolean finished, final String tag) {
                // The finished parameter hides the field. tag is the event tag, while tag2 is
                // always the tag passed to submitReport.
                TaskExecutor.execute(new NamedRunnable(app.text.crypto.StringDecoder.decode(new byte[]{}, 22)) {
                    @Override
                    public void run() {
                        // Basic mode sends only the ad, the submit tag and an action chosen by
                        // finished. The event tag is dropped and nothing is saved.
                        if (basicOnly) {
                            String action = finished ? StringDecoder.decode(new byte[]{}, 56) : app.text.crypto.StringDecoder.decode(new byte[]{}, 218);
                            AdStatsReporter.reportBasic(ad, tag2, action);
                            return;
                        }

                        String action = finished ? app.text.crypto.StringDecoder.decode(new byte[]{}, 89) : app.text.crypto.StringDecoder.decode(new byte[]{}, 172);

                        boolean forbidChange = AppContext.getSettings().isForbidChange();
                        boolean useTt = AppContext.getSettings().isUseTt(true);

                        // The extras carry two settings flags, the event tag and the milliseconds
                        // elapsed since submit.
                        HashMap<String, Object> extraData = new HashMap<>();
                        extraData.put(StringDecoder.decode(new byte[]{}, 155), useTt);
                        extraData.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 13), forbidChange);
                        extraData.put(StringDecoder.decode(new byte[]{}, 243), tag);
                        extraData.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 190), System.currentTimeMillis() - startTime);
                        AdStatsReporter.reportWithCommonParams(ad, tag2, action, extraData);

                        // Saves this full report as the latest one through report and saveReport.
                        if (ad != null)
                            PlayableReporter.report(ad, tag2);
                    }
                }, 5);
            }
        });
    }
}
