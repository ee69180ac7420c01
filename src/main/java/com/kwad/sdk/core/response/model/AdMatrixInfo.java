/*
 * Models the matrix section of an ad response as a tree of plain data holders: the root holds the
 * template list (Styles), the per-placement settings (AdDataV2) and a list of tags. Each nested
 * class carries the @KsJson annotation, and no class here reads or writes JSON itself. Apart from
 * ComponentParam's chained setters and MerchantLiveReservationInfo.isEmpty, the classes hold only
 * public fields. Every nested-model and list field starts as an empty instance, while strings
 * start null, so a newly built tree can be walked without null checks. Many placements reuse one
 * holder type, chiefly BaseMatrixTemplate for a template id and render type, and AdInteractionInfo
 * for interaction settings.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class AdMatrixInfo extends ResponseModel {
    /**
     * The template descriptions, each with URL, version and hash fields, sit in
     * styles.templateList, apart from the per-placement settings in adDataV2.
     */
    public AdMatrixInfo.Styles styles = new AdMatrixInfo.Styles();
    public AdMatrixInfo.AdDataV2 adDataV2 = new AdMatrixInfo.AdDataV2();
    /**
     * Starts as an empty list, so a fresh instance can be iterated at once.
     */
    public List<AdMatrixInfo.MatrixTag> tag = new ArrayList<>();

    @KsJson
    public static class ActionBarInfoNew extends ResponseModel {
        public long maxTimeOut;
        public int cardType;
    }

    @KsJson
    public static class ActivityMiddlePageInfo extends ResponseModel {
        public boolean showHeaderBar;
    }

    /**
     * Adds no fields, so bannerTKInfo holds the same templateId and renderType as any
     * BaseMatrixTemplate; only its declared type differs.
     */
    @KsJson
    public static class AdBannerTKInfo extends BaseMatrixTemplate {
    }

    /**
     * Holds one field per ad placement. Fields of the same type, such as the BaseMatrixTemplate
     * ones, have identical shape and differ only by name.
     */
    @KsJson
    public static class AdDataV2 extends ResponseModel {
        public List<AdMatrixInfo.TemplateData> templateDataList = new ArrayList<>();
        public AdMatrixInfo.BottomBannerInfo bottomBannerInfo = new AdMatrixInfo.BottomBannerInfo();
        public AdMatrixInfo.ActionBarInfoNew actionBarInfo = new AdMatrixInfo.ActionBarInfoNew();
        public AdMatrixInfo.AggregationCardInfo aggregationCardInfo = new AdMatrixInfo.AggregationCardInfo();
        public AdMatrixInfo.BaseMatrixTemplate halfCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        public AdMatrixInfo.EndCardInfo endCardInfo = new AdMatrixInfo.EndCardInfo();
        public AdMatrixInfo.InterstitialCardInfo interstitialCardInfo = new AdMatrixInfo.InterstitialCardInfo();
        public AdMatrixInfo.FeedInfo feedInfo = new AdMatrixInfo.FeedInfo();
        public AdMatrixInfo.FeedTKInfo feedTKCardInfo = new AdMatrixInfo.FeedTKInfo();
        public AdMatrixInfo.DrawTKInfo drawTKCardInfo = new AdMatrixInfo.DrawTKInfo();
        /**
         * Both live fields reuse FeedInfo, so each carries its own separate AdInteractionInfo
         * instance next to feedInfo's.
         */
        public AdMatrixInfo.FeedInfo adUnionFeedLiveMediaInfo = new AdMatrixInfo.FeedInfo();
        public AdMatrixInfo.FeedInfo adUnionFeedLiveTemplateInfo = new AdMatrixInfo.FeedInfo();
        public AdMatrixInfo.NativeMatrixAdInfo nativeAdInfo = new AdMatrixInfo.NativeMatrixAdInfo();
        public AdMatrixInfo.BaseMatrixTemplate complianceCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        public AdMatrixInfo.BaseMatrixTemplate downloadConfirmCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        public AdMatrixInfo.SplashInfo splashInfo = new AdMatrixInfo.SplashInfo();
        public AdMatrixInfo.NeoVideoInfo neoVideoInfo = new AdMatrixInfo.NeoVideoInfo();
        public AdMatrixInfo.FullScreenInfo fullScreenInfo = new AdMatrixInfo.FullScreenInfo();
        public AdMatrixInfo.BaseMatrixTemplate middleTKCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        public AdMatrixInfo.BaseMatrixTemplate actionBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        public AdMatrixInfo.BaseMatrixTemplate topBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        public AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo = new AdMatrixInfo.SplashPlayCardTKInfo();
        public AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo = new AdMatrixInfo.SplashEndCardTKInfo();
        public AdMatrixInfo.TopFloorTKInfo topFloorTKInfo = new AdMatrixInfo.TopFloorTKInfo();
        public AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo = new AdMatrixInfo.ActivityMiddlePageInfo();
        public AdMatrixInfo.AdBannerTKInfo bannerTKInfo = new AdMatrixInfo.AdBannerTKInfo();
        public AdMatrixInfo.BaseMatrixTemplate confirmTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        public AdMatrixInfo.BaseMatrixTemplate playendTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        public AdMatrixInfo.BaseMatrixTemplate activityTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        public AdMatrixInfo.BaseMatrixTemplate neoTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        public AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo = new AdMatrixInfo.RewardVideoInteractInfo();
        public AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo = new AdMatrixInfo.RewardVideoTaskInfo();
        public AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo = new AdMatrixInfo.RewardWebTaskCloseInfo();
        public AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo = new AdMatrixInfo.MerchantLiveReservationInfo();
        public AdMatrixInfo.PushTKInfo pushTKInfo = new AdMatrixInfo.PushTKInfo();
        /**
         * Typed BaseMatrixTemplate here, while AdInteractionInfo has a field of the same name
         * typed SplashActionBarInfo, with a title and download texts instead.
         */
        public AdMatrixInfo.BaseMatrixTemplate splashActionBarInfo = new AdMatrixInfo.BaseMatrixTemplate();
        public AdMatrixInfo.BaseMatrixTemplate videoLiveTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        public AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo = new AdMatrixInfo.PreLandingPageTKInfo();
        public AdMatrixInfo.InstalledActivateInfo installedActivateInfo = new AdMatrixInfo.InstalledActivateInfo();
        public AdMatrixInfo.BaseMatrixTemplate videoImageTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        public AdMatrixInfo.DynamicAdStyleInfo dynamicAdStyleInfo = new AdMatrixInfo.DynamicAdStyleInfo();
        /**
         * Its playCardInfo and endCardInfo are ComponentTemplateInfo holders with only a pageId,
         * distinct from the endCardInfo field above, which is an EndCardInfo.
         */
        public AdMatrixInfo.StyleComponentInfo styleComponentInfo = new AdMatrixInfo.StyleComponentInfo();
    }

    /**
     * Shared interaction settings held by six wrappers: FeedInfo, FullScreenInfo,
     * InterstitialCardInfo, NativeMatrixAdInfo, NeoVideoInfo and SplashInfo. Each wrapper builds
     * its own instance, so changing one leaves the others alone.
     */
    @KsJson
    public static class AdInteractionInfo extends ResponseModel {
        public int interactiveStyle;
        public int interactivityDefaultStyle;
        public boolean isMediaDisable;
        public long switchDefaultTime;
        public AdMatrixInfo.ShakeInfo shakeInfo = new AdMatrixInfo.ShakeInfo();
        public AdMatrixInfo.RotateInfo rotateInfo = new AdMatrixInfo.RotateInfo();
        /**
         * Typed SplashSlideInfo (texts, style, distance), not the SlideInfo angle list used by
         * DynamicAdStyleInfo.
         */
        public AdMatrixInfo.SplashSlideInfo slideInfo = new AdMatrixInfo.SplashSlideInfo();
        public AdMatrixInfo.SplashActionBarInfo splashActionBarInfo = new AdMatrixInfo.SplashActionBarInfo();
        public long tkDefaultTimeout;
    }

    @KsJson
    public static class AggregationCardInfo extends ResponseModel {
        public int changeTime;
        public int maxTimesPerDay;
        public long intervalTime;
    }

    /**
     * Base of five subclasses with empty bodies (banner, draw, feed, push, top floor). A fresh
     * instance has a null templateId and renderType 0.
     */
    @KsJson
    public static class BaseMatrixTemplate extends ResponseModel {
        public String templateId;
        public int renderType;
    }

    @KsJson
    public static class BottomBannerInfo extends ResponseModel {
        public int bannerSizeType;
        public int bannerAdType;
    }

    @KsJson
    public static class ComponentParam extends ResponseModel {
        public long pageId;
        public long endPageId;

        /**
         * Builds an empty instance for chaining: obtain().setPageId(3).setEndCardPageId(5) yields
         * pageId 3 and endPageId 5.
         */
        public static ComponentParam obtain() {
            return new ComponentParam();
        }

        public ComponentParam setPageId(long pageId) {
            this.pageId = pageId;
            return this;
        }

        /**
         * Writes the field endPageId, despite the longer setter name.
         */
        public ComponentParam setEndCardPageId(long endCardPageId) {
            this.endPageId = endCardPageId;
            return this;
        }
    }

    @KsJson
    public static class ComponentTemplateInfo extends ResponseModel {
        public long pageId;
    }

    @KsJson
    public static class CycleAggregateInfo extends ResponseModel {
        public String cutIconUrl;
        public String refreshIconUrl;
        public String convertIconUrl;
    }

    @KsJson
    public static class DownloadTexts extends ResponseModel {
        public String adActionDescription;
        public String installAppLabel;
        public String openAppLabel;
    }

    @KsJson
    public static class DrawTKInfo extends BaseMatrixTemplate {
    }

    @KsJson
    public static class DynamicAdStyleInfo extends ResponseModel {
        public AdMatrixInfo.SlideInfo slideInfo = new AdMatrixInfo.SlideInfo();
    }

    @KsJson
    public static class EndCardInfo extends ResponseModel {
        public int cardShowPlayCount;
        public int cardType;
    }

    @KsJson
    public static class FeedInfo extends ResponseModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo = new AdMatrixInfo.AdInteractionInfo();
    }

    @KsJson
    public static class FeedTKInfo extends BaseMatrixTemplate {
    }

    @KsJson
    public static class FullScreenInfo extends ResponseModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo = new AdMatrixInfo.AdInteractionInfo();
    }

    @KsJson
    public static class InstalledActivateInfo extends ResponseModel {
        public boolean cardSwitch;
        public long showTime;
    }

    @KsJson
    public static class InterstitialCardInfo extends ResponseModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        public AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo = new AdMatrixInfo.CycleAggregateInfo();
        public boolean closeAfterClick;
        /**
         * Carries its own renderType rather than inheriting it from BaseMatrixTemplate.
         */
        public int renderType;
    }

    /**
     * Unlike its siblings, it does not extend ResponseModel directly.
     */
    @KsJson
    public static class MatrixTag extends com.kwad.sdk.core.response.a.a {
        public int styleId;
        public String type;
        public boolean isHide;
    }

    /**
     * Each entry describes one template by URL, version string, numeric version code and an MD5
     * string.
     */
    @KsJson
    public static class MatrixTemplate extends ResponseModel {
        public String templateUrl;
        public String templateVersion;
        public long templateVersionCode;
        public String templateMd5;
    }

    @KsJson
    public static class MerchantLiveReservationInfo extends ResponseModel {
        public String title;
        public String userHeadUrl;
        public int bookUserCount;
        public String liveStartTime;
        public boolean displayWeakCard;
        public List<String> bookUserUrlList = new ArrayList<>();
        public boolean displayBookCount;

        /**
         * True only when both the title is null or "" and bookUserCount is 0. A null title with 2
         * bookings gives false. The other fields, such as userHeadUrl, are ignored.
         */
        public boolean isEmpty() {
            return android.text.TextUtils.isEmpty(title) && bookUserCount == 0;
        }
        public AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo playEndCard = new AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo();

        @KsJson
        public static class LiveReservationPlayEndInfo extends ResponseModel {
            public String detailBtnTitle;
            public String reservationBtnTitle;
        }
    }

    @KsJson
    public static class NativeMatrixAdInfo extends ResponseModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo = new AdMatrixInfo.AdInteractionInfo();
    }

    @KsJson
    public static class NeoVideoInfo extends ResponseModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo = new AdMatrixInfo.AdInteractionInfo();
    }

    @KsJson
    public static class PreLandingPageTKInfo extends ResponseModel {
        public int preLandingPageShowType;
    }

    @KsJson
    public static class PushTKInfo extends BaseMatrixTemplate {
    }

    /**
     * Holds its own templateId instead of extending BaseMatrixTemplate, as do the two reward task
     * classes below.
     */
    @KsJson
    public static class RewardVideoInteractInfo extends ResponseModel {
        public String templateId;
        public int showTime;
        public int duration;
        public int rewardTime;
        public int intervalShow;
        public int dayMaxLimit;
        public int style;
        public String successfulMsg;
        public String errorMsg;
        public AdMatrixInfo.StyleInfo styleInfo = new AdMatrixInfo.StyleInfo();
    }

    @KsJson
    public static class RewardVideoTaskInfo extends ResponseModel {
        public String templateId;
        public int showTime;
        public int duration;
        public int taskType;
        public int thresholdTime;
    }

    @KsJson
    public static class RewardWebTaskCloseInfo extends ResponseModel {
        public String templateId;
        public int webConfirmCardType;
    }

    @KsJson
    public static class RotateDegreeInfo extends ResponseModel {
        public int rotateDegree;
        public int direction;
    }

    @KsJson
    public static class RotateInfo extends ResponseModel {
        public String title;
        public String subTitle;
        public AdMatrixInfo.DownloadTexts downloadTexts = new AdMatrixInfo.DownloadTexts();
        /**
         * The three axes each get their own RotateDegreeInfo, so setting x never alters y or z.
         */
        public AdMatrixInfo.RotateDegreeInfo x = new AdMatrixInfo.RotateDegreeInfo();
        public AdMatrixInfo.RotateDegreeInfo y = new AdMatrixInfo.RotateDegreeInfo();
        public AdMatrixInfo.RotateDegreeInfo z = new AdMatrixInfo.RotateDegreeInfo();
        public boolean enable;
    }

    @KsJson
    public static class ShakeInfo extends ResponseModel {
        public String title;
        public String subtitle;
        public int acceleration;
        public boolean clickDisabled;
        public int componentIndex;
        public boolean enable;
    }

    @KsJson
    public static class SlideInfo extends ResponseModel {
        /**
         * The angles are boxed Integers in a list that starts empty, so unboxing an element added
         * as null would throw.
         */
        public List<Integer> angle = new ArrayList<>();
    }

    @KsJson
    public static class SplashActionBarInfo extends ResponseModel {
        public String title;
        public AdMatrixInfo.DownloadTexts downloadTexts = new AdMatrixInfo.DownloadTexts();
    }

    @KsJson
    public static class SplashEndCardTKInfo extends ResponseModel {
        public int endCardCountDaily;
        public int endCardShowSecond;
        public boolean endCardFullScreenClick;
        public boolean endCardShowCountDown;
    }

    @KsJson
    public static class SplashInfo extends ResponseModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo = new AdMatrixInfo.AdInteractionInfo();
    }

    @KsJson
    public static class SplashPlayCardTKInfo extends ResponseModel {
        public int tkTimeout;
    }

    @KsJson
    public static class SplashSlideInfo extends ResponseModel {
        public String title;
        public String subtitle;
        public int style;
        public int convertDistance;
        public AdMatrixInfo.DownloadTexts downloadTexts = new AdMatrixInfo.DownloadTexts();
    }

    /**
     * styleComponentFlag sits beside two page-id holders, each starting at pageId 0.
     */
    @KsJson
    public static class StyleComponentInfo extends ResponseModel {
        public AdMatrixInfo.ComponentTemplateInfo playCardInfo = new AdMatrixInfo.ComponentTemplateInfo();
        public AdMatrixInfo.ComponentTemplateInfo endCardInfo = new AdMatrixInfo.ComponentTemplateInfo();
        public boolean styleComponentFlag;
    }

    @KsJson
    public static class StyleInfo extends ResponseModel {
        public String title;
    }

    @KsJson
    public static class Styles extends ResponseModel {
        public List<AdMatrixInfo.MatrixTemplate> templateList = new ArrayList<>();
    }

    /**
     * The payload is kept as a raw String next to two long timing fields.
     */
    @KsJson
    public static class TemplateData extends ResponseModel {
        public long templateShowTime;
        public long templateDelayTime;
        public String data;
    }

    /**
     * Like the other empty subclasses, it matches BaseMatrixTemplate in content.
     */
    @KsJson
    public static class TopFloorTKInfo extends BaseMatrixTemplate {
    }
}
