/*
 * Converts an ad model into the nested JSON payloads used for template-based ad rendering, and
 * offers lookups over the ad's key/value materials. buildAdInfoJson is the widest entry point: it
 * starts from the ad's own JSON and nests buildAppInfoJson, device parameters, screen size in dp
 * and buildAdJson. buildAdJson in turn nests buildVideoJson and lets addExtraInfo write into the
 * same object. buildDisplayJson embeds buildAdJson next to the requested size and the template's
 * checksum and version. The helpers share no state of their own and read only the ad, the app
 * context and global settings or caches. Most failures are caught: some methods then return null,
 * others return whatever they had built.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.json;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.stringguard.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.adexpress.model.AdEntry;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.adapter.VideoAdapter;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.UiUtils;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdConfig3;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdResourceInfo;
import com.bytedance.sdk.openadsdk.core.model.AdSettings;
import com.bytedance.sdk.openadsdk.core.model.AdSettings3;
import com.bytedance.sdk.openadsdk.core.model.ExpressAdConfig;
import com.bytedance.sdk.openadsdk.core.model.PlaybackConfig;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.ExpressAdCache;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveMetricsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protect.strings.codec.table.StringTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static helpers and no fields, so each result reflects the ad and the global settings at the
 * moment of the call.
 */
public class NativeExpressJsonUtils {

    /**
     * Null input, or a material list that is null or empty, gives null rather than an empty map,
     * so callers must null-check. Null entries are skipped. With duplicate keys the later material
     * wins, unlike getParamValue, which returns the first match.
     */
    public static Map<String, String> buildParamMap(AdInfo4 adInfo) {
        if (adInfo == null) {
            return null;
        } else {
            Map<String, String> map = null;
            List<AdMaterial> materials = adInfo.getMaterials();
            if (materials != null && materials.size() > 0) {
                map = new HashMap<>();
                for (AdMaterial obj : materials) {
                    if (obj != null) {
                        map.put(obj.getKey(), obj.getValue());
                    }
                }

            }
            return map;
        }
    }

    public static boolean isVideoType(AdInfo4 adInfo) {
        if (adInfo == null) {
            return false;
        }
        // Only the value 2 counts as video; any other value, including an unset one, reads as
        // non-video.
        return AdConfig.getCacheEnabled(adInfo) == 2;
    }

    public static String getVideoUrl(AdInfo4 adInfo) {
        // Returns null when the ad has no template info; otherwise the template's URL, which may
        // itself be null.
        if (ExpressAdConfig.getTemplateInfo(adInfo) == null) {
            return null;
        }
        return ExpressAdConfig.getTemplateInfo(adInfo).getUrl();
    }

