/*
 * Handles an ad click by picking a landing-page activity and starting it, or by opening the ad's
 * URL as a deep link. Control runs from handle to getTargetActivity, which may call
 * resolveScrollActivity and getVideoStats, and then to openPage, which reports an event and builds
 * the launch intent. The extraParams map is shared state: getVideoStats, resolveScrollActivity and
 * fillReportParams add entries to it, and openPage copies each non-null value into the intent as a
 * string. The setters must be called before handle, because each value is read only while the page
 * is being chosen or launched.
 */
package com.bytedance.sdk.openadsdk.core.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.multipro.s.AdSettings;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressVideoView;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoAdHelper;
import com.bytedance.sdk.openadsdk.core.click.handler.chain.AdHandler;
import com.bytedance.sdk.openadsdk.core.video.player.VideoController;
import com.bytedance.sdk.openadsdk.api.model.ad.AdItemSummary;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PageLauncher implements AdHandler {

    /**
     * Because setExtraParams stores the caller's map itself, every later put also lands in the
     * caller's map; fillReportParams and openPage create a fresh HashMap only when it is null.
     */
    private Map<String, Object> extraParams;
    private Context context;
    private AdInfo4 adModel;
    private int bizType;
    private String slotId;
    private String webUrl;
    /**
     * Gates fillReportParams; while false, openPage adds none of the report fields to the intent.
     */
    private boolean reportEnabled = false;
    /**
     * A one-shot flag: getTargetActivity reads and clears it, so it affects only the next page
     * choice.
     */
    private boolean skipNextCheck = false;
    private Object contentView;
    private VideoController videoController;

    public PageLauncher(AdInfo4 model, Context context, String slotId, int bizType) {
        this.adModel = model;
        this.context = context;
        this.slotId = slotId;
        this.bizType = bizType;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    /**
     * Lets resolveScrollActivity consider the scroll page even when no video settings are
     * available.
     */
    private boolean allowScroll;

    public void setAllowScroll(boolean allowScroll) {
        this.allowScroll = allowScroll;
    }

    /**
     * When set, openPage gives a VideoPageHandler built on this controller the first chance to
     * handle the click.
     */
    public void setVideoController(VideoController videoController) {
        this.videoController = videoController;
    }

    /**
     * Returns null for a non-video ad or a missing view; otherwise it reads settings from the view
     * and stores each one found in extraParams as a JSON string.
     */
    private AdSettings getVideoStats() {
        if (!AdInfo4.isVideoAd(adModel)) {
            return null;
        }
        if (contentView == null) {
            return null;
        }
        AdSettings videoStats = null;
        if (contentView instanceof AdSettings.SettingsSource) {
            videoStats = ((AdSettings.SettingsSource) contentView).getSettings();
        }
        if (videoStats != null) {
            //视频信息
            extraParams.put(
                    StringDecoder.decode(new byte[]{},
                            154), videoStats.toJson().toString());
        }
        // The assignment happens before the null check, so for an ExpressVideoView its own
        // settings replace any found above, and the method returns null if that view has none.
        if (contentView instanceof ExpressVideoView) {
            videoStats = ((ExpressVideoView) contentView).getVideoSettings();
            if (videoStats != null) {
                extraParams.put(
                        app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{},
                                10), videoStats.toJson().toString());
            }
        }
        return videoStats;
    }

    public void setExtraParams(Map<String, Object> params) {
        this.extraParams = params;
    }

    public void setSkipNextCheck(boolean skipNextCheck) {
        this.skipNextCheck = skipNextCheck;
    }

    /**
     * Returns false for an invalid or unparsable URL, and true once the intent is handed to
     * ActivityStarter, without knowing whether an activity actually opened.
     */
    private boolean openDeepLink(String url) {
        if (!DeviceUtils.isValidUrl(url)) {
            return false;
        }
        Intent intent = new Intent(app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{},
                240));
        try {
            intent.setData(Uri.parse(url));
        } catch (Exception e) {
            return false;
        }
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityStarter.startActivity(context, intent, null);
        return true;
    }

    /**
     * Picks the landing page activity for the current ad.
     */
    public Class<?> getTargetActivity() {
        // The flag is cleared before any branch returns, so it is used up even when an early
        // branch decides the page.
        boolean skip = skipNextCheck;
        skipNextCheck = false;
        // AdItemSummary views never reach the video page; they get only the native or web page.
        if (contentView instanceof AdItemSummary) {
            if (UgenoAdHelper.isNativeLandingPage(adModel)) {
                return TTNativePageActivity.class;
            } else {
                return TTWebPageActivity.class;
            }
        }
        // The video path needs all four: a video ad, no skip request, a view not reporting valid
        // settings, and a download-type ad.
        if (AdInfo4.isVideoAd(adModel) && !skip && !isLoaded(contentView)
                && AdUtils.isDownloadType(adModel)) {
            //下载模式才继续跳转视频页
            if (UgenoAdHelper.isNativeLandingPage(adModel)) {
                return TTNativePageActivity.class;
            }
            if (adModel != null && adModel.isWebOnlyLanding()) {
                return TTWebPageActivity.class;
            }
            // resolveScrollActivity may replace this with the scroll variant of the video page.
            return resolveScrollActivity(TTVideoWebPageActivity.class);
        }

        if (UgenoAdHelper.isNativeLandingPage(adModel)) {
            return TTNativePageActivity.class;
        } else {
            return TTWebPageActivity.class;
        }
    }

    /**
     * Does nothing unless reporting is enabled and a model exists. An empty webUrl is filled from
     * the ad's target URL and kept in the field, so later calls reuse it.
     */
    private void fillReportParams() {
        if (!reportEnabled) {
            return;
        }
        if (adModel == null) {
            return;
        }
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = adModel.getTargetUrl();
        }
        extraParams.put(app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{},
                109), webUrl);
        extraParams.put(app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{},
                60), adModel.getPageTitle());
        extraParams.put(app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{},
                61), adModel.getPageSource());
        extraParams.put(
                StringDecoder.decode(new byte[]{},
                        194), DeviceInfo2.sdkVersion);
        extraParams.put(app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{},
                199), adModel.getCreativeId());
        extraParams.put(
                StringDecoder.decode(new byte[]{},
                        15), adModel.getAdId());
        // Stays null when the ad has no app info; openPage then drops this entry, since it copies
        // only non-null values.
        final String packageName = adModel.getAppInfo() == null ? null : adModel.getAppInfo().getPackageName();
        extraParams.put(
                StringDecoder.decode(new byte[]{},
                        199), packageName);
        extraParams.put(app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{},
                58), slotId);
        extraParams.put(app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{},
                168), bizType);
        extraParams.put(
                StringDecoder.decode(new byte[]{},
                        55), Boolean.TRUE);
        // Runs last, so the tracking entries it adds are also copied into the intent.
        AdUtils.putTrackExtraMap(extraParams, adModel);
    }

    /**
     * Counts as loaded only when the view is a SettingsSource whose isValid returns true; any
     * throwable from that check counts as not loaded.
     */
    private static boolean isLoaded(Object contentView) {
        if (contentView == null) {
            return false;
        }
        if (contentView instanceof AdSettings.SettingsSource) {
            try {
                if (((AdSettings.SettingsSource) contentView).isValid()) {
                    return true;
                }
            } catch (Throwable ignore) {
            }
        }
        return false;
    }

    /**
     * Always sends the report first. Interaction type 2 then ends in a deep link and ignores cls;
     * otherwise the video handler is tried before the activity intent.
     */
    public boolean openPage(Class cls) {
        JSONObject obj = new JSONObject();
        // A JSONException is swallowed, so the report still goes out with whatever fields were
        // added before it.
        try {
            obj.putOpt(
                    StringDecoder.decode(new byte[]{},
                            69), adModel.getAdId());
            obj.putOpt(
                    StringDecoder.decode(new byte[]{},
                            71), adModel.getLogExtra());
            obj.putOpt(app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{},
                    219), adModel.getAdType());
            obj.putOpt(
                    StringDecoder.decode(new byte[]{},
                            145), Boolean.TRUE);
            obj.putOpt(
                    StringDecoder.decode(new byte[]{},
                            250), Boolean.TRUE);
            obj.putOpt(app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{},
                    44), adModel.getInteractionType());
        } catch (JSONException e) {
            //ignore
        }
        EventReporter.getInstance().reportAdInfo(
                StringDecoder.decode(new byte[]{},
                        211), app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{},
                        45), 0, obj);
        // For this interaction type the result is whatever openDeepLink returns, and no landing
        // activity is started.
        if (adModel.getInteractionType() == 2) {
            return openDeepLink(adModel.getTargetUrl());
        }
        if (videoController != null) {
            VideoPageHandler endCardHandler = new VideoPageHandler(videoController);
            if (endCardHandler.handle(new HashMap<String, Object>())) {
                return true;
            }
        }

        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(
                StringDecoder.decode(new byte[]{},
                        53), true);
        intent.putExtra(
                app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{},
                        252), adModel.isFullScreenLanding());
        //for log
        fillReportParams();

        // Reached with a null map when reporting is off and no map was set, so the copy loop below
        // needs this.
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        // Values are passed as strings, so bizType 3 arrives as "3" and Boolean.TRUE as "true";
        // the receiving activity must parse them back.
        Iterator iterator = extraParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value != null) {
                intent.putExtra(key, value.toString());
            }
        }
        // Both callbacks are empty, so a failed start is ignored and openPage still returns true.
        ActivityStarter.startActivity(context, intent, new ActivityStarter.ResultListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
        return true;
    }

    /**
     * Always calls getVideoStats first, even for a class it will not change, so the video entries
     * and the skippable flag reach extraParams either way.
     */
    private Class resolveScrollActivity(Class cls) {

        AdSettings videoStats = getVideoStats();
        if (videoStats != null) {
            extraParams.put(app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{},
                    18), videoStats.skippable);
        }
        // Only TTVideoWebPageActivity can be upgraded to the scroll page; every other class is
        // returned unchanged.
        if (!TTVideoWebPageActivity.class.equals(cls)) {
            return cls;
        }

        // With no settings and scrolling not allowed, there is nothing to base the switch on, so
        // the plain video page is kept.
        if (videoStats == null && !allowScroll) {
            return cls;
        }
        // Any throwable inside leaves cls as it was when the error occurred, so the plain video
        // page is the fallback.
        try {

            //使用新的滑动页
            int progress = 100;
            // The ratio is scaled to a percentage and truncated by the cast; for example, duration
            // 15 and startTime 60 give 0.25 × 100 = 25.
            if (videoStats != null) {
                progress = (int) (((float) videoStats.duration) / ((float) videoStats.startTime) * 100);
            } else {
                // Without real settings, synthetic ones are sent with duration 100, visible set,
                // and skippable taken from the permission check.
                videoStats = new AdSettings();
                videoStats.duration = progress;
                videoStats.visible = true;
                videoStats.skippable = AdUtils.isPermissionRequired(adModel);
                extraParams.put(
                        StringDecoder.decode(new byte[]{},
                                198), videoStats.toJson().toString());
            }
            // A threshold of 0 always switches. A positive threshold switches only when progress
            // is strictly greater and permission is required, so threshold 20 switches at progress
            // 25 but not at 20. A negative threshold keeps cls.
            if (adModel.getScrollThreshold() == 0) {
                cls = TTVideoScrollWebPageActivity.class;
            } else if (adModel.getScrollThreshold() > 0 && progress > adModel.getScrollThreshold() && AdUtils.isPermissionRequired(adModel)) {
                cls = TTVideoScrollWebPageActivity.class;
            }
        } catch (Throwable ignore) {
        }
        return cls;
    }

    /**
     * Overrides the URL that fillReportParams reports; an empty value falls back to the ad's
     * target URL.
     */
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * With no model, it returns false without reporting or launching anything; otherwise it
     * returns openPage's result for the chosen class.
     */
    @Override
    public boolean handle(Map<String, Object> params) {
        if (adModel == null) {
            return false;
        }
        return openPage(getTargetActivity());
    }
}
