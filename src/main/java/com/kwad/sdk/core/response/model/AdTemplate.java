package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class AdTemplate extends ResponseModel {
    public String mOriginJString;
    public long posId;
    public int adStyle;
    public int type;
    public int subType;
    public int defaultType;
    public int contentType;
    public List<AdInfo> adInfoList = new ArrayList<>();
    public String impAdExtra;
    public long llsid;
    public boolean mIsFromContent;
    public String extra;
    public String mUniqueId;
    /** Where the ad's video is (ms) as a TK card plays it; -1 once it ended. */
    public long mCurPlayTime;
    public long mBidEcpm;
    public SceneImpl mAdScene = new SceneImpl();
    public int realShowType;
    public int mInitVoiceStatus;
    public int mMediaPlayerType;
    public VideoPlayerStatus mVideoPlayerStatus = new VideoPlayerStatus();
    public long mOutClickTimeParam;
    public long mVisibleTimeParam;
    public int mIsLeftSlipStatus;
    public int mPhotoResponseType;
    public PageInfo mPageInfo = new PageInfo();
    public boolean mIsForceJumpLandingPage;
    public boolean mIsAudioEnable;
    public boolean mRewardVerifyCalled;
    public boolean isWebViewDownload;
    public boolean watched;
    public int swipeAngle;
    public boolean converted;
    public boolean fromCache;
    public long requestStartTime;
    public long loadDataTime;
    public long showStartTime;
    public long addStartTime;
    public long showTime;
    public boolean notNetworkRequest;
    public long downloadDuration;
    public long adLoadTotalTime;
    public long adShowStartTimeStamp;
    public AdStatusInfo mAdStatusInfo = new AdStatusInfo();
    public AdVideoPreCacheConfig adVideoPreCacheConfig = new AdVideoPreCacheConfig();
    public boolean isNativeRewardPreview;
    public boolean mInstallApkFromSDK;
    public boolean mInstallApkFormUser;
    public boolean mClickOpenAppStore;
    public String mDataLoadTraceElement;
    public String mDataCacheTraceElement;
    public int downLoadType;

    public void setmCurPlayTime(long curPlayTime) {
        mCurPlayTime = curPlayTime;
    }

    /** Where the ad's app install came from (the download notification's install). */
    public transient String installFrom;

    /** The preload of the ad's material: kept in its status info. */
    public void setDownloadSize(long downloadSize) {
        mAdStatusInfo.downloadSize = downloadSize;
    }

    public void setDownloadType(int downloadType) {
        mAdStatusInfo.downloadType = downloadType;
    }

    public void setDownloadStatus(int downloadStatus) {
        mAdStatusInfo.downloadStatus = downloadStatus;
    }
}
