/*
 * Keeps the video data attached to one ad: a primary model, an optional secondary model and cache
 * settings. The constructor fills them from a JSON object, and writeToJson writes them back.
 * Static accessors take an AdInfo4 and reach its holder through getVideoInfoHolder. When the ad or
 * holder is missing they answer with an empty string, zero, false or null. Many accessors take
 * each value from the first source that applies: PlaybackConfig when LiveMetricsReporter.canTrack
 * allows it, then VideoSettings when AdCacheChecker.isCached reports the ad, then the primary
 * model. buildVideoRequest combines these results with a cache directory into a VideoAdContext.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.OooO.ooo.o.Oooo;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.model.VideoSettings;
import com.bytedance.sdk.component.utils.ExceptionLogger;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.ext.model.config.SlotConfig;
import com.bytedance.sdk.openadsdk.playback.AdCacheChecker;
import com.bytedance.sdk.openadsdk.playback.MediaCacheDirs;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are reached through AdInfo4.getVideoInfoHolder, and the static methods below read and
 * sometimes replace the fields of that instance.
 */
public class VideoInfoHolder {
    /**
     * Primary model; getPrimaryVideoModel can build it from videoSettings when it is null and the
     * ad is cached.
     */
    private VideoModel videoModel;
    /**
     * Preferred by getVideoSize when the ad's video mode and video type both equal 1.
     */
    private VideoModel secondaryVideoModel;
    /**
     * Cache description that overrides file path, name, size, offset and length while
     * AdCacheChecker.isCached is true; its length is multiplied by repeatCount + 1 wherever it is
     * used as a total.
     */
    private VideoSettings videoSettings;

    /**
     * True only when a primary model exists and its ready flag is exactly 1; a flag of 0, the
     * default for a missing JSON key, reports not ready.
     */
    public static boolean isVideoReady(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return false;
        }
        if (holder.videoModel != null && holder.videoModel.getReadyFlag() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a two-element size array, or null when adInfo is null or no model is found.
     */
    public static int[] getVideoSize(AdInfo4 adInfo) {
        if (adInfo != null) {
            // Style 166 with PlaybackConfig enabled skips the models entirely and sizes the video
            // from the configured limit and window.
            if (adInfo.getStyleType() == 166 && PlaybackConfig.isEnabled(adInfo)) {
                int w = PlaybackConfig.getWindow(adInfo);
                int h = PlaybackConfig.getLimit(adInfo);
                // Limit comes first and window second, so a limit of 720 and a window of 1280
                // yield {720, 1280}.
                return new int[]{h, w};
            }
            if (adInfo.getVideoMode() == 1 && adInfo.getVideoType() == 1) {
                VideoModel secondaryVideoModel = getSecondaryVideoModel(adInfo);
                if (secondaryVideoModel != null) {
                    return secondaryVideoModel.getSize();
                }
            }
            // Falls back to the primary model when no secondary one is available
            VideoModel videoModel = getPrimaryVideoModel(adInfo);
            // The lookup above may build and store a model from the cache settings, so asking for
            // a size can change the holder.
            if (videoModel != null) {
                return videoModel.getSize();
            }
        }
        return null;
    }


    public static VideoModel getSecondaryVideoModel(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return null;
        }
        return holder.secondaryVideoModel;
    }

