/*
 * Describes one content item as a base-info part and a video part. Both parts are created with the
 * object, so neither is null on a new PhotoInfo. mOriginJString is a String kept beside them and
 * is null until set.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class PhotoInfo extends ResponseModel {
    public String mOriginJString;
    public PhotoInfo.BaseInfo baseInfo = new PhotoInfo.BaseInfo();
    public PhotoInfo.VideoInfo videoInfo = new PhotoInfo.VideoInfo();

    @KsJson
    public static class BaseInfo extends ResponseModel {
        public long photoId;
        public String sdkExtraData;
        public String title;
        public int photoDescribeSize;
        public int photoTitleSize;
        public String shareUrl;
        public int waterMarkPosition;
        public long waterMarkShowDuration;
        public String recoExt;
        /**
         * The counts are longs, so large like, comment and view numbers do not overflow as an int
         * would.
         */
        public long likeCount;
        public long commentCount;
        public long viewCount;
        public long createTime;
        public String videoDesc;
        public long playTimes;
        public long videoUrlCacheTime;
        public int contentSourceType;
        public boolean toolbarDisable;
    }

    @KsJson
    public static class VideoInfo extends ResponseModel {
        public String videoUrl;
        public String manifest;
        public String firstFrame;
        public long duration;
        public int size;
        public int width;
        public int height;
        /**
         * Four double ratios, each 0.0 until set, kept alongside the int width and height above.
         */
        public double leftRatio;
        public double topRatio;
        public double widthRatio;
        public double heightRatio;
    }
}
