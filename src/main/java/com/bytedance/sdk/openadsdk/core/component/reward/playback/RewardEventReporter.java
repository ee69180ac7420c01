/*
 * Sends a reward-video screen's ad events (show, close, click, reward result, status, swipe and
 * per-view clicks) through AdStatsReporter and EventReport, and enriches them with the activity's
 * reward extra provider. bind must run first, because every report reads the ad model and request
 * id that it stores, and it takes effect only once. Most reports build an extras JSONObject
 * through appendAdExtras and pass an EventCallback whose fill adds ad info and nests the extras
 * under a key. trackClick is the entry for view clicks: handleClick sends a per-view event, then
 * sendClickEvent sends a detailed click record for the same view ids.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.playback;

import android.os.Bundle;
import android.view.View;

import com.text.encoding.util.StringDecoder;
import com.bytedance.component.sdk.annotation.DungeonFlag;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.report.EventReport;
import com.bytedance.sdk.openadsdk.stats.AdEventHelper;
import com.bytedance.sdk.openadsdk.event.callback.EventCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardEventReporter {

    /**
     * Source of the video controller, the reward extra provider, the report extras and the
     * extra-report flag; it is fixed at construction.
     */
    private final TTBaseVideoActivity activity;
    /**
     * adModel, requestId and targetView stay null until bind runs, so any report sent earlier
     * carries null ad data.
     */
    private AdInfo4 adModel;
    private String requestId;
    private View targetView;

    /**
     * Set by the first bind so that later bind calls leave the stored ad untouched.
     */
    private boolean initialized = false;

    public RewardEventReporter(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * True when no ad is bound or when AdConfig gives a frequency other than 1; only
     * sendClickEvent checks it.
     */
    private boolean isInvalidAd() {
        if (adModel == null) {
            return true;
        }
        return AdConfig.getFrequency(adModel) != 1;
    }

    /**
     * The extras are built now, but ad info is added to them only when the reporter calls fill, so
     * the provider's values come from send time and the ad info from fill time.
     */
    public void reportShow() {
        JSONObject extras = appendAdExtras(new JSONObject());
        AdStatsReporter.sendEventWithCallback(
                adModel,
                requestId,
                StringDecoder.decode(new byte[]{}, 108),
                new EventCallback() {
                    @Override
                    public void fill(JSONObject object) throws JSONException {
                        AdEventHelper.appendAdInfo(extras, adModel);
                        object.put(
                                app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 218),
                                extras
                        );
                    }
                }
        );
    }

    /**
     * Returns null if anything throws before the object exists, for example when the activity has
     * no video controller. If the first put succeeds and the second fails, it returns an object
     * holding only the getPosition value.
     */
    @DungeonFlag
    public JSONObject buildVideoProgress() {
        JSONObject json = null;
        try {
            long time = activity.getVideoController().getPosition();
            long position = activity.getVideoController().getProgress();
            json = new JSONObject();
            json.put(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 143), time);
            json.put(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 49), position);
        } catch (Throwable ignored) {
        }
        return json;
    }

    /**
     * Same flow as reportShow, with a different event name and a different key for the nested
     * extras.
     */
    public void reportClose() {
        JSONObject extras = appendAdExtras(new JSONObject());
        AdStatsReporter.sendEventWithCallback(
                adModel,
                requestId,
                StringDecoder.decode(new byte[]{}, 209),
                new EventCallback() {
                    @Override
                    public void fill(JSONObject object) throws JSONException {
                        AdEventHelper.appendAdInfo(extras, adModel);
                        object.put(
                                app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 111),
                                extras
                        );
                    }
                }
        );
    }

    /**
     * The first call wins. A later call with another ad, request id or view returns early and
     * changes nothing, so one reporter serves one ad.
     */
    public void bind(AdInfo4 adModel, String requestId, View targetView) {
        if (initialized) {
            return;
        }
        initialized = true;

        this.adModel = adModel;
        this.requestId = requestId;
        this.targetView = targetView;
    }

    /**
     * Builds an AdInfo2 click record from the touch-down and touch-up coordinates, the bound
     * view's bounds and padding, and the screen metrics, then reports it with the activity's
     * report extras. Nothing is sent when no ad is bound, the frequency check fails or the view is
     * null.
     */
    @DungeonFlag
    private void sendClickEvent(View clickView, ClickConfig clickConfig) {
        if (isInvalidAd()) return;
        if (adModel == null) return;
        if (clickView == null) return;
        // only clicks on these ad views are reported
        if (clickView.getId() == 2114387615
                || clickView.getId() == 2114387636
                || clickView.getId() == 2114387881
                || clickView.getId() == 2114387799
                || clickView.getId() == 2114387655
                || clickView.getId() == 2114387931
                || clickView.getId() == 2114387964
                || clickView.getId() == 2114387836
                || clickView.getId() == 2114387648
                || clickView.getId() == 2114387870) {

            // These ids match the ids in handleClick one for one, so a view added to one list must
            // be added to the other. The screen dpi goes into setSlideIndex, the density into
            // setScale and the scale into setOffset.
            int model = ScreenUtils2.getScreenDpi(AppContext.getContext());
            float density = ScreenUtils2.getDensity(AppContext.getContext());
            float scale = ScreenUtils2.getScale(AppContext.getContext());

            // Bounds and padding come from targetView as stored by bind, not from the clicked
            // view. Slot size and margins are computed with a null view. Source is 1 when
            // AdSdkManager is enabled and 2 otherwise.
            AdInfo2 info = new AdInfo2.Builder()
                    .setUpY(clickConfig.getUpY())
                    .setUpX(clickConfig.getUpX())
                    .setDownY(clickConfig.getDownY())
                    .setDownX(clickConfig.getDownX())
                    .setEndTime(System.currentTimeMillis())
                    .setStartTime(0L)
                    .setBounds(ScreenUtils2.getBounds(targetView))
                    .setSlotSize(ScreenUtils2.getBounds((View) null))
                    .setPadding(ScreenUtils2.getPadding(targetView))
                    .setMargins(ScreenUtils2.getPadding((View) null))
                    .setAppVersion(clickConfig.getAppVersion())
                    .setAppId(clickConfig.getAppId())
                    .setUrl(clickConfig.getUrl())
                    .setClosable(clickConfig.getClosable())
                    .setSource((AdSdkManager.getInstance().isEnabled() ? 1 : 2))
                    .setSlideIndex(model)
                    .setScale(density)
                    .setOffset(scale)
                    .build();

            AdStatsReporter.reportAdResult(
                    app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 100),
                    adModel,
                    info,
                    requestId,
                    true,
                    activity.getReportExtras(),
                    -1,
                    false
            );
        }
    }

    /**
     * Sends at most one per-view event, since the branches are exclusive, and then always calls
     * sendClickEvent, which does its own filtering. For example, id 2114387931 sends the
     * progress-carrying event and then the click record, while an unknown id sends only what
     * sendClickEvent allows, which is nothing.
     */
    @DungeonFlag
    private void handleClick(View clickView, ClickConfig clickConfig) {
        if (clickView == null) return;

        if (clickView.getId() == 2114387615) {
            reportWithExtras(
                    app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 68),
                    null
            );
        } else if (clickView.getId() == 2114387636) {
            reportWithExtras(
                    app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 124),
                    null
            );
        } else if (clickView.getId() == 2114387881) {
            reportWithExtras(
                    StringDecoder.decode(new byte[]{}, 233),
                    null
            );
        } else if (clickView.getId() == 2114387799) {
            reportWithExtras(
                    StringDecoder.decode(new byte[]{}, 62),
                    null
            );
        } else if (clickView.getId() == 2114387655
                || clickView.getId() == 2114387931
                || clickView.getId() == 2114387964) {
            // The last three branches attach the current video position and progress. This extra
            // object is still dropped when the activity's extra-report flag is off.
            reportWithExtras(
                    StringDecoder.decode(new byte[]{}, 150),
                    buildVideoProgress()
            );
        } else if (clickView.getId() == 2114387648) {
            reportWithExtras(
                    app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 102),
                    buildVideoProgress()
            );
        } else if (clickView.getId() == 2114387870) {
            reportWithExtras(
                    StringDecoder.decode(new byte[]{}, 202),
                    buildVideoProgress()
            );
        }

        sendClickEvent(clickView, clickConfig);
    }

    /**
     * Mutates and returns the same object: null in gives null out, and with no provider the object
     * comes back unchanged. If the provider throws, the error is logged and the object is returned
     * with whatever was already written.
     */
    public JSONObject appendAdExtras(JSONObject extra) {
        if (extra == null) {
            return null;
        }
        try {
            if (activity.getRewardExtraProvider() != null) {
                extra.put(
                        app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 200),
                        activity.getRewardExtraProvider().getExtraValue()
                );
                activity.getRewardExtraProvider().parseExtras(extra);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return extra;
    }

    /**
     * Map counterpart of appendAdExtras with no try/catch, so provider exceptions reach the
     * caller. A null map or a missing provider does nothing.
     */
    public void putExtras(Map<String, Object> targetMap) {
        if (targetMap == null) {
            return;
        }
        if (activity.getRewardExtraProvider() != null) {
            targetMap.put(
                    StringDecoder.decode(new byte[]{}, 225),
                    activity.getRewardExtraProvider().getExtraValue()
            );
            activity.getRewardExtraProvider().setExtraMap(targetMap);
        }
    }

    /**
     * Same flow as reportShow, with the click event name and its own nested key.
     */
    public void reportClick() {
        JSONObject extras = appendAdExtras(new JSONObject());
        AdStatsReporter.sendEventWithCallback(
                adModel,
                requestId,
                StringDecoder.decode(new byte[]{}, 10),
                new EventCallback() {
                    @Override
                    public void fill(JSONObject object) throws JSONException {
                        AdEventHelper.appendAdInfo(extras, adModel);
                        object.put(
                                StringDecoder.decode(new byte[]{}, 160),
                                extras
                        );
                    }
                }
        );
    }

    /**
     * The bundle must not be null. Missing keys read as 0, false or null, following Bundle
     * defaults. The callback flag picks between two labels.
     */
    public void reportBundleEvent(Bundle bundle) {
        int rewardType = bundle.getInt(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 1));
        boolean isCallback = bundle.getBoolean(StringDecoder.decode(new byte[]{}, 252));
        int rewardAmount = bundle.getInt(StringDecoder.decode(new byte[]{}, 115));
        String rewardName = bundle.getString(StringDecoder.decode(new byte[]{}, 120));
        boolean isVerify = bundle.getBoolean(StringDecoder.decode(new byte[]{}, 160));

        String label = isCallback
                ? app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 217)
                : StringDecoder.decode(new byte[]{}, 98);

        // The reward fields go into a sub-object, which is nested in extras under one key. If a
        // put fails, the error is logged and the partly filled object is still sent.
        JSONObject extras = new JSONObject();
        JSONObject subExtras = new JSONObject();
        try {
            subExtras.put(StringDecoder.decode(new byte[]{}, 201), isCallback);
            subExtras.put(StringDecoder.decode(new byte[]{}, 49), isVerify);
            subExtras.put(StringDecoder.decode(new byte[]{}, 203), rewardType);
            subExtras.put(StringDecoder.decode(new byte[]{}, 80), rewardAmount);
            subExtras.put(StringDecoder.decode(new byte[]{}, 219), rewardName);
            extras.put(StringDecoder.decode(new byte[]{}, 22), subExtras);
        } catch (Exception e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, 5), e.getMessage());
        }

        // appendAdExtras runs inside fill, so the provider's values are added when the event is
        // filled, alongside the ad info.
        AdStatsReporter.sendEventWithCallback(adModel, requestId, label, new EventCallback() {
            @Override
            public void fill(JSONObject object) throws JSONException {
                AdEventHelper.appendAdInfo(extras, adModel);
                object.put(
                        app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 204),
                        appendAdExtras(extras)
                );
            }
        });
    }

    /**
     * The label is sent as given. appendAdExtras runs twice on the same object: once before status
     * and message are added, and again inside fill. The provider's value is therefore written a
     * second time, and on that pass parseExtras also sees the status fields.
     */
    public void reportStatusEvent(String label, int status, String message) {
        JSONObject extras = appendAdExtras(new JSONObject());
        try {
            extras.put(StringDecoder.decode(new byte[]{}, 47), status);
            extras.put(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 94), message);
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        AdStatsReporter.sendEventWithCallback(adModel, requestId, label, new EventCallback() {
            @Override
            public void fill(JSONObject object) throws JSONException {
                AdEventHelper.appendAdInfo(extras, adModel);
                object.put(
                        StringDecoder.decode(new byte[]{}, 37),
                        appendAdExtras(extras)
                );
            }
        });
    }

    /** The user swiped off a page of the draw page: the direction, the page (from 1), its played seconds. */
    public void reportSwipe(boolean toNext, int page, int playedSeconds) {
        // If appendAdExtras returned null here, the puts would throw NullPointerException, which
        // the JSONException catch does not handle. With a JSONObject it never returns null.
        JSONObject extras = appendAdExtras(new JSONObject());
        try {
            // The direction is stored as 1 for next and 0 otherwise, so true gives 1.
            extras.put("to_next", toNext ? 1 : 0);
            extras.put("page", page);
            extras.put("played", playedSeconds);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        // Sent as plain JSON with no callback, so unlike the other reports no ad info is added to
        // the extras.
        AdStatsReporter.sendEventWithJson(adModel, requestId, "draw_swipe", extras);
    }

    /**
     * Needs a bound ad, because adModel is read directly and would throw when null. The tag is
     * chosen by isVerify. RewardCallback receives rewardAmount, the duration and a fresh provider
     * extras object.
     */
    public void reportRewardResult(boolean isVerify, int rewardAmount, long rewardDuration) {
        new EventReport.Builder()
                .setLabel(adModel.getUText())
                .setEventId(requestId)
                .setTag(isVerify
                        ? StringDecoder.decode(new byte[]{}, 41)
                        : app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 150)
                )
                .setName(adModel.getFText())
                .send(new RewardCallback(rewardAmount, rewardDuration, appendAdExtras(new JSONObject())));
    }

    /**
     * Exceptions from the per-view report or from the click record are logged, not thrown. A
     * failure in the per-view report also skips sendClickEvent for that click.
     */
    public void trackClick(View view, ClickConfig clickConfig) {
        try {
            handleClick(view, clickConfig);
        } catch (Exception e) {
            Logger2.logError(
                    StringDecoder.decode(new byte[]{}, 187),
                    app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 17) + e.getMessage()
            );
        }
    }

    /**
     * The event is always sent. Only the extras are replaced with null when the activity's
     * extra-report flag is off.
     */
    public void reportWithExtras(String event, JSONObject extras) {
        AdStatsReporter.sendEventWithJson(
                adModel,
                requestId,
                event,
                activity.isExtraReportEnabled() ? extras : null
        );
    }

    /**
     * Adds reward values to a copy-free extras object and sends it as a string under one key, not
     * as a nested object.
     */
    public static class RewardCallback extends EventCallback {

        private final int rewardType;
        private final long rewardDuration;
        private final JSONObject extras;

        public RewardCallback(int rewardType, long rewardDuration, JSONObject extras) {
            this.rewardType = rewardType;
            this.rewardDuration = rewardDuration;
            this.extras = extras;
        }

        @Override
        public void fill(JSONObject object) throws JSONException {
            // Writes into the extras passed to the constructor, so the caller's object is mutated.
            // A new object is used only when none was given.
            JSONObject configJson = extras;
            if (configJson == null) {
                configJson = new JSONObject();
            }
            configJson.put(StringDecoder.decode(new byte[]{}, 35), rewardType);
            configJson.put(StringDecoder.decode(new byte[]{}, 103), rewardDuration);
            object.put(
                    app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 150),
                    configJson.toString()
            );
        }
    }
}
