/*
 * Reads settings, material and display text out of an AdInfo model for the rest of the SDK,
 * turning raw server codes into normalized types, millisecond values and fallbacks. Most methods
 * read one nested field; the others build on a few shared pieces. getMaterialType normalizes the
 * raw material code, and getPrimaryMaterialFeature and getSecondaryMaterialFeature pick the first
 * usable feature of featureType 1 or 2, which the size, duration, cover and URL helpers read from.
 * When a sub-object or value is absent, many helpers log a warning and return a fixed fallback
 * instead of null. The class keeps no fields; shouldShowAdPush reads the last push time from
 * PrefStore, and getH5Url and getDeeplinkUrl get a Context through ServiceProvider.
 */
package com.kwad.sdk.core.response.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.cipher.util.StringCipher;
import com.kwad.sdk.api.model.KSAdInfoData;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.VideoPlayInfo;
import com.kwad.sdk.service.modules.ContextService;
import com.kwad.sdk.service.modules.AdBrowseGuardService;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.CollectionUtils;
import com.kwad.sdk.utils.PrefStore;
import com.kwad.sdk.utils.ScreenUtils2;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.UrlUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Stateless static helpers over AdInfo and AdTemplate. Methods without a null check dereference
 * nested model objects directly, so they rely on the parsed model having those sub-objects filled
 * in.
 */
public final class AdInfoHelper {

    public static String getDownloadFilePath(AdInfo adInfo) {
        return adInfo.downloadFilePath;
    }

    /**
     * Returns a fixed built-in text; it reads nothing from any ad.
     */
    public static String getPlaceholderText() {
        return StringCipher.decode(new byte[]{}, 99);
    }

    public static long getCreativeId(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.creativeId;
    }