    /**
     * Any exception, including a null adInfo or a null material entry, makes the whole method
     * return null. Callers that nest the result with JSONObject.put then silently drop the key,
     * because org.json removes a mapping when the value is null.
     */
    public static JSONObject buildAdJson(AdInfo4 adInfo) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, 192), adInfo.getAdId());
            if (adInfo.getIcon() != null) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, 231), adInfo.getIcon().getUrl());
            }
            JSONArray jSONArray = new JSONArray();
            if (adInfo.getMaterials() != null) {
                // Materials are written in list order as objects with four fields each, so the
                // array keeps the list's order and duplicates.
                for (int i = 0; i < adInfo.getMaterials().size(); i++) {
                    AdMaterial adMaterial = adInfo.getMaterials().get(i);
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put(StringDecoder.decode(new byte[]{}, 138), adMaterial.getName());
                    jSONObject2.put(StringDecoder.decode(new byte[]{}, 102), adMaterial.getType());
                    jSONObject2.put(StringTable.decode(new byte[]{}, 130), adMaterial.getKey());
                    jSONObject2.put(StringDecoder.decode(new byte[]{}, 47), adMaterial.getValue());
                    jSONArray.put(jSONObject2);
                }
            }
            jSONObject.put(StringDecoder.decode(new byte[]{}, 245), jSONArray);
            jSONObject.put(StringTable.decode(new byte[]{}, 204), adInfo.getTitle());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 35), adInfo.getDescription());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 224), isVideoType(adInfo));
            jSONObject.put(StringDecoder.decode(new byte[]{}, 14), adInfo.getSource());
            jSONObject.put(StringTable.decode(new byte[]{}, 31), adInfo.getButtonText());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 157), adInfo.getRating());
            if (adInfo.getAppInfo() != null) {
                jSONObject.put(StringTable.decode(new byte[]{}, 225), adInfo.getAppInfo().getAppName());
                jSONObject.put(StringTable.decode(new byte[]{}, 216), adInfo.getAppInfo().getPackageName());
                jSONObject.put(StringTable.decode(new byte[]{}, 106), adInfo.getAppInfo().getDownloadUrl());
                jSONObject.put(StringDecoder.decode(new byte[]{}, 148), adInfo.getAppInfo().getScore());
            }
            if (VideoInfoHolder.getPrimaryVideoModel(adInfo) != null) {
                JSONObject videoJson = VideoInfoHolder.getVideoModelCopy(adInfo).toJson();
                // Caps the reported duration for image mode 2: a 75.5 second video is reported as
                // 60, while one of exactly 60.0 is left alone because the test is strictly
                // greater.
                if (adInfo.getImageMode() == 2 && VideoInfoHolder.getVideoLength(adInfo) > 60.0d) {
                    videoJson.put(StringTable.decode(new byte[]{}, 220), 60);
                }
                if (VideoAdapter.isEnabled(adInfo)) {
                    int[] videoSize = VideoInfoHolder.getVideoSize(adInfo);
                    // Width and height are written only when the adapter is on, the size array has
                    // at least two entries and size is not ignored; index 0 goes to the first key
                    // and index 1 to the second.
                    if (!(videoSize == null || videoSize.length < 2 || VideoAdapter.isSizeIgnored(adInfo))) {
                        videoJson.put(StringTable.decode(new byte[]{}, 33), videoSize[0]);
                        videoJson.put(StringDecoder.decode(new byte[]{}, 40), videoSize[1]);
                    }
                }
                jSONObject.put(StringTable.decode(new byte[]{}, 108), videoJson);
            }
            // Preload adds two fields together, the interval and a fixed flag of 1, so both are
            // either present or absent.
            if (AdSettings.isPreloadEnabled(adInfo)) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, 179), AdSettings.getIntervalSeconds(adInfo));
                jSONObject.put(StringTable.decode(new byte[]{}, 224), 1);
            }
            jSONObject.put(StringTable.decode(new byte[]{}, 153), AdSettings.isVideoPreload(adInfo));
            if (ExpressAdConfig.getTemplateInfo(adInfo) != null) {
                String templateData = ExpressAdConfig.getTemplateInfo(adInfo).getData();
                jSONObject.put(StringTable.decode(new byte[]{}, 92), templateData);
            }
            // buildVideoJson never returns null, so this key is always present, though it may hold
            // an empty object.
            jSONObject.put(StringDecoder.decode(new byte[]{}, 206), buildVideoJson(adInfo));
            // Must run after the fields above because it writes into the same object and can
            // overwrite any key it shares with them.
            addExtraInfo(adInfo, jSONObject);
            // Live ads get 2 under one key and other ads get 1 under a different key, so exactly
            // one of the two keys appears.
            if (LiveManager.getInstance().isLiveAd(adInfo)) {
                jSONObject.put(StringTable.decode(new byte[]{}, 36), 2);
            } else {
                jSONObject.put(StringDecoder.decode(new byte[]{}, 82), 1);
            }
            jSONObject.put(StringDecoder.decode(new byte[]{}, 173), adInfo.getExtraInfo());
            jSONObject.put(StringTable.decode(new byte[]{}, 63), adInfo.getTrackInfo());
            return jSONObject;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Returns an empty object for a null ad or one that cannot be tracked. On an exception it
     * keeps the fields already written, because the catch is empty and the object is still
     * returned.
     */
    private static JSONObject buildVideoJson(AdInfo4 adInfo) {
        JSONObject jSONObject = new JSONObject();
        if (adInfo == null) {
            return jSONObject;
        }
        if (!LiveMetricsReporter.canTrack(adInfo)) {
            return jSONObject;
        }
        try {
            jSONObject.put(StringTable.decode(new byte[]{}, 221), PlaybackConfig.getTimeout(adInfo));
            jSONObject.put(StringTable.decode(new byte[]{}, 202), PlaybackConfig.getLabel(adInfo));
            // Retry and max count are written only when positive, so zero or negative values leave
            // the key absent instead of sending 0.
            if (PlaybackConfig.getRetry(adInfo) > 0) {
                jSONObject.put(StringTable.decode(new byte[]{}, 114), PlaybackConfig.getRetry(adInfo));
            }
            if (PlaybackConfig.getMaxCount(adInfo) > 0) {
                jSONObject.put(StringTable.decode(new byte[]{}, 215), PlaybackConfig.getMaxCount(adInfo));
            }
            jSONObject.put(StringDecoder.decode(new byte[]{}, 78), PlaybackConfig.getToken(adInfo));
            jSONObject.put(StringDecoder.decode(new byte[]{}, 50), PlaybackConfig.getName(adInfo));
            jSONObject.put(StringDecoder.decode(new byte[]{}, 72), PlaybackConfig.getTag(adInfo));
            jSONObject.put(StringTable.decode(new byte[]{}, 111), PlaybackConfig.getKey(adInfo));
            jSONObject.put(StringDecoder.decode(new byte[]{}, 27), PlaybackConfig.getWindow(adInfo));
            jSONObject.put(StringTable.decode(new byte[]{}, 111), PlaybackConfig.getLimit(adInfo));
            jSONObject.put(StringDecoder.decode(new byte[]{}, 207), PlaybackConfig.getInterval(adInfo));
            jSONObject.put(StringDecoder.decode(new byte[]{}, 181), PlaybackConfig.getPriority(adInfo));
        } catch (Exception unused) {
        }
        return jSONObject;
    }

    /**
     * Builds a width/height object from dp values. Java widens floats to doubles here, and
     * JSONObject.put rejects NaN or infinite doubles, so such input is logged and returns null.
     */
    public static JSONObject buildSizeJson(float f, float f2, boolean z) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringTable.decode(new byte[]{}, 85), f);
            jSONObject.put(StringTable.decode(new byte[]{}, 97), f2);
            if (z) {
                jSONObject.put(StringTable.decode(new byte[]{}, 97), true);
            }
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
        return jSONObject;
    }

    /**
     * Adds each link only when it is non-empty, so absent links leave no key. A JSONException is
     * logged and the partly filled object is still returned, never null; a null adInfo throws
     * outside the catch.
     */
    private static JSONObject buildAppInfoJson(AdInfo4 adInfo) {
        JSONObject jSONObject = new JSONObject();
        try {
            String openUrl = adInfo.getOpenUrl();
            if (!TextUtils.isEmpty(openUrl)) {
                jSONObject.put(StringTable.decode(new byte[]{}, 242), openUrl);
            }
            String deepLinkUrl = adInfo.getDeepLinkUrl();
            if (!TextUtils.isEmpty(deepLinkUrl)) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, 44), deepLinkUrl);
            }
            String adPackageUrl = SystemUtils.getAdPackageUrl(adInfo);
            if (!TextUtils.isEmpty(adPackageUrl)) {
                jSONObject.put(StringTable.decode(new byte[]{}, 9), adPackageUrl);
            }
            if (AdConfig3.isTypeThreeValid(adInfo)) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, 222), AdConfig3.getKind(adInfo));
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return jSONObject;
    }

    /**
     * Returns null for a null view or on any exception, and a dp-valued object otherwise. A view
     * that has not been laid out yet reports 0 for both sizes.
     */
    public static JSONObject buildViewSizeJson(View view) {
        JSONObject jSONObject = new JSONObject();
        if (view != null) {
            try {
                int width = view.getWidth();
                int height = view.getHeight();
                Context context = AppContext.getContext();
                // Multiplying by 1.0f forces a float, so the value is stored as a decimal number
                // rather than an integer.
                jSONObject.put(StringTable.decode(new byte[]{}, 135), ScreenUtils2.px2dpByDensity(context, width) * 1.0f);
                jSONObject.put(StringDecoder.decode(new byte[]{}, 151), ScreenUtils2.px2dpByDensity(context, height) * 1.0f);
                return jSONObject;
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return null;
    }

    /**
     * Prefers inline template JSON carried on the resource info. Failing that, it looks the
     * template up in the express cache by id and type. If both are empty it logs and returns null,
     * and a parse error is logged and also yields null.
     */
    public static JSONObject getTemplateJson(AdInfo4 adInfo) {
        AdResourceInfo expressAdInfo = ExpressAdConfig.getExpressAdInfo(adInfo);
        if (expressAdInfo != null) {
            String name = expressAdInfo.getName();
            try {
                if (!TextUtils.isEmpty(name)) {
                    return new JSONObject(name);
                }
                String entryValue = ExpressAdCache.getInstance().getEntryValue(StringTable.decode(new byte[]{}, 210), expressAdInfo.getId(), expressAdInfo.getType());
                if (!TextUtils.isEmpty(entryValue)) {
                    return new JSONObject(entryValue);
                }
                Logger2.logMessage(StringTable.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 119));
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return null;
    }

    /**
     * adInfo must be non-null, because toJson is called before the try. After that, any exception
     * is logged and the partly populated result is returned rather than null.
     */
    public static JSONObject buildAdInfoJson(AdInfo4 adInfo, JSONObject jSONObject, JSONObject jSONObject2, boolean z) {
        JSONObject result = adInfo.toJson();
        try {
            JSONObject adParams = AdContext.buildAdParams(adInfo, null);
            result.put(StringTable.decode(new byte[]{}, 244), adParams);
            JSONObject appInfoJson = buildAppInfoJson(adInfo);
            result.put(StringDecoder.decode(new byte[]{}, 50), appInfoJson);
            JSONObject jSONObject3 = new JSONObject();
            AdContext.appendDeviceParams(jSONObject3);
            // The device block gets one fixed string field on top of the parameters that
            // appendDeviceParams fills in.
            jSONObject3.put(StringTable.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 44));
            result.put(StringTable.decode(new byte[]{}, 134), jSONObject3);
            // If buildAdJson fails and returns null, this key is removed rather than set, so
            // readers must tolerate its absence.
            result.put(StringTable.decode(new byte[]{}, 223), buildAdJson(adInfo));
            // The two optional objects are attached only when supplied; a null leaves their keys
            // off the result entirely.
            if (jSONObject2 != null) {
                result.put(StringTable.decode(new byte[]{}, 218), jSONObject2);
            }
            if (jSONObject != null) {
                result.put(StringTable.decode(new byte[]{}, 68), jSONObject);
            }
            JSONObject jSONObject4 = new JSONObject();
            JSONObject jSONObject5 = new JSONObject();
            Context context = AppContext.getContext();
            // Screen width and height are converted from pixels to dp with the app context, so the
            // template sees the same units as the view sizes.
            jSONObject5.put(StringTable.decode(new byte[]{}, 246), ScreenUtils2.px2dpByDensity(context, ScreenUtils2.getScreenWidth(context)));
            jSONObject5.put(StringDecoder.decode(new byte[]{}, 21), ScreenUtils2.px2dpByDensity(context, ScreenUtils2.getScreenHeight(context)));
            jSONObject4.put(StringTable.decode(new byte[]{}, 110), jSONObject5);
            // Reuses the first optional object inside the nested block as well; when it is null,
            // org.json removes the key instead of storing null.
            jSONObject4.put(StringDecoder.decode(new byte[]{}, 204), jSONObject);
            jSONObject4.put(StringDecoder.decode(new byte[]{}, 120), StringTable.decode(new byte[]{}, 129));
            result.put(StringTable.decode(new byte[]{}, 249), jSONObject4);
            // The caller's flag is honoured only when the global dynamic setting is also on;
            // either one false stores false.
            if (z && AppContext.getSettings().isDynamicEnabled()) {
                z = true;
            } else {
                z = false;
            }
            result.put(StringTable.decode(new byte[]{}, 107), z);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return result;
    }

    /**
     * Builds the payload for rendering at a given dp size. Any exception, including a null adInfo
     * reaching getRenderConfig, returns null.
     */
    public static JSONObject buildDisplayJson(float f, float f2, boolean z, AdInfo4 adInfo) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringTable.decode(new byte[]{}, 59), StringTable.decode(new byte[]{}, 85));
            JSONObject jSONObject2 = new JSONObject();
            // When density adaptation is off, the caller's dp values are passed through unchanged
            // under separate keys.
            if (AppContext.getSettings().isDensityAdaptEnabled()) {
                // Convert with the app's density, then back with the system density.
                float f3 = AppContext.getContext().getResources().getDisplayMetrics().density;
                jSONObject2.put(StringDecoder.decode(new byte[]{}, 1), UiUtils.calcDpRatio(Resources.getSystem().getDisplayMetrics().density, UiUtils.dp2pxRatio(f3, f)));
                jSONObject2.put(StringDecoder.decode(new byte[]{}, 175), UiUtils.calcDpRatio(Resources.getSystem().getDisplayMetrics().density, UiUtils.dp2pxRatio(f3, f2)));
            } else {
                jSONObject2.put(StringTable.decode(new byte[]{}, 101), f);
                jSONObject2.put(StringDecoder.decode(new byte[]{}, 205), f2);
            }
            // The flag key is written only when true, so readers must treat absence as false.
            if (z) {
                jSONObject2.put(StringTable.decode(new byte[]{}, 27), true);
            }
            jSONObject.put(StringDecoder.decode(new byte[]{}, 183), jSONObject2);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 198), buildAdJson(adInfo));
            String str = null;
            String str2 = null;
            // The checksum and version both come from template info when it exists; with no
            // template info both stay null.
            if (ExpressAdConfig.getTemplateInfo(adInfo) != null) {
                str2 = ExpressAdConfig.getTemplateInfo(adInfo).getMd5();
                str = ExpressAdConfig.getTemplateInfo(adInfo).getVersion();
            }
            // An empty checksum falls back to the resource cache entry for the template URL. If
            // there is no template info or no cache entry, the checksum stays null and its key is
            // dropped by put.
            if (TextUtils.isEmpty(str2)) {
                if (ExpressAdConfig.getTemplateInfo(adInfo) != null) {
                    AdEntry ad = ResourceCache.getAd(ExpressAdConfig.getTemplateInfo(adInfo).getUrl());
                    if (ad != null) {
                        str2 = ad.extra();
                    } else {
                        str2 = null;
                    }
                } else {
                    str2 = null;
                }
            }
            jSONObject.put(StringDecoder.decode(new byte[]{}, 138), str2);
            jSONObject.put(StringTable.decode(new byte[]{}, 249), str);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 44), adInfo.getRenderConfig());
            return jSONObject;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * A null filter returns the source unchanged and as the same instance. A null source with a
     * non-null filter returns a new empty object.
     */
    public static JSONObject filterJson(JSONObject jSONObject, JSONObject jSONObject2) {
        if (jSONObject2 == null) {
            return jSONObject;
        }
        JSONObject jSONObject3 = new JSONObject();
        if (jSONObject == null) {
            return jSONObject3;
        }
        try {
            // The filter carries an array of key names to keep. If it is missing or empty, or
            // anything throws, the original source is returned untouched.
            JSONArray optJSONArray = jSONObject2.optJSONArray(StringDecoder.decode(new byte[]{}, 131));
            if (optJSONArray != null && optJSONArray.length() > 0) {
                // Copies only listed keys that exist in the source; a listed key appears once even
                // if repeated. Example: with the list [a, b] and a source holding a and c, only a
                // is copied here.
                for (int i = 0; i < optJSONArray.length(); i++) {
                    String optString = optJSONArray.optString(i);
                    if (jSONObject.has(optString)) {
                        jSONObject3.put(optString, jSONObject.opt(optString));
                    }
                }
                // Five fixed fields are always carried over from the source, possibly under
                // different names. opt returns null for missing ones, and put with null drops
                // them, so absent source fields stay absent.
                jSONObject3.put(StringTable.decode(new byte[]{}, 157), jSONObject.opt(StringDecoder.decode(new byte[]{}, 254)));
                jSONObject3.put(StringDecoder.decode(new byte[]{}, 102), jSONObject.opt(StringTable.decode(new byte[]{}, 238)));
                jSONObject3.put(StringTable.decode(new byte[]{}, 221), jSONObject.opt(StringDecoder.decode(new byte[]{}, 190)));
                jSONObject3.put(StringTable.decode(new byte[]{}, 56), jSONObject.opt(StringDecoder.decode(new byte[]{}, 136)));
                jSONObject3.put(StringDecoder.decode(new byte[]{}, 100), jSONObject.opt(StringTable.decode(new byte[]{}, 195)));
                return jSONObject3;
            }
        } catch (Exception unused) {
        }
        return jSONObject;
    }

    /**
     * Writes playable info into the ad JSON only for interaction type 7 ads whose configuration
     * check passes; every other ad leaves the object unchanged.
     */
    private static void addExtraInfo(AdInfo4 adInfo, JSONObject jSONObject) {
        if (SystemUtils.getInteractionType(adInfo) != 7) {
            return;
        }
        if (!AdSettings3.isConfigured(adInfo)) {
            return;
        }
        adInfo.getPlayableInfo().writeTo(jSONObject);
    }

    /**
     * Returns the value of the first material whose key equals the given name; later duplicates
     * are ignored. TextUtils.equals treats two nulls as equal, so a null name matches the first
     * material with a null key. Null input or no match gives null.
     */
    public static String getParamValue(AdInfo4 adInfo, String str) {
        if (adInfo == null) {
            return null;
        } else {
            List<AdMaterial> materials = adInfo.getMaterials();
            if (materials != null && materials.size() > 0) {
                for (AdMaterial obj : materials) {
                    if (obj != null && TextUtils.equals(str, obj.getKey())) {
                        return obj.getValue();
                    }
                }
            }
            return null;
        }
    }
}
