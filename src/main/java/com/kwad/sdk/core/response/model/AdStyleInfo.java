/*
 * Describes how an ad is laid out at each stage (the play detail page, the end of play, the feed
 * card, browse mode and extra display tags) as a tree of nested models. Each nested object and
 * list field is created where it is declared, so a new AdStyleInfo can be walked down to any leaf
 * without null checks. The String fields, such as playableExtraData and the card URLs, start as
 * null.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class AdStyleInfo extends ResponseModel {
    /**
     * Each of the five stage models starts as an empty instance rather than null, so a read such
     * as playDetailInfo.type on a new object gives 0 instead of throwing NullPointerException.
     */
    public AdStyleInfo.PlayDetailInfo playDetailInfo = new AdStyleInfo.PlayDetailInfo();
    public AdStyleInfo.PlayEndInfo playEndInfo = new AdStyleInfo.PlayEndInfo();
    public AdStyleInfo.FeedAdInfo feedAdInfo = new AdStyleInfo.FeedAdInfo();
    public AdStyleInfo.AdBrowseInfo adBrowseInfo = new AdStyleInfo.AdBrowseInfo();
    public AdStyleInfo.ExtraDisplayInfo extraDisplayInfo = new AdStyleInfo.ExtraDisplayInfo();
    /**
     * Has no default instance, unlike the model fields above, so it stays null until set.
     */
    public String playableExtraData;
    public boolean slideClick;

    /**
     * The switch and the duration are ints, so an unset value reads as 0.
     */
    @KsJson
    public static class AdBrowseInfo extends ResponseModel {
        public int enableAdBrowse;
        public int adBrowseDuration;
        public String rewardDescription;
    }

    /**
     * The text of one tag; ExtraDisplayInfo keeps these in a list.
     */
    @KsJson
    public static class ExposeTagInfo extends ResponseModel {
        public String text;
    }

    @KsJson
    public static class ExtraDisplayInfo extends ResponseModel {
        /**
         * Starts as an empty ArrayList, so looping over the tags of a new ExtraDisplayInfo does
         * nothing instead of failing.
         */
        public List<AdStyleInfo.ExposeTagInfo> exposeTagInfoList = new ArrayList<>();
    }

    /**
     * templateConfig is text and is null until set; heightRatio is a double that starts at 0.0.
     */
    @KsJson
    public static class FeedAdInfo extends ResponseModel {
        public String templateConfig;
        public double heightRatio;
    }

    /**
     * type is an int, and each of the six object fields below starts as a fresh empty model, so a
     * nested read such as detailWebCardInfo.cardUrl reaches a null String rather than a null
     * parent.
     */
    @KsJson
    public static class PlayDetailInfo extends ResponseModel {
        public int type;
        public AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo = new AdStyleInfo.PlayDetailInfo.DetailWebCardInfo();
        public AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo = new AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo();
        public AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo = new AdStyleInfo.PlayDetailInfo.ActionBarInfo();
        public AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo = new AdStyleInfo.PlayDetailInfo.PatchAdInfo();
        public AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo = new AdStyleInfo.PlayDetailInfo.DetailCommonInfo();
        public AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo = new AdStyleInfo.PlayDetailInfo.DrawAdInfo();

        /**
         * Three timings kept as longs, each 0 until set.
         */
        @KsJson
        public static class ActionBarInfo extends ResponseModel {
            public long translateBtnShowTime;
            public long lightBtnShowTime;
            public long cardShowTime;
        }

        @KsJson
        public static class DetailCommonInfo extends ResponseModel {
            public int middleEndcardShowTime;
            public int rewardFullClickSwitch;
            public int rewardInteractionType;
        }

        @KsJson
        public static class DetailTopToolBarInfo extends ResponseModel {
            public long callButtonShowTime;
            public String callButtonDescription;
            public String rewardIconUrl;
            public String rewardCallDescription;
            public int style;
            public long maxTimeOut;
        }

        /**
         * Keeps cardUrl and cardData as text plus timing and type numbers; typeLandscape and
         * typePortrait are longs here, while PatchAdInfo keeps typePortrait as an int.
         */
        @KsJson
        public static class DetailWebCardInfo extends ResponseModel {
            public int style;
            public long maxTimeOut;
            public long typeLandscape;
            public long typePortrait;
            public String cardUrl;
            public String cardData;
            public long cardShowTime;
            public int cardType;
        }

        @KsJson
        public static class DrawAdInfo extends ResponseModel {
            public boolean forcedWatch;
        }

        /**
         * The fields form a weakStyle group and a strongStyle group, each with its own title, ad
         * mark, appear time, show time and close switch. weakStyleIcon and
         * weakStyleDownloadingTitle exist only on the weak side, and strongStyleCardUrl and
         * strongStyleSubTitle only on the strong side.
         */
        @KsJson
        public static class PatchAdInfo extends ResponseModel {
            public String weakStyleIcon;
            public String weakStyleTitle;
            public String weakStyleDownloadingTitle;
            public String weakStyleAdMark;
            public long weakStyleAppearTime;
            public boolean weakStyleEnableClose;
            public int typePortrait;
            public String strongStyleCardUrl;
            public long strongStyleAppearTime;
            public String strongStyleTitle;
            public String strongStyleSubTitle;
            public String strongStyleAdMark;
            public boolean strongStyleEnableClose;
            public long weakStyleShowTime;
            public long strongStyleShowTime;
        }

        /**
         * No field of PlayDetailInfo holds this model or WidgetAdInfo, so a new PlayDetailInfo
         * carries neither.
         */
        @KsJson
        public static class PatchEcInfo extends ResponseModel {
            public String strongStyleItemId;
            public String strongStylePicUrl;
            public String strongStyleItemUrl;
            public String strongStyleItemPrice;
            public String strongStylePriceAfterComm;
            public String strongStyleUserCommAmountBuying;
            public String strongStyleUserCommAmountSharing;
            public String nebulaKwaiLink;
            public String linkCode;
            public int platformTypeCode;
        }

        @KsJson
        public static class WidgetAdInfo extends ResponseModel {
            public String widgetAdIcon;
            public String downloadStartLabel;
            public String downloadOngoingLabel;
            public String downloadResumeLabel;
            public String installAppLabel;
            public String openAppLabel;
            public int type;
        }
    }

    /**
     * Like PlayDetailInfo, its two object fields start as empty models and its ints start at 0.
     */
    @KsJson
    public static class PlayEndInfo extends ResponseModel {
        public int type;
        public int showLandingPage3;
        public AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo = new AdStyleInfo.PlayEndInfo.AdWebCardInfo();
        public AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo = new AdStyleInfo.PlayEndInfo.EndTopToolBarInfo();

        /**
         * cardShowPlayCount is an int count, while the show and delay times are longs; all start
         * at 0.
         */
        @KsJson
        public static class AdWebCardInfo extends ResponseModel {
            public long typeLandscape;
            public long typePortrait;
            public String cardUrl;
            public String cardData;
            public int cardShowPlayCount;
            public long cardShowTime;
            public long cardDelayTime;
        }

        @KsJson
        public static class EndTopToolBarInfo extends ResponseModel {
            public String callButtonDescription;
            public String rewardIconUrl;
        }
    }
}