    public static String getVideoUrl(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).materialUrl;
    }

    /**
     * Image material (normalized type 2) takes its duration from the first featureType 2 feature,
     * and every other type takes it from the first featureType 1 feature. When no such feature
     * exists, the fresh empty feature supplies its default duration.
     */
    public static int getVideoDuration(@NonNull AdInfo adInfo) {
        int type = getMaterialType(adInfo);
        return type == 2 ? getSecondaryMaterialFeature(adInfo).videoDuration
                : getPrimaryMaterialFeature(adInfo).videoDuration;
    }

    /**
     * Picks its feature the same way as getVideoDuration. Multiplying the seconds by the long
     * literal 1000L widens to long before the multiply, so a large int duration cannot overflow
     * int here.
     */
    public static long getVideoDurationMs(@NonNull AdInfo adInfo) {
        int type = getMaterialType(adInfo);
        return (type == 2 ? getSecondaryMaterialFeature(adInfo).videoDuration
                : getPrimaryMaterialFeature(adInfo).videoDuration) * 1000L;
    }

    /**
     * Unlike getPrimaryMaterialFeature, this ignores featureType and takes whatever feature is
     * first in the list. It falls back to a new empty feature when CollectionUtils reports the
     * list as empty.
     */
    public static AdInfo.AdMaterialInfo.MaterialFeature getFirstMaterialFeature(@NonNull AdInfo adInfo) {
        List<AdInfo.AdMaterialInfo.MaterialFeature> materialFeatureList = adInfo.adMaterialInfo.materialFeatureList;
        if (CollectionUtils.isNotEmpty(materialFeatureList)) {
            return materialFeatureList.get(0);
        }
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * Searches in a fixed priority by normalized material type. Types 2 and 3 try featureType 2,
     * then featureType 1, then featureType 3; type 1 skips the first search; type 8 tries only
     * featureType 3. Within each search the first feature in list order with a non-empty
     * firstFrame wins, and "" means nothing matched.
     */
    public static String getFirstFrameUrl(@NonNull AdInfo adInfo) {
        int materialType = getMaterialType(adInfo);
        if (materialType != 1 && materialType != 2 && materialType != 3 && materialType != 8) {
            return "";
        }
        // Images (2) and the type mapped from raw 5 (3) prefer the featureType 2 frame.
        if (materialType == 2 || materialType == 3) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                    return materialFeature.firstFrame;
                }
            }
        }
        // Type 8 skips the featureType 1 search and goes straight to featureType 3.
        if (materialType != 8) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                    return materialFeature.firstFrame;
                }
            }
        }
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature.featureType == 3 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                return materialFeature.firstFrame;
            }
        }
        return "";
    }

    public static boolean isThirdPartyDownloadSupported(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.supportThirdDownload == 1;
    }

    public static int getVideoWidth(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).videoWidth;
    }

    public static int getVideoHeight(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).videoHeight;
    }

    public static boolean isWebUriSourceBrowser(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.webUriSourceType == 2;
    }

    public static boolean isAppSecondConfirmationEnabled(AdInfo adInfo) {
        return adInfo.adConversionInfo.appSecondConfirmationSwitch;
    }

    @Nullable
    public static List<Integer> getSlideAngles(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.dynamicAdStyleInfo.slideInfo.angle;
    }

    public static boolean isH5SecondConfirmationEnabled(AdInfo adInfo) {
        return adInfo.adConversionInfo.h5SecondConfirmationSwitch;
    }

    /**
     * Compares videoWidth and videoHeight, not width and height. When no featureType 1 feature
     * exists, the empty feature gives 0 <= 0, so the result is true.
     */
    public static boolean isVideoNotLandscape(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature featureVG = getPrimaryMaterialFeature(adInfo);
        return featureVG.videoWidth <= featureVG.videoHeight;
    }

    /**
     * Uses the same type-based search order as getFirstFrameUrl. In the featureType 2 search, a
     * feature's materialUrl is returned ahead of its coverUrl. In the featureType 1 and 3 searches
     * only coverUrl is read.
     */
    @Deprecated
    public static String getCoverUrl(@NonNull AdInfo adInfo) {
        int materialType = getMaterialType(adInfo);
        if (materialType != 1 && materialType != 2 && materialType != 3 && materialType != 8) {
            return "";
        }
        if (materialType == 2 || materialType == 3) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 2) {
                    if (!TextUtils.isEmpty(materialFeature.materialUrl)) {
                        return materialFeature.materialUrl;
                    } else if (!TextUtils.isEmpty(materialFeature.coverUrl)) {
                        return materialFeature.coverUrl;
                    }
                }
            }
        }
        if (materialType != 8) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.coverUrl)) {
                    return materialFeature.coverUrl;
                }
            }
        }
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature.featureType == 3 && !TextUtils.isEmpty(materialFeature.coverUrl)) {
                return materialFeature.coverUrl;
            }
        }
        return "";
    }

    /**
     * Only normalized types 1, 2 and 3 have a blur background. For types 2 and 3 the first
     * featureType 2 feature with a non-empty blurBackgroundUrl wins. Otherwise the first feature
     * of any type is used, and its value may itself be empty or null.
     */
    public static String getBlurBackgroundUrl(@NonNull AdInfo adInfo) {
        int materialType = getMaterialType(adInfo);
        if (materialType != 1 && materialType != 2 && materialType != 3) {
            return "";
        }
        if (materialType != 1) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.blurBackgroundUrl)) {
                    return materialFeature.blurBackgroundUrl;
                }
            }
        }
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature = getFirstOrEmptyMaterialFeature(adInfo);
        return materialFeature.blurBackgroundUrl;
    }

    private static int getMaterialWidth(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).width;
    }

    /**
     * Valid only when all three of mediaSmallAppId, originId and smallAppJumpUrl are non-empty. A
     * null info object also counts as invalid.
     */
    public static boolean isSmallAppJumpValid(AdInfo.SmallAppJumpInfo smallAppJumpInfo) {
        if (smallAppJumpInfo == null) {
            return false;
        }
        return !TextUtils.isEmpty(smallAppJumpInfo.mediaSmallAppId)
                && !TextUtils.isEmpty(smallAppJumpInfo.originId)
                && !TextUtils.isEmpty(smallAppJumpInfo.smallAppJumpUrl);
    }

    /**
     * The raw score is kept in tenths: a score of 42 gives 4.2f, and any score of zero or below
     * gives 0.0f.
     */
    public static float getAppScoreValue(@NonNull AdInfo adInfo) {
        int appScore = adInfo.adBaseInfo.appScore;
        return appScore <= 0 ? 0.0f : appScore / 10.0f;
    }

    public static boolean isClientProofreadTimeEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.enableClientProofreadTime;
    }

    /**
     * Rounds the raw tenths score into half-star steps, with a floor of 3. A score of 29 or even 0
     * gives 3.0, 33 gives 3.5, 42 gives 4.5, and 45 or more gives 5.0.
     */
    public static float getAppScoreStars(@NonNull AdInfo adInfo) {
        float value = adInfo.adBaseInfo.appScore;
        float ratio = value < 30 ? 3.0f :
                value < 35 ? 3.5f :
                        value < 40 ? 4.0f :
                                value < 45 ? 4.5f : 5.0f;
        return ratio;
    }

    /**
     * Returns the ad's own source description unless StringUtils.isNullString reports it as null,
     * and a fixed default text otherwise.
     */
    public static String getAdSourceText(AdInfo adInfo) {

        if (StringUtils.isNullString(adInfo.adBaseInfo.adSourceDescription)) {
            return app.text.crypto.StringDecoder.decode(new byte[]{}, 126);
        } else {
            return adInfo.adBaseInfo.adSourceDescription;
        }
    }

    /**
     * Chooses among three texts. A null ad gets one fixed text. An ad whose adActionDescription is
     * set gets that string. Otherwise the ad gets one of two defaults, depending on whether
     * isAppDownloadType is true.
     */
    public static String getActionDescription(@Nullable AdInfo adInfo) {
        if (adInfo == null) {
            return app.text.crypto.StringDecoder.decode(new byte[]{}, 12);
        }

        String actionDescription = adInfo.adBaseInfo.adActionDescription;
        if (!TextUtils.isEmpty(actionDescription)) {
            return actionDescription;
        } else if (isAppDownloadType(adInfo)) {
            return StringCipher.decode(new byte[]{}, 69);
        } else {
            return StringCipher.decode(new byte[]{}, 244);
        }
    }

    public static boolean isAppDownloadType(@NonNull AdInfo adInfo) {
        return getOperationType(adInfo) == 1;
    }

    /**
     * Both the style switch and a non-empty interact template id must be present; either one alone
     * leaves the feature off.
     */
    public static boolean isRewardVideoInteractEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.rewardVideoInteractSwitch && !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.templateId);
    }

    public static int getRewardInteractIntervalShow(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.intervalShow;
    }

    public static int getRewardInteractDayMaxLimit(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.dayMaxLimit;
    }

    public static int getRewardInteractShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.showTime;
    }

    public static int getRewardInteractRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.rewardTime;
    }

    public static int getRewardTaskShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.showTime;
    }

    public static int getRewardTaskThresholdTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.thresholdTime;
    }

    public static int getRewardTaskType(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.taskType;
    }

    public static boolean hasRewardTaskTemplate(@NonNull AdInfo adInfo) {
        return !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.templateId);
    }

    /**
     * The complianceInfo null check comes first, so titleBarTextSwitch is read only when the
     * object exists. Only app-download ads can enable this.
     */
    public static boolean isTitleBarTextEnabled(@NonNull AdInfo adInfo) {
        return adInfo.downloadSafeInfo.complianceInfo != null
                && isAppDownloadType(adInfo)
                && adInfo.downloadSafeInfo.complianceInfo.titleBarTextSwitch == 1;
    }

    /**
     * Normalizes the raw operation type: 1 stays 1, 2 stays 2, and every other value becomes 0.
     * isAppDownloadType and the download checks below all depend on this mapping.
     */
    public static int getOperationType(@NonNull AdInfo adInfo) {
        int adOperationType = adInfo.adBaseInfo.adOperationType;
        return adOperationType != 1 ?
                (adOperationType == 2 ? 2 : 0) : 1;
    }

    public static int getEcpm(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.ecpm;
    }

    /**
     * Returns "" for an empty h5Url without touching UrlUtils. Otherwise UrlUtils.processUrl gets
     * the Context (null when no ContextService is registered) and the client proofread-time flag.
     */
    public static String getH5Url(@NonNull AdInfo adInfo) {
        ContextService contextService = ServiceProvider.get(ContextService.class);
        Context context = contextService == null ? null : contextService.getContext();
        return TextUtils.isEmpty(adInfo.adConversionInfo.h5Url) ? "" :
                UrlUtils.processUrl(context, adInfo.adConversionInfo.h5Url, isClientProofreadTimeEnabled(adInfo));
    }

    public static int getH5Type(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.h5Type;
    }

    /**
     * Returns the first non-null feature with featureType 2 and a non-empty materialUrl. Otherwise
     * it logs a warning and returns a new empty feature, never null. That empty object is created
     * per call, so changing it does not alter adInfo.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getSecondaryMaterialFeature(@NonNull AdInfo adInfo) {
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature != null && materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                return materialFeature;
            }
        }
        LogManager.warn(app.text.crypto.StringDecoder.decode(new byte[]{}, 117), StringCipher.decode(new byte[]{}, 175));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * Same search as getSecondaryMaterialFeature but for featureType 1. Callers that read sizes,
     * durations or ids from the result get the empty feature's defaults when no usable featureType
     * 1 entry exists.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getPrimaryMaterialFeature(@NonNull AdInfo adInfo) {
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature != null && materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                return materialFeature;
            }
        }
        LogManager.warn(app.text.crypto.StringDecoder.decode(new byte[]{}, 13), app.text.crypto.StringDecoder.decode(new byte[]{}, 212));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * Video material (normalized type 1) is judged by its featureType 1 feature, and anything else
     * by its featureType 2 feature. Both use the material height and width rather than the video
     * dimensions.
     */
    public static boolean isPortraitMaterial(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature featureVG = isVideoMaterial(adInfo) ?
                getPrimaryMaterialFeature(adInfo) : getSecondaryMaterialFeature(adInfo);
        return featureVG.height > featureVG.width;
    }

    /**
     * Calls size() on the list directly, then replaces a null first element (or an empty list)
     * with a new empty feature. Callers therefore always get an object.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getFirstOrEmptyMaterialFeature(@NonNull AdInfo adInfo) {
        List<AdInfo.AdMaterialInfo.MaterialFeature> features = adInfo.adMaterialInfo.materialFeatureList;
        AdInfo.AdMaterialInfo.MaterialFeature feature = features.size() > 0 ?
                features.get(0) : null;
        return feature == null ? new AdInfo.AdMaterialInfo.MaterialFeature() : feature;
    }

    /**
     * With no usable featureType 1 feature, both sizes default on the empty feature, so the strict
     * comparison gives false.
     */
    public static boolean isPortraitVideo(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature featureVG = getPrimaryMaterialFeature(adInfo);
        return featureVG.height > featureVG.width;
    }

    public static String getPreloadId(AdInfo adInfo) {
        return adInfo.adPreloadInfo.preloadId;
    }

    private static int getMaterialHeight(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).height;
    }

    public static long getPhotoId(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).photoId;
    }

    /**
     * Falls back to a fixed text when the ad is null or its openAppLabel is empty.
     */
    public static String getOpenAppLabel(@Nullable AdInfo adInfo) {
        return (adInfo != null && !TextUtils.isEmpty(adInfo.adBaseInfo.openAppLabel)) ?
                adInfo.adBaseInfo.openAppLabel :
                StringCipher.decode(new byte[]{}, 22);
    }

    public static long getRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardTime;
    }

    public static int getSkipShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.skipShowTime;
    }

    /**
     * Seconds times 1000L, computed in long; for example, a skipShowTime of 5 gives 5000.
     */
    public static long getSkipShowTimeMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.skipShowTime * 1000L;
    }

    public static long getRewardTimeMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardTime * 1000L;
    }

    /**
     * When adStyleConfInfo is missing, this logs and returns 1. As a result, hasRewardSkipConfirm
     * reports true by default.
     */
    private static int getRewardSkipConfirmSwitch(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConf = adInfo.adStyleConfInfo;
        if (adStyleConf != null) {
            return adStyleConf.rewardSkipConfirmSwitch;
        }
        LogManager.warn(app.text.crypto.StringDecoder.decode(new byte[]{}, 130), StringCipher.decode(new byte[]{}, 75));
        return 1;
    }

    /**
     * Returns false, with a warning, when either nativeAdInfo or its shakeInfo is missing.
     */
    public static boolean isShakeEnabled(@NonNull AdInfo adInfo) {
        AdInfo.NativeAdInfo nativeAdInfo = adInfo.adStyleConfInfo.nativeAdInfo;
        if (nativeAdInfo != null) {
            AdInfo.NativeAdShakeInfo nativeAdShakeInfo = nativeAdInfo.shakeInfo;
            if (nativeAdShakeInfo != null) {
                return nativeAdShakeInfo.enableShake;
            }
        }
        LogManager.warn(app.text.crypto.StringDecoder.decode(new byte[]{}, 57), app.text.crypto.StringDecoder.decode(new byte[]{}, 238));
        return false;
    }

    /**
     * Falls back to 2 only when nativeAdInfo is missing. shakeInfo itself is read without a check.
     */
    public static int getShakeAcceleration(@NonNull AdInfo adInfo) {
        AdInfo.NativeAdInfo nativeAdInfo = adInfo.adStyleConfInfo.nativeAdInfo;
        if (nativeAdInfo != null) {
            return nativeAdInfo.shakeInfo.acceleration;
        }
        LogManager.warn(StringCipher.decode(new byte[]{}, 7), StringCipher.decode(new byte[]{}, 81));
        return 2;
    }

    /**
     * Any non-zero switch value, including the fallback of 1, counts as enabled.
     */
    public static boolean hasRewardSkipConfirm(@NonNull AdInfo adInfo) {
        return getRewardSkipConfirmSwitch(adInfo) != 0;
    }

    /**
     * Reads seconds from the style config and returns milliseconds. When the config object is
     * missing it logs and uses 5000 ms.
     */
    public static long getFullScreenSkipShowTimeMs(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConf = adInfo.adStyleConfInfo;
        if (adStyleConf != null) {
            return adStyleConf.fullScreenSkipShowTime * 1000L;
        }
        LogManager.warn(app.text.crypto.StringDecoder.decode(new byte[]{}, 246), app.text.crypto.StringDecoder.decode(new byte[]{}, 23));
        return 5000L;
    }

    /**
     * A missing style config means no close delay (0 ms); otherwise closeDelaySeconds is scaled by
     * 1000L.
     */
    public static long getCloseDelayMs(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConf = adInfo.adStyleConfInfo;
        if (adStyleConf != null) {
            return adStyleConf.closeDelaySeconds * 1000L;
        }
        LogManager.warn(app.text.crypto.StringDecoder.decode(new byte[]{}, 75), app.text.crypto.StringDecoder.decode(new byte[]{}, 98));
        return 0L;
    }

    public static int getShowPageType(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.showPageType;
    }

    public static boolean isVideoAutoLoopAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoAutoLoopAtH5;
    }

    public static boolean isVideoMutedAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoMutedAtH5;
    }

    public static boolean isVideoClickAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoClickAtH5;
    }

    /**
     * Same pattern as getCloseDelayMs, for playableCloseSeconds: 0 ms when the config is missing.
     */
    public static long getPlayableCloseMs(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConf = adInfo.adStyleConfInfo;
        if (adStyleConf != null) {
            return adStyleConf.playableCloseSeconds * 1000L;
        }
        LogManager.warn(app.text.crypto.StringDecoder.decode(new byte[]{}, 89), StringCipher.decode(new byte[]{}, 40));
        return 0L;
    }

    /**
     * Landing pages are shown only for ads that are not app-download ads and that pass
     * isLandingPageEnabled.
     */
    public static boolean shouldShowLandingPage(@NonNull AdInfo adInfo) {
        return !isAppDownloadType(adInfo) && isLandingPageEnabled(adInfo);
    }

    /**
     * Needs all three: showLandingPage equal to 1, no reward task whose template is set and whose
     * task type is 1, and no extra click reward. Any one of these failing turns the landing page
     * off.
     */
    public static boolean isLandingPageEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.showLandingPage == 1
                && !(hasRewardTaskTemplate(adInfo) && getRewardTaskType(adInfo) == 1)
                && !isExtraClickReward(adInfo);
    }

    public static String getAdDescription(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.adDescription;
    }

    public static String getAppName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appName;
    }

    private static String getRealAppName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.realAppName;
    }

    public static String getProductName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.productName;
    }

    /**
     * The only getter here that tolerates both a null ad and a null adBaseInfo; either gives null.
     */
    public static String getAppPackageName(AdInfo adInfo) {
        if (adInfo != null && adInfo.adBaseInfo != null) {
            return adInfo.adBaseInfo.appPackageName;
        }
        return null;
    }

    public static String getAppDownloadCountDesc(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appDownloadCountDesc;
    }

    /**
     * When z is true, app-download ads never show the H5 video. In every other case the ad needs a
     * non-zero showVideoAtH5 flag and an H5 URL that StringUtils does not treat as null. That URL
     * comes from getH5Url, which returns "" for an empty h5Url.
     */
    public static boolean shouldShowH5Video(@NonNull AdInfo adInfo, boolean z) {
        if (!z || !isAppDownloadType(adInfo)) {
            return adInfo.adBaseInfo.mABParams.showVideoAtH5 != 0 && !StringUtils.isNullString(getH5Url(adInfo));
        }
        return false;
    }

    /**
     * Groups the raw status codes: 0 becomes 1, codes 1 through 4 become 2, and 8 becomes 3. A
     * null ad or any other code gives 0.
     */
    public static int getStatusType(AdInfo adInfo) {
        if (adInfo != null) {
            int status = adInfo.status;
            if (status == 0) {
                return 1;
            } else if (1 == status || 2 == status || 3 == status || 4 == status) {
                return 2;
            } else if (8 == status) {
                return 3;
            }
        }
        return 0;
    }

    public static int getStatus(AdInfo adInfo) {
        return adInfo.status;
    }

    @Nullable
    public static String getCorporationName(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.adBaseInfo.corporationName;
        }
        return null;
    }

    @Nullable
    public static String getPermissionInfo(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.permissionInfo;
        }
        return null;
    }

    @Nullable
    public static String getAppPermissionInfoUrl(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.appPermissionInfoUrl;
        }
        return null;
    }

    @Nullable
    public static String getIntroductionInfo(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.introductionInfo;
        }
        return null;
    }

    @Nullable
    public static String getIntroductionInfoUrl(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.introductionInfoUrl;
        }
        return null;
    }

    @Nullable
    public static String getAppPrivacyUrl(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.appPrivacyUrl;
        }
        return null;
    }

    @Nullable
    public static String getAppVersion(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.adBaseInfo.appVersion;
        }
        return null;
    }

    public static long getPackageSize(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.adBaseInfo.packageSize;
        }
        return 0L;
    }

    /**
     * Playable mode requires four things: a non-null playableUrl that is not blank after trim(), a
     * playableStyleInfo object, and an orientation that matches the current screen. If any one
     * fails, or the ad or its conversion info is null, the result is false.
     */
    public static boolean isPlayableEnabled(AdInfo adInfo) {
        if (adInfo != null && adInfo.adConversionInfo != null) {
            String playableUrl = adInfo.adConversionInfo.playableUrl;
            boolean playableEnabled = playableUrl != null && adInfo.adConversionInfo.playableStyleInfo != null && !TextUtils.isEmpty(playableUrl.trim());
            if (isPlayableOrientationMatched(adInfo) && playableEnabled) {
                return true;
            }
        }
        return false;
    }

    public static long getH5DeeplinkLimitedTimeMs(AdInfo adInfo) {
        if (adInfo != null && adInfo.adConversionInfo != null) {
            return adInfo.adConversionInfo.h5DeeplinkLimitedTimeMs;
        }
        return 0L;
    }

    public static long getPlayableDeeplinkLimitedTimeMs(AdInfo adInfo) {
        if (adInfo != null && adInfo.adConversionInfo != null) {
            return adInfo.adConversionInfo.playableDeeplinkLimitedTimeMs;
        }
        return 0L;
    }

    /**
     * Checks the current screen orientation through ScreenUtils2 and then tests the ad against
     * that same orientation.
     */
    public static boolean isPlayableOrientationMatched(AdInfo adInfo) {
        return ScreenUtils2.isOrientationPortrait() ? isPlayablePortrait(adInfo) : isPlayableLandscape(adInfo);
    }

    /**
     * A playableOrientation of 0 fits both orientations, and 2 fits landscape only. A missing
     * style info never matches.
     */
    private static boolean isPlayableLandscape(AdInfo adInfo) {
        if (adInfo != null && adInfo.adConversionInfo != null && adInfo.adConversionInfo.playableStyleInfo != null) {
            int playableOrientation = adInfo.adConversionInfo.playableStyleInfo.playableOrientation;
            if (playableOrientation == 0 || playableOrientation == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * A playableOrientation of 0 fits both orientations, and 1 fits portrait only.
     */
    private static boolean isPlayablePortrait(AdInfo adInfo) {
        if (adInfo != null && adInfo.adConversionInfo != null && adInfo.adConversionInfo.playableStyleInfo != null) {
            int playableOrientation = adInfo.adConversionInfo.playableStyleInfo.playableOrientation;
            if (playableOrientation == 0 || playableOrientation == 1) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public static String getPlayableUrl(AdInfo adInfo) {
        if (adInfo != null && adInfo.adConversionInfo != null) {
            return adInfo.adConversionInfo.playableUrl;
        }
        return null;
    }

    @Nullable
    public static String getCallbackUrl(AdInfo adInfo) {
        if (adInfo != null && adInfo.adConversionInfo != null) {
            return adInfo.adConversionInfo.callbackUrl;
        }
        return null;
    }

    @Nullable
    public static String getCallbackUrlInfo(AdInfo adInfo) {
        if (adInfo != null && adInfo.adConversionInfo != null) {
            return adInfo.adConversionInfo.callbackUrlInfo;
        }
        return null;
    }

    @Nullable
    public static String getServerExt(AdInfo adInfo) {
        if (adInfo != null && adInfo.serverExt != null) {
            return adInfo.serverExt;
        }
        return null;
    }

    @Nullable
    public static String getAdExt(AdInfo adInfo) {
        if (adInfo != null && adInfo.adConversionInfo != null) {
            return adInfo.adConversionInfo.adExt;
        }
        return null;
    }

    public static boolean isFullScreenEndCardEnabled(AdInfo adInfo) {
        return adInfo.fullScreenVideoInfo.fullScreenEndCardSwitch;
    }

    public static boolean isRewardEndCardEnabled(AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardVideoEndCardSwitch;
    }

    /**
     * Sound is on only for videoSoundType 2. Any other value, or a missing banner info, means
     * muted.
     */
    public static boolean isBannerSoundOn(AdInfo adInfo) {
        return adInfo != null && adInfo.adBannerInfo != null && adInfo.adBannerInfo.videoSoundType == 2;
    }

    /**
     * Auto-play types 0 and 1 play on any network. Type 2 is reported separately by
     * isBannerAutoPlayWifi.
     */
    public static boolean isBannerAutoPlay(AdInfo adInfo) {
        if (adInfo != null && adInfo.adBannerInfo != null) {
            int videoAutoPlayType = adInfo.adBannerInfo.videoAutoPlayType;
            if (videoAutoPlayType == 1 || videoAutoPlayType == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBannerAutoPlayWifi(AdInfo adInfo) {
        if (adInfo != null && adInfo.adBannerInfo != null && adInfo.adBannerInfo.videoAutoPlayType == 2) {
            return true;
        }
        return false;
    }

    /**
     * Collects every featureType 2 feature that has a non-empty materialUrl, in list order. This
     * happens only for normalized types 2 and 3; any other type gives an empty list, never null.
     */
    @NonNull
    public static List<String> getVideoUrls(@NonNull AdInfo adInfo) {
        List<String> list = new ArrayList<>();
        int type = getMaterialType(adInfo);
        if (type == 2 || type == 3) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 2) {
                    if (!TextUtils.isEmpty(materialFeature.materialUrl)) {
                        list.add(materialFeature.materialUrl);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Video material returns the featureType 1 URL, which is null or default if that feature is
     * missing. Other material returns the first featureType 2 URL, or "" when there is none.
     */
    @NonNull
    public static String getPrimaryVideoUrl(@NonNull AdInfo adInfo) {
        if (isVideoMaterial(adInfo)) {
            return getVideoUrl(adInfo);
        }
        List<String> videoUrls = getVideoUrls(adInfo);
        return videoUrls.size() > 0 ? videoUrls.get(0) : "";
    }

    public static boolean isVideoMaterial(@NonNull AdInfo adInfo) {
        return getMaterialType(adInfo) == 1;
    }

    public static boolean isSecondaryMaterialFeatureType(@NonNull AdInfo adInfo) {
        return getSecondaryMaterialFeature(adInfo).featureType == 2;
    }

    /**
     * Normalizes the raw material code: 1, 2 and 8 keep their values, raw 5 becomes 3, and
     * anything else becomes 0. The frame, cover, blur and URL helpers branch on these normalized
     * values.
     */
    public static int getMaterialType(AdInfo adInfo) {
        int AdMaterialType = adInfo.adMaterialInfo.materialType;
        switch (AdMaterialType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 5:
                return 3;
            case 8:
                return 8;
            default:
                return 0;
        }
    }

    public static int getActionBarCardType(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.actionBarInfo.cardType;
    }

    /**
     * Falls back to card type 7 when the draw info or its live type info is missing.
     */
    public static int getLiveActionBarCardType(AdInfo adInfo) {
        return (adInfo.adDrawInfo != null && adInfo.adDrawInfo.liveTypeInfo != null)
                ? adInfo.adDrawInfo.liveTypeInfo.actionbarCardType : 7;
    }

    public static String getLiveStreamId(AdInfo adInfo) {
        return adInfo.adBaseInfo.liveStreamId;
    }

    /**
     * Reads the raw code, not the normalized one. Since only raw 1 maps to 1, it agrees with
     * isVideoMaterial.
     */
    public static boolean isRawVideoMaterial(AdInfo adInfo) {
        return adInfo.adMaterialInfo.materialType == 1;
    }

    public static boolean needsDeeplinkReplace(AdInfo adInfo) {
        return adInfo.adConversionInfo.needDeeplinkReplaceAdapta;
    }

    public static boolean isInterceptH5JumpAppMarket(AdInfo adInfo) {
        return adInfo.adConversionInfo.interceptH5JumpAppMkt;
    }

    public static int getInterceptH5JumpTimeout(AdInfo adInfo) {
        return adInfo.adConversionInfo.interceptH5JumpTimeOut;
    }

    public static boolean isSupportKeepPlaying(AdInfo adInfo) {
        return adInfo.adConversionInfo.isSupportKeepPlaying;
    }

    public static long getKeepPlayingBackOffTime(AdInfo adInfo) {
        return adInfo.adConversionInfo.keepPlayingBackOffTime;
    }

    /**
     * A null or malformed config makes the JSONObject constructor throw, which is caught here.
     * Both cases return false, and so does a valid but empty object such as {}.
     */
    public static boolean hasVideoPlayedNsConfig(AdInfo adInfo) {
        try {
            JSONObject jsonObject = new JSONObject(adInfo.adBaseInfo.videoPlayedNSConfig);
            return jsonObject.length() != 0;
        } catch (Throwable th) {
            // ignore
        }
        return false;
    }

    /**
     * Splits the configured list and keeps only positive integers. For example, tokens 5, 0 and 10
     * give [5, 10]. A token that fails to parse ends the loop but keeps the values read before it.
     * If nothing usable remains, the result is [3], so the returned list is never empty.
     */
    @Nullable
    public static List<Integer> getVideoPlayedNsTimes(@NonNull AdInfo adInfo) {
        String videoPlayedNs = adInfo.adBaseInfo.videoPlayedNS;
        List<Integer> result = new ArrayList<Integer>();
        if (!TextUtils.isEmpty(videoPlayedNs)) {
            try {
                String[] split = videoPlayedNs.split(StringCipher.decode(new byte[]{124}, 58));
                for (String str : split) {
                    int num = Integer.parseInt(str);
                    if (num > 0) {
                        result.add(num);
                    }
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        // An empty result would leave callers with no play-time points, so a single default of 3
        // is added.
        if (result.isEmpty()) {
            result.add(3);
        }
        return result;
    }

    /**
     * Returns three values, each defaulting to 3. If the string is empty or splits into fewer than
     * three tokens, all defaults are kept, and tokens after the third are ignored. When a parse
     * fails partway, the earlier entries keep their parsed values and the rest stay at 3.
     */
    @NonNull
    private static int[] getDrawActionBarTimes(@NonNull AdInfo adInfo) {
        int defaultTime = 3;
        int[] result = new int[]{defaultTime, defaultTime, defaultTime};
        String configPushTimes = adInfo.adBaseInfo.mABParams.drawActionBarTimes;
        if (TextUtils.isEmpty(configPushTimes)) {
            return result;
        }
        try {
            String[] values = configPushTimes.split(StringCipher.decode(new byte[]{}, 234));
            if (values.length < 3) {
                return result;
            }
            result[0] = Integer.parseInt(values[0]);
            result[1] = Integer.parseInt(values[1]);
            result[2] = Integer.parseInt(values[2]);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        return result;
    }

    /**
     * A non-positive first value is replaced with 3. Each of these three getters parses the config
     * string again rather than caching it.
     */
    public static int getDrawActionBarFirstTime(@NonNull AdInfo adInfo) {
        int[] values = getDrawActionBarTimes(adInfo);
        return values[0] > 0 ? values[0] : 3;
    }

    /**
     * Returns a cumulative time: the first time plus the second delay. For tokens 2, 4 and 0 this
     * gives 2 + 4 = 6.
     */
    public static int getDrawActionBarSecondTime(@NonNull AdInfo adInfo) {
        int[] values = getDrawActionBarTimes(adInfo);
        int delayTime = values[1] > 0 ? values[1] : 3;
        return getDrawActionBarFirstTime(adInfo) + delayTime;
    }

    /**
     * Adds the third delay, defaulting to 3 when it is not positive, to the second time. For
     * tokens 2, 4 and 0 this gives 6 + 3 = 9.
     */
    public static int getDrawActionBarThirdTime(@NonNull AdInfo adInfo) {
        int[] values = getDrawActionBarTimes(adInfo);
        int delayTime = values[2] > 0 ? values[2] : 3;
        return getDrawActionBarSecondTime(adInfo) + delayTime;
    }

    /**
     * Starts from the first-frame URL and the featureType 1 video size. If the URL is null or
     * invalid per StringUtils, or either dimension is 0, it uses the cover URL and material size
     * instead. The fourth constructor argument is always true, and the fifth records which source
     * was used.
     */
    @NonNull
    public static VideoPlayInfo buildVideoPageInfo(@NonNull AdInfo adInfo) {
        String mediaUrl = getFirstFrameUrl(adInfo);
        int width = getVideoWidth(adInfo);
        int height = getVideoHeight(adInfo);
        boolean isJumpCover = StringUtils.isNullString(mediaUrl) || StringUtils.isInvalidString(mediaUrl) || width == 0 || height == 0;
        if (isJumpCover) {
            mediaUrl = getCoverUrl(adInfo);
            width = getMaterialWidth(adInfo);
            height = getMaterialHeight(adInfo);
        }
        LogManager.debug(app.text.crypto.StringDecoder.decode(new byte[]{}, 104),
                StringCipher.decode(new byte[]{}, 18) + mediaUrl + StringCipher.decode(new byte[]{}, 110) + isJumpCover + StringCipher.decode(new byte[]{}, 195));
        return new VideoPlayInfo(mediaUrl, width, height, true, isJumpCover);
    }

    /**
     * Falls back to a fixed text when the ad's own tip-bar text is empty.
     */
    public static String getWebPageTipbarText(AdInfo adInfo) {
        String webPageTipbarText = adInfo.downloadSafeInfo.webPageTipbarText;
        if (!TextUtils.isEmpty(webPageTipbarText)) {
            return webPageTipbarText;
        }
        return app.text.crypto.StringDecoder.decode(new byte[]{}, 36);
    }

    public static boolean isSecWindowPopEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopSwitch;
    }

    public static boolean isSecWindowPopNoWifiEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopNoWifiSwitch;
    }

    /**
     * App-download ads read the jump type from complianceInfo, and all other ads read it from
     * unDownloadRegionConf. A missing object on that side gives -1.
     */
    public static int getMaterialJumpType(AdInfo adInfo) {
        if (isAppDownloadType(adInfo)) {
            return adInfo.downloadSafeInfo.complianceInfo == null ? -1 : adInfo.downloadSafeInfo.complianceInfo.materialJumpType;
        } else {
            return adInfo.unDownloadConf.unDownloadRegionConf == null ? -1 : adInfo.unDownloadConf.unDownloadRegionConf.materialJumpType;
        }
    }

    public static boolean isWebPageTipbarEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.webPageTipbarSwitch;
    }

    public static int getCycleAggregateStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateStyle;
    }

    /**
     * Skip types 2 and 3 count as skippable here. isSplashSkipAllowed accepts 0 and 2 instead, so
     * only type 2 passes both checks.
     */
    public static boolean isSplashSkippable(@NonNull AdInfo adInfo) {
        return adInfo.adSplashInfo.skipType == 2 || adInfo.adSplashInfo.skipType == 3;
    }

    /**
     * Skipping also requires a skipSecond of 0 or more; a negative value disables it before
     * skipType is read.
     */
    public static boolean isSplashSkipAllowed(@Nullable AdInfo adInfo) {
        if (!hasSkipSecond(adInfo)) {
            return false;
        }
        int skipType = adInfo.adSplashInfo.skipType;
        return skipType == 0 || skipType == 2;
    }

    public static boolean hasSkipSecond(@Nullable AdInfo adInfo) {
        return adInfo.adSplashInfo.skipSecond >= 0;
    }

    public static boolean isCountdownShown(AdInfo adInfo) {
        return adInfo != null && adInfo.adSplashInfo != null && adInfo.adSplashInfo.countdownShow == 1;
    }

    public static boolean isImpressionStatisticalChangeEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adSplashInfo.impressionStatisticalChangeSwitch;
    }

    /**
     * Converts a ratio to an integer percent by truncation; for example, 0.5 gives 50. Any ratio
     * of 0 or below, or above 1, is replaced by the default before conversion.
     */
    public static int getImpressionLimitPercent(@NonNull AdInfo adInfo) {
        double impressionLimitSize = adInfo.adSplashInfo.impressionLimitSize;
        //默认0.7
        impressionLimitSize = impressionLimitSize > 0.0d && impressionLimitSize <= 1.0d ? impressionLimitSize : 0.7f;
        return (int) (impressionLimitSize * 100);
    }

    public static boolean isDownloadPauseEnabled(AdInfo adInfo) {
        return adInfo != null && adInfo.downloadSafeInfo != null && adInfo.downloadSafeInfo.downloadPauseEnable;
    }

    public static String getSdkExtraData(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.sdkExtraData;
    }

    @Deprecated
    public static boolean isInnerAdTypeThree(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 3;
    }

    public static boolean isAdvertiserFollowed(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.followed;
    }

    @Deprecated
    public static boolean isInnerAdTypeOne(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 1;
    }

    /**
     * Counts below 200 give null, so no fan text is shown. Counts from 200 to 9999 are printed as
     * is, so 5000 gives "5000". Larger counts are divided by 10000, so 25000 becomes 2.5, then
     * formatted with the pattern and given a fixed suffix.
     */
    @Nullable
    public static String getFansCountText(@NonNull AdInfo adInfo) {
        int fansCount = adInfo.advertiserInfo.fansCount;
        if (fansCount < 200) {
            return null;
        } else if (fansCount < 10000) {
            return String.valueOf(fansCount);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat(app.text.crypto.StringDecoder.decode(new byte[]{}, 211));
            String value = decimalFormat.format(fansCount / 10000.0d) + StringCipher.decode(new byte[]{}, 152);
            return value;
        }
    }

    public static String getAdvertiserBrief(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.brief;
    }

    public static String getAdvertiserPortraitUrl(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.portraitUrl;
    }

    @Deprecated
    public static boolean isInnerAdTypeFourOrFive(@NonNull AdInfo adInfo) {
        int innerAdType = adInfo.adStyleConfInfo.innerAdType;
        return innerAdType == 4 || innerAdType == 5;
    }

    @Deprecated
    public static boolean isInnerAdTypeSeven(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 7;
    }

    /**
     * Needs universeLiveType 1 and a non-zero advertiser user id. A live type alone, without an
     * advertiser, does not count.
     */
    public static boolean isUniverseLiveAd(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.universeLiveType == 1 && getAdvertiserUserId(adInfo) != 0;
    }

    public static boolean isLiveAdOrInnerSeven(@NonNull AdInfo adInfo) {
        return isUniverseLiveAd(adInfo) || isInnerAdTypeSeven(adInfo);
    }

    /**
     * Unlike getH5Url, this has no empty check: the deeplink URL always goes through
     * UrlUtils.processUrl, even when it is empty or null.
     */
    public static String getDeeplinkUrl(@NonNull AdInfo adInfo) {
        ContextService contextService = ServiceProvider.get(ContextService.class);
        return UrlUtils.processUrl(contextService == null ? null : contextService.getContext(), adInfo.adConversionInfo.deeplinkUrl, isClientProofreadTimeEnabled(adInfo));
    }

    public static String getAppDownloadUrl(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.appDownloadUrl;
    }

    public static AdProductInfo getProductInfo(AdInfo adInfo) {
        return adInfo.adProductInfo;
    }

    public static String getMarketUrl(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.marketUrl;
    }

    /**
     * The download check comes first, so the extraClickReward flag is read only for non-download
     * ads.
     */
    public static boolean isExtraClickReward(@NonNull AdInfo adInfo) {
        // 仅非应用安装类广告支持额外点击奖励
        if (isAppDownloadType(adInfo)) {
            return false;
        }
        return adInfo.adBaseInfo.extraClickReward;
    }

    /**
     * The reward must unlock before the video ends. For example, a 15 s reward time on a 30 s
     * video gives 15000 < 30000, which is true.
     */
    public static boolean isExtraRewardEligible(@NonNull AdInfo adInfo) {
        return isExtraClickReward(adInfo) && getRewardTimeMs(adInfo) < getVideoDurationMs(adInfo);
    }

    /**
     * An empty template id is logged at debug level and reported as false.
     */
    public static boolean hasPushTkTemplate(@NonNull AdInfo adInfo) {
        String pushTkTemplate = adInfo.adMatrixInfo.adDataV2.pushTKInfo.templateId;
        if (TextUtils.isEmpty(pushTkTemplate)) {
            LogManager.debug(StringCipher.decode(new byte[]{}, 140),
                    app.text.crypto.StringDecoder.decode(new byte[]{}, 143));
            return false;
        }
        return true;
    }

    /**
     * Feed sound is on for videoSoundType 2, while draw sound (below) is on for type 1. The two
     * formats use different codes.
     */
    public static boolean isFeedVideoSoundOn(AdInfo adInfo) {
        return adInfo != null && adInfo.adFeedInfo != null && adInfo.adFeedInfo.videoSoundType == 2;
    }

    public static boolean isDrawVideoSoundOn(AdInfo adInfo) {
        return adInfo != null && adInfo.adDrawInfo != null && adInfo.adDrawInfo.videoSoundType == 1;
    }

    /**
     * Types 0 and 1 auto-play on any network, type 2 is handled by isFeedAutoPlayWifi, and type 3
     * by isFeedAutoPlayType3.
     */
    public static boolean isFeedAutoPlay(AdInfo adInfo) {
        if (adInfo != null && adInfo.adFeedInfo != null) {
            int videoAutoPlayType = adInfo.adFeedInfo.videoAutoPlayType;
            if (videoAutoPlayType == 1 || videoAutoPlayType == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFeedAutoPlayWifi(AdInfo adInfo) {
        if (adInfo != null && adInfo.adFeedInfo != null && adInfo.adFeedInfo.videoAutoPlayType == 2) {
            return true;
        }
        return false;
    }

    public static boolean isFeedAutoPlayType3(AdInfo adInfo) {
        if (adInfo != null && adInfo.adFeedInfo != null && adInfo.adFeedInfo.videoAutoPlayType == 3) {
            return true;
        }
        return false;
    }

    /**
     * A registered AdBrowseGuardService that reports blocking disables browsing outright. A
     * missing service does not block. Otherwise the ad needs a non-empty H5 URL and enableAdBrowse
     * equal to 1.
     */
    public static boolean isAdBrowseEnabled(AdInfo adInfo) {
        AdBrowseGuardService adBrowseGuardService = ServiceProvider.get(AdBrowseGuardService.class);
        if (adBrowseGuardService != null && adBrowseGuardService.isAdBrowseBlocked()) {
            return false;
        }
        return !TextUtils.isEmpty(getH5Url(adInfo)) && adInfo.adStyleInfo.adBrowseInfo.enableAdBrowse == 1;
    }

    /**
     * Falls back to a fixed text when the ad carries no reward description.
     */
    @NonNull
    public static String getAdBrowseRewardDescription(@NonNull AdInfo adInfo) {
        String s = adInfo.adStyleInfo.adBrowseInfo.rewardDescription;
        return TextUtils.isEmpty(s) ?
                StringCipher.decode(new byte[]{}, 103) : s;
    }

    public static int getActionBarType(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adStyleConfInfo.actionBarType;
    }

    public static int getEndCardType(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adStyleConfInfo.endCardType;
    }

    public static int getConfirmCardType(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adStyleConfInfo.confirmCardType;
    }

    public static boolean isDeeplinkOptimizeEnabled(AdInfo adInfo) {
        return adInfo != null && adInfo.adBaseInfo != null && adInfo.adBaseInfo.apiExpParam != null && adInfo.adBaseInfo.apiExpParam.deeplinkOptimizeSwitch;
    }

    /**
     * Checks in order. Ad style 2 returns one fixed label, unless the ad is inner type 7 or a live
     * ad. A null template returns a second fixed label, and an empty installAppLabel a third. Only
     * when all of these are passed is the ad's own label returned. The first check is guarded by
     * the null test inside its own condition.
     */
    public static String getInstallAppLabel(AdTemplate adTemplate) {
        if (adTemplate != null && adTemplate.mAdScene != null && adTemplate.mAdScene.getAdStyle() == 2 && !isInnerAdTypeSeven(AdTemplateHelper.getAdInfo(adTemplate)) && !isUniverseLiveAd(AdTemplateHelper.getAdInfo(adTemplate))) {
            return app.text.crypto.StringDecoder.decode(new byte[]{}, 205);
        }

        if (adTemplate == null) {
            return StringCipher.decode(new byte[]{}, 167);
        }
        AdInfo ad = AdTemplateHelper.getAdInfo(adTemplate);
        if (TextUtils.isEmpty(ad.adBaseInfo.installAppLabel)) {
            return StringCipher.decode(new byte[]{}, 176);
        }

        return ad.adBaseInfo.installAppLabel;
    }

    public static boolean isAggregateMiddlePageEnabled(AdTemplate adTemplate) {
        return AdTemplateHelper.getAdInfo(adTemplate).adBaseInfo.apiExpParam.aggregateMiddlePageShowPathSwitch;
    }

    public static String getRewardWebTaskCloseTemplateId(AdTemplate adTemplate) {
        return AdTemplateHelper.getAdInfo(adTemplate).adMatrixInfo.adDataV2.rewardWebTaskCloseInfo.templateId;
    }

    /**
     * The app icon is used only for app-download ads with a non-empty icon URL. Every other case
     * uses the advertiser portrait.
     */
    public static String getAppIconOrPortraitUrl(@NonNull AdInfo adInfo) {
        String url = adInfo.adBaseInfo.appIconUrl;
        return TextUtils.isEmpty(url) || !isAppDownloadType(adInfo) ? adInfo.advertiserInfo.portraitUrl : url;
    }

    public static long getAdvertiserUserId(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.userId;
    }

    public static String getLiveServiceToken(@NonNull AdInfo adInfo) {
        return StringUtils.isNullString(adInfo.adConversionInfo.liveServiceToken) ?
                "" : adInfo.adConversionInfo.liveServiceToken;
    }

    public static long getLiveVisitorId(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.liveVisitorId;
    }

    /**
     * Starts from a fixed default and replaces it only with a non-empty skipTips from the splash
     * info.
     */
    @NonNull
    public static String getSkipTips(AdInfo adInfo) {
        String skipTips = StringCipher.decode(new byte[]{}, 182);
        if (adInfo != null && adInfo.adSplashInfo != null && adInfo.adSplashInfo.skipTips != null && !TextUtils.isEmpty(adInfo.adSplashInfo.skipTips)) {
            skipTips = adInfo.adSplashInfo.skipTips;
        }
        return skipTips;
    }

    public static AdInfo.CutRuleInfo getCutRuleInfo(AdInfo adInfo) {
        return adInfo.adSplashInfo.cutRuleInfo;
    }

    public static int getSplashEndCardShowSecond(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowSecond;
    }

    public static boolean isSplashEndCardCountDown(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowCountDown;
    }

    public static int getRetainWindowBasedShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowBasedAdShowCount;
    }

    public static int getRetainWindowDailyShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowDailyShowCount;
    }

    public static int getRetainWindowStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowStyle;
    }

    public static String getRetainWindowText(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowText;
    }

    /**
     * Off when the push switch is off, and on when no push time has been stored (0 or below).
     * Otherwise the time since the last push must strictly exceed the interval, which defaults to
     * 900 s when not positive. Pushed 600000 ms ago with the 900000 ms default gives false. This
     * method only reads the stored time.
     */
    public static boolean shouldShowAdPush(@NonNull AdInfo adInfo) {
        if (!adInfo.adStyleConfInfo.adPushSwitch) {
            return false;
        }
        long lastPushTime = PrefStore.getLastAdPushTime();
        boolean enableByTime = true;
        if (lastPushTime > 0) {
            long seconds = adInfo.adStyleConfInfo.adPushIntervalTime > 0 ? adInfo.adStyleConfInfo.adPushIntervalTime : 900;
            long intervalTime = seconds * 1000;
            long currentTime = System.currentTimeMillis();
            enableByTime = currentTime - lastPushTime > intervalTime;
        }
        LogManager.debug(app.text.crypto.StringDecoder.decode(new byte[]{}, 111), app.text.crypto.StringDecoder.decode(new byte[]{}, 31) + enableByTime);
        return enableByTime;
    }

    /**
     * Seconds scaled to milliseconds using int arithmetic.
     */
    public static int getAdPushShowDelayMs(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adPushShowAfterTime * 1000;
    }

    /**
     * Needs a live ad (isUniverseLiveAd), non-empty outer live data from AdExtHelper, and the
     * native-rendering flag turned off.
     */
    public static boolean shouldShowOuterLiveAd(@NonNull AdInfo adInfo) {
        return isUniverseLiveAd(adInfo) && !TextUtils.isEmpty(AdExtHelper.getOuterLiveAdData(adInfo)) && !isUseNativeForOuterLiveAd(adInfo);
    }

    private static boolean isUseNativeForOuterLiveAd(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.useNativeForOuterLiveAd;
    }

    public static long getCallBackAdvanceMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.callBackAdvanceMs;
    }

    public static boolean isServerCheckEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.serverCheckSwitch;
    }

    public static boolean isRewardAdvanceEnabled(AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.rewardAdvanceSwitch;
    }

    public static boolean isFraudVerifyEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardFraudVerifyInfo.fraudVerifySwitch;
    }

    public static long getFraudVerifyAdvanceMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardFraudVerifyInfo.fraudVerifyAdvanceMs;
    }

    /**
     * Fills the public data object from the getters above. Only the creative id is set inside a
     * try block, so a failure there is swallowed and the object is still returned. A failure in
     * any earlier getter propagates to the caller.
     */
    public static KSAdInfoData toKsAdInfoData(AdInfo adInfo) {
        KSAdInfoData data = KSAdInfoData.obtain()
                .setAdDescription(getAdDescription(adInfo))
                .setProductName(getProductName(adInfo))
                .setAdSource(getAdSourceText(adInfo))
                .setVideoUrl(getVideoUrl(adInfo))
                .setMaterialType(getMaterialType(adInfo))
                .setAppIconUrl(getAppIconOrPortraitUrl(adInfo))
                .setAppName(getAppName(adInfo))
                .setImageList(getImageUrls(adInfo))
                .setVideoCoverImageUrl(getVideoCoverUrl(adInfo))
                .setInteractionType(getOperationType(adInfo));
        try {
            data.setCreativeId(getCreativeId(adInfo));
        } catch (Throwable th) {
            //ignore
        }

        return data;
    }


    /**
     * Same selection as getVideoUrls: every non-empty featureType 2 URL, for normalized types 2
     * and 3 only.
     */
    private static List<String> getImageUrls(AdInfo adInfo) {
        List<String> imageUrlsV;
        imageUrlsV = new ArrayList<>();
        int type = getMaterialType(adInfo);
        if (type == 2 || type == 3) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 2) {
                    if (!TextUtils.isEmpty(materialFeature.materialUrl)) {
                        imageUrlsV.add(materialFeature.materialUrl);
                    }
                }
            }
        }
        return imageUrlsV;
    }


    /**
     * Returns null, not "", when the featureType 1 feature has no cover URL.
     */
    private static String getVideoCoverUrl(AdInfo adInfo) {
        String videoCoverUrl = null;
        AdInfo.AdMaterialInfo.MaterialFeature feature = getPrimaryMaterialFeature(adInfo);
        if (!TextUtils.isEmpty(feature.coverUrl)) {
            videoCoverUrl = feature.coverUrl;
        }
        return videoCoverUrl;
    }


    public static String getMediaSmallAppId(AdInfo adInfo) {
        return adInfo.adConversionInfo.smallAppJumpInfo.mediaSmallAppId;
    }

    @Deprecated
    public static String formatDefaultInt(int number) {
        return formatWithPattern(
                number,
                app.text.crypto.StringDecoder.decode(new byte[]{}, 223)
        );
    }

    /**
     * Wraps the index between a fixed prefix text and a fixed suffix text.
     */
    public static String buildIndexText(int index) {
        return app.text.crypto.StringDecoder.decode(new byte[]{}, 124) +
                index +
                StringCipher.decode(new byte[]{}, 216);
    }

    public static int getOcpcActionType(@NonNull AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.ocpcActionType;
    }

    public static int getIndustryFirstLevelId(@NonNull AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adBaseInfo.industryFirstLevelId;
    }

    public static int getWebUriSourceType(@NonNull AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adConversionInfo.webUriSourceType;
    }

    public static int getBannerAutoPlayType(AdInfo info) {
        return info.adBannerInfo.videoAutoPlayType;
    }

    public static boolean isBannerCarouselSupported(AdInfo info) {
        return info.adBannerInfo.isSupportCarousel;
    }

    /**
     * Any exception while walking the nested matrix info, such as a missing object, is caught and
     * gives false.
     */
    public static boolean hasStyleComponentFlag(AdInfo info) {
        try {
            AdMatrixInfo.StyleComponentInfo styleComponentInfo = info.adMatrixInfo.adDataV2.styleComponentInfo;
            return styleComponentInfo != null && styleComponentInfo.styleComponentFlag;
        } catch (Throwable th) {
            // ignore
        }
        return false;
    }

    /**
     * Each page id defaults to 0 when its card info is missing. The JSON string is built from both
     * ids. A missing style component info, or any exception along the way, gives "".
     */
    public static String buildComponentParamJson(AdInfo info) {
        try {
            AdMatrixInfo.StyleComponentInfo styleComponentInfo = info.adMatrixInfo.adDataV2.styleComponentInfo;
            if (styleComponentInfo != null) {
                long playPageId = 0;
                if (styleComponentInfo.playCardInfo != null) {
                    playPageId = styleComponentInfo.playCardInfo.pageId;
                }
                long endCardPageId = 0;
                if (styleComponentInfo.endCardInfo != null) {
                    endCardPageId = styleComponentInfo.endCardInfo.pageId;
                }
                return AdMatrixInfo.ComponentParam.obtain()
                        .setPageId(playPageId)
                        .setEndCardPageId(endCardPageId)
                        .toJson()
                        .toString();
            }
        } catch (Throwable th) {
            // ignore
        }
        return "";
    }

    public static boolean isKsUaPattern(AdInfo info) {
        return info.ksUaPattern;
    }

    public static boolean isUnionMark(AdInfo info) {
        return info.unionMark;
    }

    /**
     * A null pattern is replaced with a fixed default before String.format. A pattern that cannot
     * format an int makes String.format throw.
     */
    public static String formatWithPattern(int value, String pattern) {
        if (pattern == null) {
            pattern = StringCipher.decode(new byte[]{}, 219);
        }
        return String.format(pattern, value);
    }

    /**
     * Uses the ad's real app name, not the name returned by getAppName, and falls back to a fixed
     * text when it is empty.
     */
    @NonNull
    public static String getAppNameOrEmpty(@NonNull AdInfo info) {
        String appName = getRealAppName(info);
        appName = TextUtils.isEmpty(appName) ? StringCipher.decode(new byte[]{}, 230) : appName;
        return appName;
    }

    @NonNull
    public static String getRawUserName(@NonNull AdInfo info) {
        return info.advertiserInfo.rawUserName;
    }

    /**
     * Only raw derivative types 6 and 2 qualify.
     */
    public static boolean isDerivativeMaterialType(@NonNull AdInfo info) {
        int type = info.adMaterialInfo.derivativeMaterialType;
        return type == 6 || type == 2;
    }

    public static int getCampaignType(@NonNull AdInfo info) {
        if (info == null) {
            return 0;
        }
        return info.adBaseInfo.campaignType;
    }

    /**
     * Inserts the fan-count text into a fixed template and colors only the count. For example,
     * count text "5000" found at index p gets the span p to p + 4. Returns null when there is no
     * count text, or when the count does not appear in the formatted string.
     * SPAN_INCLUSIVE_INCLUSIVE extends the color to text inserted at either edge.
     */
    @Nullable
    public static SpannableString buildFansCountSpannable(AdInfo info, @ColorInt int highlightColor) {
        String fansCountText = getFansCountText(info);
        if (fansCountText != null) {
            String countTextShown = String.format(StringCipher.decode(new byte[]{}, 38), fansCountText);
            int numberPos = countTextShown.indexOf(fansCountText);
            if (numberPos >= 0) {
                SpannableString spannableString = new SpannableString(countTextShown);
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), numberPos, numberPos + fansCountText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return spannableString;
            }
        }
        return null;
    }

    /**
     * Requires both a non-empty merchant live reservation from AdExtHelper and innerAdType 2.
     */
    @Deprecated
    public static boolean isMerchantLiveReservationShown(@NonNull AdTemplate adTemplate) {
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo = AdExtHelper.getMerchantLiveReservationInfo(adTemplate);
        boolean supportMerchantAd = (merchantLiveReservationInfo != null && !merchantLiveReservationInfo.isEmpty());
        return supportMerchantAd && adInfo.adStyleConfInfo.innerAdType == 2;
    }

    /**
     * Chooses among fallbacks in order. App-download ads start from the app name and other ads
     * from the product name. An empty choice falls back to the advertiser's raw user name, and a
     * fixed text is used only if that is empty too.
     */
    @NonNull
    public static String getDisplayName(@NonNull AdInfo info) {
        String name;
        if (isAppDownloadType(info)) {
            name = getAppName(info);
        } else {
            name = getProductName(info);
        }
        if (TextUtils.isEmpty(name)) {
            name = info.advertiserInfo.rawUserName;
        }
        return TextUtils.isEmpty(name) ? app.text.crypto.StringDecoder.decode(new byte[]{}, 97) : name;
    }

    // members its callers use under these names
    public static String getActionBarText(@NonNull AdInfo adInfo) {
        return getActionDescription(adInfo);
    }

    public static String getAuthorName(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.userName;
    }

    public static int getLiveType(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.universeLiveType;
    }

    public static boolean hasExtraInfo(@NonNull AdInfo adInfo) {
        return !adInfo.adStyleInfo.extraDisplayInfo.exposeTagInfoList.isEmpty();
    }

    public static boolean hasPlatDetail(@NonNull AdInfo adInfo) {
        return adInfo.adStyleInfo.playDetailInfo.type != 0;
    }

    public static boolean isDownloadAd(@NonNull AdInfo adInfo) {
        return isAppDownloadType(adInfo);
    }

    public static boolean isDownloadType(@NonNull AdInfo adInfo) {
        return isAppDownloadType(adInfo);
    }

    /**
     * Whether the ad asks its download dialog to close once its app is installed, and how (mode 1: at once).
     * No field of the ad's model carries either, so neither is asked: off, and mode 0.
     */
    public static boolean isCloseOnInstallEnabled(@NonNull AdInfo adInfo) {
        return false;
    }

    public static int getCloseOnInstallMode(@NonNull AdInfo adInfo) {
        return 0;
    }

    /**
     * The two rules that show the landing page's close button besides a forced jump (letter-named at their
     * call, {@code cm} and {@code dC}: nothing tells what each reads). No field of the ad's model carries
     * either: both off.
     */
    public static boolean isLandingCloseForced(AdTemplate adTemplate) {
        return false;
    }

    public static boolean isLandingCloseEnabled(@NonNull AdInfo adInfo) {
        return false;
    }

    /**
     * Returns the same creative id as getCreativeId.
     */
    public static long getItemId(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.creativeId;
    }

    /** Whether the ad's material is one the SDK shows (a video or an image). */
    public static boolean isSupported(@NonNull AdInfo adInfo) {
        // Normalized types 3 and 8, as well as unknown types (0), are not supported.
        int type = getMaterialType(adInfo);
        return type == 1 || type == 2;
    }
}
