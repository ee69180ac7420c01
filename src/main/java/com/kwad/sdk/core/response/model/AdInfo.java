/*
 * Models one ad as nested JSON models. AdInfo groups the ad's base data, advertiser, conversion
 * targets, materials, tracking URLs, download fields and per-format settings, and each group is a
 * nested class converted by its own registered parser. Every object and list field starts as a
 * fresh instance, so a new AdInfo, which AdTemplateHelper.getAdInfo returns for a template without
 * ads, can be read through its nested objects without null checks. Such an instance yields zeros,
 * false and empty lists, and its strings start null. Helpers read a few fields directly:
 * creativeId and ecpm from the base info, fullScreenClickSwitch from the splash info, and adDataV2
 * from the matrix info.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class AdInfo extends ResponseModel {
    /**
     * creativeId here is what ReportEvent.prepare, AdTemplateHelper.getAdId and getItemId read,
     * and ecpm is what getEcpm returns; for a template without ads both read 0.
     */
    public AdInfo.AdBaseInfo adBaseInfo = new AdInfo.AdBaseInfo();
    public AdInfo.AdvertiserInfo advertiserInfo = new AdInfo.AdvertiserInfo();
    public AdInfo.AdConversionInfo adConversionInfo = new AdInfo.AdConversionInfo();
    public AdInfo.AdMaterialInfo adMaterialInfo = new AdInfo.AdMaterialInfo();
    /**
     * Starts empty. Each entry pairs a type with its own URL list, and nothing here stops two
     * entries from sharing a type.
     */
    public List<AdInfo.AdTrackInfo> adTrackInfoList = new ArrayList<>();
    public AdInfo.DownloadSafeInfo downloadSafeInfo = new AdInfo.DownloadSafeInfo();
    public AdInfo.UnDownloadConf unDownloadConf = new AdInfo.UnDownloadConf();
    /**
     * Plain download fields with no logic of their own. soFarBytes and totalBytes are long, so
     * values past Integer.MAX_VALUE fit, while progress is an int.
     */
    public int status;
    public int progress;
    public long soFarBytes;
    public long totalBytes;
    public String downloadFilePath;
    public String downloadId;
    public long mStartDownloadTime;
    public boolean isAllowVideoAutoPlay;
    public boolean ksUaPattern;
    public boolean unionMark;
    public AdInfo.AdPreloadInfo adPreloadInfo = new AdInfo.AdPreloadInfo();
    public AdInfo.AdSplashInfo adSplashInfo = new AdInfo.AdSplashInfo();
    public AdInfo.AdBannerInfo adBannerInfo = new AdInfo.AdBannerInfo();
    public AdInfo.AdDrawInfo adDrawInfo = new AdInfo.AdDrawInfo();
    /**
     * Two separate AdStyleInfo instances; setting one does not change the other.
     */
    public AdStyleInfo adStyleInfo = new AdStyleInfo();
    public AdStyleInfo adStyleInfo2 = new AdStyleInfo();
    public AdInfo.AdAggregateInfo adAggregateInfo = new AdInfo.AdAggregateInfo();
    public AdInfo.AdRewardInfo adRewardInfo = new AdInfo.AdRewardInfo();
    public String serverExt;
    public AdInfo.AdStyleConfInfo adStyleConfInfo = new AdInfo.AdStyleConfInfo();
    public AdInfo.FullScreenVideoInfo fullScreenVideoInfo = new AdInfo.FullScreenVideoInfo();
    public AdInfo.AdFeedInfo adFeedInfo = new AdInfo.AdFeedInfo();
    public AdInfo.AdInsertScreenInfo adInsertScreenInfo = new AdInfo.AdInsertScreenInfo();
    /**
     * Starts non-null, so on a fresh AdInfo AdTemplateHelper.isMerchantAd decides by whether its
     * name is empty, not by whether the object exists.
     */
    public AdProductInfo adProductInfo = new AdProductInfo();
    public int ocpcActionType;
    /**
     * AdExtHelper reads splash shake, aggregation card, live and full-screen settings only through
     * adMatrixInfo.adDataV2, not through the style fields here.
     */
    public AdMatrixInfo adMatrixInfo = new AdMatrixInfo();
    public String trace;

    @KsJson
    public static class AdAggregateInfo extends ResponseModel {
        public int aggregateAdType;
        public String upperTab;
        public String hotTagUrl;
    }

    @KsJson
    public static class AdBannerInfo extends ResponseModel {
        public int videoSoundType;
        public int videoAutoPlayType;
        public boolean isSupportCarousel;
    }

    @KsJson
    public static class AdBaseInfo extends ResponseModel {
        public long creativeId;
        public int adSourceType;
        public String liveStreamId;
        public int roiType;
        public long liveDisplayWatchingCount;
        public int universeLiveType;
        public long viewCount;
        public String sdkExtraData;
        public String adDescription;
        public String installAppLabel;
        public String openAppLabel;
        public String adMarkIcon;
        public String adGrayMarkIcon;
        public String adSourceDescription;
        public int adOperationType;
        public String adActionDescription;
        public String adActionBarColor;
        public int adShowDuration;
        /**
         * appName, corporationName, appVersion and packageSize also appear in DownloadSafeInfo.
         * The two sets are separate fields, and nothing in this class keeps them equal.
         */
        public String appName;
        public String realAppName;
        public String appIconUrl;
        public String appPackageName;
        public int appScore;
        public String appDownloadCountDesc;
        public String appCategory;
        public String appVersion;
        public String corporationName;
        public long packageSize;
        /**
         * appImageUrl starts empty and appImageSize non-null, so the image width and height read 0
         * when unset.
         */
        public List<String> appImageUrl = new ArrayList<>();
        public AdInfo.MaterialSize appImageSize = new AdInfo.MaterialSize();
        public String appDescription;
        public int enableSkipAd;
        public int adCacheSwitch;
        public long adCacheSecond;
        public int adCacheStrategy;
        public int adCacheSize;
        public int adRolloutSize;
        /**
         * Independent of the skipSecond field in AdSplashInfo; the two are never linked here.
         */
        public int skipSecond;
        public int ecpm;
        public String videoPlayedNS;
        public String videoPlayedNSConfig;
        public String productName;
        /**
         * Starts as its own ABParams instance, so its switches read 0 when unset.
         */
        public ABParams mABParams = new ABParams();
        /**
         * These single URLs sit beside the per-type URL lists in adTrackInfoList, and the two are
         * stored independently.
         */
        public String showUrl;
        public String clickUrl;
        public String convUrl;
        public int adAttributeType;
        /**
         * The field name and its H5Config type differ, so search by field name when changing
         * either.
         */
        public AdInfo.H5Config apiExpParam = new AdInfo.H5Config();
        public int taskType;
        public int campaignType;
        public int itemType;
        public int industryFirstLevelId;
        public boolean extraClickReward;
        public boolean enableClientProofreadTime;
    }

    @KsJson
    public static class AdConversionInfo extends ResponseModel {
        public String h5Url;
        public int h5Type;
        public String deeplinkUrl;
        /**
         * Starts empty. Each item carries its own scene and area integer lists plus a URL.
         */
        public List<AdInfo.AdConversionInfo.DeeplinkItemInfo> deeplinkConf = new ArrayList<>();
        public String deeplinkExtra;
        public String adExt;
        public boolean appSecondConfirmationSwitch;
        public boolean h5SecondConfirmationSwitch;
        public String appDownloadUrl;
        public String marketUrl;
        public int supportThirdDownload;
        public int retryH5TimeStep;
        public String playableUrl;
        public AdInfo.PlayableStyleInfo playableStyleInfo = new AdInfo.PlayableStyleInfo();
        public String liveServiceToken;
        public long liveVisitorId;
        public AdInfo.SmallAppJumpInfo smallAppJumpInfo = new AdInfo.SmallAppJumpInfo();
        public int webUriSourceType;
        public String callbackUrl;
        public String callbackUrlInfo;
        public boolean blockCallbackIfSpam;
        public boolean needDeeplinkReplaceAdapta;
        public boolean interceptH5JumpAppMkt;
        /**
         * These time limits are ints, while keepPlayingBackOffTime below is a long.
         */
        public int interceptH5JumpTimeOut;
        public int h5DeeplinkLimitedTimeMs;
        public int playableDeeplinkLimitedTimeMs;
        public boolean isSupportKeepPlaying;
        public long keepPlayingBackOffTime;

        @KsJson
        public static class DeeplinkItemInfo extends ResponseModel {
            /**
             * Both lists hold boxed Integers and start empty.
             */
            public List<Integer> sceneConf = new ArrayList<>();
            public List<Integer> areaConf = new ArrayList<>();
            public String url;
        }
    }

    /**
     * Has videoSoundType like AdBannerInfo and AdFeedInfo but no autoplay type; each class keeps
     * its own value.
     */
    @KsJson
    public static class AdDrawInfo extends ResponseModel {
        public int videoSoundType;
        public AdInfo.AdLiveTypeInfo liveTypeInfo = new AdInfo.AdLiveTypeInfo();
    }

    @KsJson
    public static class AdFeedInfo extends ResponseModel {
        public int videoSoundType;
        public int videoAutoPlayType;
    }

    /**
     * These cycle-aggregate fields are separate from AdGlobalConfigInfo.CycleAggregationInfo, and
     * nothing here combines them.
     */
    @KsJson
    public static class AdInsertScreenInfo extends ResponseModel {
        public boolean cycleAggregateSwitch;
        public int cycleAggregateDailyShowCount;
        public int cycleAggregateStyle;
        public int cycleAggregateInterval;
        public int autoCloseTime;
        public int retainWindowStyle;
        public String retainWindowText;
        public int retainWindowBasedAdShowCount;
        public int retainWindowDailyShowCount;
    }

    @KsJson
    public static class AdLiveTypeInfo extends ResponseModel {
        public int actionbarCardType;
    }

    @KsJson
    public static class AdMaterialInfo extends ResponseModel {
        public int materialType;
        public boolean videoVoice;
        /**
         * Starts empty. Each feature carries its own URLs and counts, with videoWidth and
         * videoHeight beside a separate width and height pair.
         */
        public List<AdInfo.AdMaterialInfo.MaterialFeature> materialFeatureList = new ArrayList<>();
        public int derivativeMaterialType;

        @KsJson
        public static class MaterialFeature extends ResponseModel {
            public int featureType;
            public String materialUrl;
            public long photoId;
            public String coverUrl;
            public int videoDuration;
            public String firstFrame;
            public String blurBackgroundUrl;
            public String webpCoverUrl;
            public int videoWidth;
            public int videoHeight;
            public int width;
            public int height;
            public long likeCount;
            public long commentCount;
            public int source;
            public String ruleId;
        }
    }

    @KsJson
    public static class AdPreloadInfo extends ResponseModel {
        public String preloadId;
        public int preloadType;
        public String preloadTips;
        public int validityPeriod;
    }

    @KsJson
    public static class AdRewardInfo extends ResponseModel {
        public int skipShowTime;
        public int rewardTime;
        public int showLandingPage;
        public boolean rewardVideoEndCardSwitch;
        public boolean recommendAggregateSwitch;
        /**
         * Both strategy objects start non-null, so their switches read false and their millisecond
         * ints 0 when unset.
         */
        public AdInfo.CallBackStrategyInfo callBackStrategyInfo = new AdInfo.CallBackStrategyInfo();
        public AdInfo.RewardFraudVerifyInfo rewardFraudVerifyInfo = new AdInfo.RewardFraudVerifyInfo();
    }

    @KsJson
    public static class AdShowVideoH5Info extends ResponseModel {
        public int showPageType;
        public boolean videoAutoLoopAtH5;
        public boolean videoMutedAtH5;
        public boolean videoClickAtH5;
    }

    @KsJson
    public static class AdSplashInfo extends ResponseModel {
        public int logoPosition;
        public int mute;
        public int skipType;
        public String skipTips;
        public String speakerMuteIconUrl;
        public String speakerIconUrl;
        public int imageDisplaySecond;
        public int videoDisplaySecond;
        public int countdownShow;
        /**
         * AdUtils.isFullScreenEnabled treats only the value 1 as on, so 0, 2 or any other value
         * reads as off.
         */
        public int fullScreenClickSwitch;
        public int skipButtonPosition;
        public int splashShowClickButtonSwitch;
        public int skipSecond;
        public boolean impressionStatisticalChangeSwitch;
        /**
         * The only double in this class.
         */
        public double impressionLimitSize;
        /**
         * Starts non-null, so its three ints read 0 when unset.
         */
        public AdInfo.CutRuleInfo cutRuleInfo = new AdInfo.CutRuleInfo();
    }

    @KsJson
    public static class AdStyleConfInfo extends ResponseModel {
        public int fullScreenSkipShowTime;
        public int rewardSkipConfirmSwitch;
        /**
         * The two close delays are long, while fullScreenSkipShowTime and the push timings are
         * ints.
         */
        public long closeDelaySeconds;
        public long playableCloseSeconds;
        public boolean rewardVideoInteractSwitch;
        public AdInfo.AdShowVideoH5Info adShowVideoH5Info = new AdInfo.AdShowVideoH5Info();
        public boolean adPushSwitch;
        public int adPushShowAfterTime;
        public int adPushIntervalTime;
        public AdInfo.NativeAdInfo nativeAdInfo = new AdInfo.NativeAdInfo();
        public boolean useNativeForOuterLiveAd;
        public int adPushDownloadJumpType;
        /**
         * actionBarType also exists in ComplianceInfo and UnDownloadRegionConf; the three are
         * distinct fields in distinct objects.
         */
        public int actionBarType;
        public int endCardType;
        public int confirmCardType;
        public int innerAdType;
    }

    @KsJson
    public static class AdTrackInfo extends ResponseModel {
        public int type;
        /**
         * Starts empty rather than null, so an entry without URLs can be iterated directly.
         */
        public List<String> urls = new ArrayList<>();
    }

    @KsJson
    public static class AdvertiserInfo extends ResponseModel {
        public long userId;
        public String userName;
        public String rawUserName;
        public String userGender;
        public String portraitUrl;
        public String adAuthorText;
        public String authorIconGuide;
        public boolean followed;
        public int fansCount;
        public String brief;
    }

    @KsJson
    public static class CallBackStrategyInfo extends ResponseModel {
        public int impressionCheckMs;
        public int callBackAdvanceMs;
        public boolean serverCheckSwitch;
        public boolean rewardAdvanceSwitch;
    }

    @KsJson
    public static class ComplianceInfo extends ResponseModel {
        /**
         * Declares the same three int fields as UnDownloadRegionConf, but the two are separate
         * classes, reached through downloadSafeInfo and unDownloadConf respectively.
         */
        public int materialJumpType;
        public int actionBarType;
        public int describeBarType;
        public int titleBarTextSwitch;
    }

    @KsJson
    public static class CutRuleInfo extends ResponseModel {
        public int picHeight;
        public int viewTopMargin;
        public int safeAreaHeight;
    }

    @KsJson
    public static class DownloadSafeInfo extends ResponseModel {
        public String permissionInfo;
        public String appName;
        public String corporationName;
        public long packageSize;
        public String appVersion;
        public String appPrivacyUrl;
        public String appPermissionInfoUrl;
        public String introductionInfo;
        public String introductionInfoUrl;
        public boolean secWindowPopNoWifiSwitch;
        public boolean secWindowPopSwitch;
        /**
         * The download-window booleans read false when unset.
         */
        public boolean downloadPauseEnable;
        public String windowPopUrl;
        public boolean webPageTipbarSwitch;
        public String webPageTipbarText;
        public String autoDownloadUrl;
        public AdInfo.ComplianceInfo complianceInfo = new AdInfo.ComplianceInfo();
        public String recordNumber;
    }

    @KsJson
    public static class FullScreenVideoInfo extends ResponseModel {
        public boolean fullScreenEndCardSwitch;
    }

    @KsJson
    public static class H5Config extends ResponseModel {
        public int apiMisTouch;
        public int apiAdTag;
        public int apiBreathLamp;
        public String tagTip;
        public boolean aggregateMiddlePageShowPathSwitch;
        public boolean deeplinkOptimizeSwitch;
    }

    @KsJson
    public static class MaterialSize extends ResponseModel {
        public int width;
        public int height;
    }

    @KsJson
    public static class NativeAdInfo extends ResponseModel {
        public AdInfo.NativeAdShakeInfo shakeInfo = new AdInfo.NativeAdShakeInfo();
    }

    @KsJson
    public static class NativeAdShakeInfo extends ResponseModel {
        /**
         * An int, and not what AdExtHelper.getShakeThreshold returns; that float comes from the
         * splash shake info under adMatrixInfo.
         */
        public int acceleration;
        /**
         * Independent of StatusInfo.NativeAdStyleControl.enableShake; nothing in this class reads
         * either.
         */
        public boolean enableShake;
    }

    @KsJson
    public static class PlayableStyleInfo extends ResponseModel {
        public int playableOrientation;
    }

    @KsJson
    public static class RewardFraudVerifyInfo extends ResponseModel {
        public int fraudVerifyAdvanceMs;
        public boolean fraudVerifySwitch;
    }

    @KsJson
    public static class SmallAppJumpInfo extends ResponseModel {
        public String smallAppJumpUrl;
        public String originId;
        public String mediaSmallAppId;
    }

    @KsJson
    public static class UnDownloadConf extends ResponseModel {
        /**
         * Starts non-null, so unDownloadConf.unDownloadRegionConf can be read on a fresh AdInfo
         * without a null check.
         */
        public AdInfo.UnDownloadRegionConf unDownloadRegionConf = new AdInfo.UnDownloadRegionConf();
    }

    @KsJson
    public static class UnDownloadRegionConf extends ResponseModel {
        public int materialJumpType;
        public int actionBarType;
        public int describeBarType;
    }
}