    public static String getVideoPath(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return "";
        }
        if (holder.videoModel == null) {
            return "";
        }
        return holder.videoModel.getPath();
    }

    public static boolean hasVideoSettings(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return false;
        }
        return holder.videoSettings != null;
    }

    /**
     * Returns the stored model when there is one. Otherwise, for a cached ad whose render type is
     * not 3, it builds a model from videoSettings and stores it in the holder. Later calls, and
     * other accessors that read holder.videoModel, then see that same instance.
     */
    public static VideoModel getPrimaryVideoModel(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return null;
        }
        if (holder.videoModel != null) {
            return holder.videoModel;
        }
        // Render type 3 and uncached ads keep a null model instead of getting one built from
        // settings.
        if (AdCacheChecker.isCached(adInfo) && ExpressAdConfig.getRenderType(adInfo) == 3) {
            return holder.videoModel;
        }
        if (!AdCacheChecker.isCached(adInfo)) {
            return holder.videoModel;
        }
        // Reaching this point means the ad is cached and its render type is not 3, so
        // videoSettings supplies the fields.
        VideoModel videoModel = new VideoModel();
        if (AdCacheChecker.isCached(adInfo)) {
            videoModel.setFilePath(holder.videoSettings.getFilePath());
            videoModel.setSourceType(0);
            videoModel.setBufferSize(0);
            videoModel.setFileName(holder.videoSettings.getFileName());
            videoModel.setFileSize(holder.videoSettings.getFileSize());
            // The total length covers every repeat: a length of 10 with repeatCount 2 gives 10 * 3
            // = 30.
            videoModel.setLength(holder.videoSettings.getLength() * (holder.videoSettings.getRepeatCount() + 1));
        }
        // Stores the built model so the next call returns it at the first null check.
        holder.videoModel = videoModel;
        return holder.videoModel;
    }

    /**
     * Adds each non-null part as a nested JSON object and leaves absent parts out.
     */
    public void writeToJson(JSONObject json) {
        // Each part has its own try block, so a JSONException on one part is logged and the other
        // parts are still written.
        try {
            if (videoModel != null) {
                json.put(Oooo.OooOOoo(new byte[]{}, 31), videoModel.toJson());
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        try {
            if (secondaryVideoModel != null) {
                json.put(Oooo.OooOOoo(new byte[]{}, 217), secondaryVideoModel.toJson());
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        try {
            if (videoSettings != null) {
                json.put(OooOOoo.OooOOoo(new byte[]{}, 25), videoSettings.toJson());
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Builds a request for directory type 4 with playback enabled. When cache settings exist, it
     * points the request's model at the cached file.
     */
    public static VideoAdContext createVideoRequest(AdInfo4 adInfo) {
        // buildVideoRequest may reset the ad's video mode to 0 before it picks the directory.
        final VideoAdContext videoRequest = buildVideoRequest(4, adInfo);
        videoRequest.setEnabled(true);
        if (adInfo != null) {
            final VideoInfoHolder holder = adInfo.getVideoInfoHolder();
            if (holder != null) {
                final VideoModel videoModel = videoRequest.getVideoModel();
                final VideoSettings videoSettings = holder.videoSettings;
                // Without settings or a model, the request keeps whatever getVideoModel produced.
                if (videoSettings != null && videoModel != null) {
                    videoModel.setFilePath(videoSettings.getFilePath());
                    videoModel.setSourceType(0);
                    videoModel.setBufferSize(0);
                    videoModel.setFileName(holder.videoSettings.getFileName());
                    videoModel.setFileSize(holder.videoSettings.getFileSize());
                    videoModel.setOffset(holder.videoSettings.getOffset());
                    videoModel.setLength(holder.videoSettings.getLength() * (holder.videoSettings.getRepeatCount() + 1));
                }
            }
        }
        return videoRequest;
    }

    /**
     * Returns 0 when the holder or its primary model is missing, so callers cannot tell that case
     * from a stored status of 0.
     */
    public static int getVideoStatus(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return 0;
        }
        if (holder.videoModel == null) {
            return 0;
        }
        return holder.videoModel.getStatus();
    }

    public static boolean isVideoPrepared(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return false;
        }
        return holder.videoModel.isPrepared();
    }

    /**
     * Returns a new VideoModel rather than the stored one. Fields come first from the stored
     * primary model, then from PlaybackConfig when tracking is allowed, then from the cache
     * settings. Each later step overwrites the earlier ones, so the cache settings win for any
     * field that both set.
     */
    public static VideoModel getVideoModel(AdInfo4 adInfo, int w) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return null;
        }
        // Starts from a default model, so with no stored primary model only the overrides below
        // fill its fields.
        VideoModel outerModel = new VideoModel();
        if (holder.videoModel != null) {
            outerModel.setStatus(holder.videoModel.getStatus());
            outerModel.setDuration(holder.videoModel.getDuration());
            outerModel.setResolution(holder.videoModel.getResolution());
            outerModel.setFileSize(holder.videoModel.getFileSize());
            outerModel.setLength(holder.videoModel.getLength());
            outerModel.setUrl(holder.videoModel.getUrl());
            outerModel.setFilePath(holder.videoModel.getFilePath());
            outerModel.setPath(holder.videoModel.getPath());
            outerModel.setFileName(holder.videoModel.getFileName());
            outerModel.setReadyFlag(holder.videoModel.getReadyFlag());
            outerModel.setBufferSize(holder.videoModel.getBufferSize());
            outerModel.setSourceType(holder.videoModel.getSourceType());
            outerModel.setOptionFlags(holder.videoModel.getOptionFlags());
            outerModel.setRatio(holder.videoModel.getRatio());
            outerModel.setOffset(holder.videoModel.getOffset());
        }
        // Tracked ads take url, file path and name from PlaybackConfig, set file size to -1 and
        // use the configured timeout as the length.
        if (LiveMetricsReporter.canTrack(adInfo)) {
            outerModel.setUrl(PlaybackConfig.getTag(adInfo));
            outerModel.setFilePath(PlaybackConfig.getName(adInfo));
            outerModel.setFileName(com.bykv.vk.openvk.component.video.api.utils.FileNameUtils.toFileName(PlaybackConfig.getName(adInfo)));
            outerModel.setFileSize(-1L);
            outerModel.setLength((double) PlaybackConfig.getTimeout(adInfo));
            outerModel.setBufferSize(0);
            outerModel.setSourceType(1);
        }
        // Applied last, so a cached ad plays from the cached file even when the tracking branch
        // also ran.
        if (AdCacheChecker.isCached(adInfo)) {
            outerModel.setFilePath(holder.videoSettings.getFilePath());
            outerModel.setSourceType(0);
            outerModel.setBufferSize(0);
            outerModel.setFileName(holder.videoSettings.getFileName());
            outerModel.setFileSize(holder.videoSettings.getFileSize());
            outerModel.setOffset(holder.videoSettings.getOffset());
            outerModel.setLength(holder.videoSettings.getLength() * (holder.videoSettings.getRepeatCount() + 1));
        }
        return outerModel;
    }

    public static VideoModel getVideoModelCopy(AdInfo4 adInfo) {
        return getVideoModel(adInfo, 0);
    }

    /**
     * Adjusts the ad's video mode, picks a directory from the type code t, and wraps the models
     * into a VideoAdContext that carries the ad's extra info.
     */
    public static VideoAdContext buildVideoRequest(int t, AdInfo4 adInfo, int w) {
        // This changes adInfo itself, so later getVideoMode calls on the same ad return 0.
        if (adInfo.getVideoMode() == 1 && !DeviceInfo.isVideoModeSupported()) {
            adInfo.setVideoMode(0);
        }
        // Cached ads always drop to mode 0, whatever the device supports.
        if (AdCacheChecker.isCached(adInfo)) {
            adInfo.setVideoMode(0);
        }
        String d = "";
        // Runs after the mode adjustment, so MediaCacheDirs.getApi receives the final mode; code 1
        // selects the temp dir, 2 the video dir, 3 the media dir and 4 the data dir.
        switch (t) {
            case 1:
                d = MediaCacheDirs.getApi(adInfo.getVideoMode()).getTempDir();
                break;
            case 2:
                d = MediaCacheDirs.getApi(adInfo.getVideoMode()).getVideoDir();
                break;
            case 3:
                d = MediaCacheDirs.getApi(adInfo.getVideoMode()).getMediaDir();
                break;
            case 4:
                d = MediaCacheDirs.getApi(adInfo.getVideoMode()).getDataDir();
                break;
            // Any other code leaves the directory as an empty string.
            default:
                break;
        }
        // The primary model passed here is the new one built by getVideoModel, while the secondary
        // model is the holder's own instance.
        final VideoAdContext videoAdContext = new VideoAdContext(d, getVideoModel(adInfo, w), getSecondaryVideoModel(adInfo), adInfo.getVideoMode(), adInfo.getVideoType());
        videoAdContext.setExtraInfo(adInfo.getExtraInfo());
        return videoAdContext;
    }

    public static VideoAdContext buildVideoRequest(int t, AdInfo4 adInfo) {
        return buildVideoRequest(t, adInfo, 0);
    }

    /**
     * Returns the tracking tag for tracked ads, otherwise the primary model's url, or an empty
     * string when the holder or model is missing.
     */
    public static String getVideoUrl(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return "";
        }
        // Unlike getVideoFilePath, this skips the cache settings, so a cached ad still reports its
        // model's url.
        if (LiveMetricsReporter.canTrack(adInfo)) {
            return PlaybackConfig.getTag(adInfo);
        }
        if (holder.videoModel == null) {
            return "";
        }
        return holder.videoModel.getUrl();
    }

    /**
     * Finds the file name from tracking first, then the cache settings, then the primary model.
     */
    public static String getVideoFileName(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return "";
        }
        if (LiveMetricsReporter.canTrack(adInfo)) {
            final String name = PlaybackConfig.getName(adInfo);
            // Tracked ads derive the name from the PlaybackConfig name through FileNameUtils
            // instead of reading a stored one.
            return com.bykv.vk.openvk.component.video.api.utils.FileNameUtils.toFileName(name);
        }
        if (AdCacheChecker.isCached(adInfo)) {
            return getVideoSettings(adInfo).getFileName();
        }
        return holder.videoModel.getFileName();
    }

    /**
     * Runs its checks in a fixed order and returns the first failure: 413 with no holder, 414 when
     * the file path is empty and 415 when the url is empty. It returns 200 otherwise.
     */
    public static int getVideoStatusCode(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return 413;
        }
        // Uses the same order of sources as getVideoFilePath, so tracked and cached ads are
        // checked against the PlaybackConfig name or the settings path, not the model.
        final String videoFilePath = getVideoFilePath(adInfo);
        if (TextUtils.isEmpty(videoFilePath)) {
            return 414;
        }
        final String videoUrl = getVideoUrl(adInfo);
        if (TextUtils.isEmpty(videoUrl)) {
            return 415;
        }
        return 200;
    }

    public static VideoSettings getVideoSettings(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return null;
        }
        return holder.videoSettings;
    }

    /**
     * Returns the playable length from the tracking timeout first, then the cached length times
     * repeats, then the model's length.
     */
    public static double getVideoLength(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return 0;
        }
        if (LiveMetricsReporter.canTrack(adInfo)) {
            int v = PlaybackConfig.getTimeout(adInfo);
            final SlotConfig slotConfig = adInfo.getSlotConfig();
            // Slot type 9 doubles the configured timeout, so 30 becomes 60.
            if (slotConfig != null && slotConfig.getSlotType() == 9) {
                v = v * 2;
            }
            return v;
        }
        if (AdCacheChecker.isCached(adInfo)) {
            // The cast applies to the length alone, before multiplying: a length of 12.7 with
            // repeatCount 1 yields 12 * 2 = 24, while getVideoModel keeps the fraction.
            final int cacheSum = (int) getVideoSettings(adInfo).getLength() * (getVideoSettings(adInfo).getRepeatCount() + 1);
            return cacheSum;
        }
        if (holder.videoModel == null) {
            return 0;
        }
        return holder.videoModel.getLength();
    }

    /**
     * Finds the path from the tracking name first, then the cache settings path, then the primary
     * model's file path.
     */
    public static String getVideoFilePath(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return "";
        }
        if (LiveMetricsReporter.canTrack(adInfo)) {
            return PlaybackConfig.getName(adInfo);
        }
        if (AdCacheChecker.isCached(adInfo)) {
            return getVideoSettings(adInfo).getFilePath();
        }
        if (holder.videoModel == null) {
            return "";
        }
        return holder.videoModel.getFilePath();
    }

    public static int getVideoDuration(AdInfo4 adInfo) {
        final VideoInfoHolder holder = getVideoInfoHolder(adInfo);
        if (holder == null) {
            return 0;
        }
        if (holder.videoModel == null) {
            return 0;
        }
        return holder.videoModel.getDuration();
    }

    /**
     * Null-safe entry point that the static accessors use to reach the ad's holder.
     */
    private static VideoInfoHolder getVideoInfoHolder(AdInfo4 adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.getVideoInfoHolder();
    }

    public VideoInfoHolder() {
    }

    /**
     * Replaces the primary model directly, without the build from settings that
     * getPrimaryVideoModel performs.
     */
    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    /**
     * Reads up to three nested objects. Each missing object leaves its field null, and each
     * missing key inside falls back to the default given to its opt call.
     */
    public VideoInfoHolder(JSONObject jsonObject) {
        final JSONObject videoModelJson = jsonObject.optJSONObject(OooOOoo.OooOOoo(new byte[]{}, 67));
        if (videoModelJson != null) {
            VideoModel videoModel = new VideoModel();
            videoModel.setStatus(videoModelJson.optInt(OooOOoo.OooOOoo(new byte[]{}, 252)));
            videoModel.setDuration(videoModelJson.optInt(Oooo.OooOOoo(new byte[]{}, 140)));
            videoModel.setResolution(videoModelJson.optString(Oooo.OooOOoo(new byte[]{}, 5)));
            videoModel.setFileSize(videoModelJson.optLong(Oooo.OooOOoo(new byte[]{}, 44)));
            videoModel.setLength(videoModelJson.optDouble(Oooo.OooOOoo(new byte[]{}, 185)));
            videoModel.setUrl(videoModelJson.optString(OooOOoo.OooOOoo(new byte[]{}, 201)));
            videoModel.setFilePath(videoModelJson.optString(OooOOoo.OooOOoo(new byte[]{}, 139)));
            videoModel.setPath(videoModelJson.optString(Oooo.OooOOoo(new byte[]{}, 68)));
            videoModel.setFileName(videoModelJson.optString(OooOOoo.OooOOoo(new byte[]{}, 11)));
            // A missing ratio or offset becomes -1, and a missing ready flag becomes 0, so such a
            // model fails isVideoReady.
            videoModel.setRatio((float) videoModelJson.optDouble(Oooo.OooOOoo(new byte[]{}, 237), -1d));
            videoModel.setReadyFlag(videoModelJson.optInt(Oooo.OooOOoo(new byte[]{}, 21), 0));
            // A missing buffer size becomes 307200, while the cache paths above set the buffer
            // size to 0.
            videoModel.setBufferSize(videoModelJson.optInt(Oooo.OooOOoo(new byte[]{}, 7), 307200));
            videoModel.setSourceType(videoModelJson.optInt(Oooo.OooOOoo(new byte[]{}, 81), 0));
            videoModel.setOptionFlags(videoModelJson.optInt(OooOOoo.OooOOoo(new byte[]{}, 31), 0));
            videoModel.setOffset(videoModelJson.optDouble(OooOOoo.OooOOoo(new byte[]{}, 194), -1d));
            this.videoModel = videoModel;
        }
        // Parsed with the same fields and defaults as the primary model, but from its own keys.
        final JSONObject secondaryVideoModelJson = jsonObject.optJSONObject(OooOOoo.OooOOoo(new byte[]{}, 75));
        if (secondaryVideoModelJson != null) {
            VideoModel videoModel = new VideoModel();
            videoModel.setStatus(secondaryVideoModelJson.optInt(Oooo.OooOOoo(new byte[]{}, 188)));
            videoModel.setDuration(secondaryVideoModelJson.optInt(OooOOoo.OooOOoo(new byte[]{}, 138)));
            videoModel.setResolution(secondaryVideoModelJson.optString(OooOOoo.OooOOoo(new byte[]{}, 70)));
            videoModel.setFileSize(secondaryVideoModelJson.optLong(OooOOoo.OooOOoo(new byte[]{}, 43)));
            videoModel.setLength(secondaryVideoModelJson.optDouble(OooOOoo.OooOOoo(new byte[]{}, 55)));
            videoModel.setUrl(secondaryVideoModelJson.optString(OooOOoo.OooOOoo(new byte[]{}, 63)));
            videoModel.setFilePath(secondaryVideoModelJson.optString(Oooo.OooOOoo(new byte[]{}, 32)));
            videoModel.setPath(secondaryVideoModelJson.optString(OooOOoo.OooOOoo(new byte[]{}, 116)));
            videoModel.setFileName(secondaryVideoModelJson.optString(Oooo.OooOOoo(new byte[]{}, 145)));
            videoModel.setRatio((float) secondaryVideoModelJson.optDouble(Oooo.OooOOoo(new byte[]{}, 228), -1d));
            videoModel.setReadyFlag(secondaryVideoModelJson.optInt(OooOOoo.OooOOoo(new byte[]{}, 246), 0));
            videoModel.setBufferSize(secondaryVideoModelJson.optInt(OooOOoo.OooOOoo(new byte[]{}, 78), 307200));
            videoModel.setSourceType(secondaryVideoModelJson.optInt(Oooo.OooOOoo(new byte[]{}, 225), 0));
            videoModel.setOptionFlags(secondaryVideoModelJson.optInt(Oooo.OooOOoo(new byte[]{}, 109), 0));
            videoModel.setOffset(secondaryVideoModelJson.optDouble(Oooo.OooOOoo(new byte[]{}, 239), -1d));
            this.secondaryVideoModel = videoModel;
        }
        // Missing type, file size, start time or offset become Integer.MIN_VALUE. A missing length
        // becomes -1, and a missing repeat count becomes 0, which makes the repeat multiplier 1.
        final JSONObject videoSettingsJson = jsonObject.optJSONObject(OooOOoo.OooOOoo(new byte[]{}, 52));
        if (videoSettingsJson != null) {
            VideoSettings videoSettings = new VideoSettings();
            videoSettings.setFilePath(videoSettingsJson.optString(OooOOoo.OooOOoo(new byte[]{}, 83)));
            videoSettings.setType(videoSettingsJson.optInt(Oooo.OooOOoo(new byte[]{}, 100), Integer.MIN_VALUE));
            videoSettings.setFileSize(videoSettingsJson.optLong(OooOOoo.OooOOoo(new byte[]{}, 125), Integer.MIN_VALUE));
            videoSettings.setStartTime(videoSettingsJson.optLong(OooOOoo.OooOOoo(new byte[]{}, 214), Integer.MIN_VALUE));
            videoSettings.setFileName(videoSettingsJson.optString(Oooo.OooOOoo(new byte[]{}, 106)));
            videoSettings.setOffset(videoSettingsJson.optDouble(Oooo.OooOOoo(new byte[]{}, 35), Integer.MIN_VALUE));
            videoSettings.setLength(videoSettingsJson.optDouble(OooOOoo.OooOOoo(new byte[]{}, 96), -1d));
            videoSettings.setRepeatCount(videoSettingsJson.optInt(OooOOoo.OooOOoo(new byte[]{}, 93), 0));
            this.videoSettings = videoSettings;
        }
    }
}
