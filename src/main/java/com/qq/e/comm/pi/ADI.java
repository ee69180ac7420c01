package com.qq.e.comm.pi;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

/** One ad that the plugin got from the ad server: its material, price, and the view that shows it. */
public interface ADI {
    String getTitle();

    String getDesc();

    String getImgUrl();

    List<String> getImgList();

    int getPictureWidth();

    int getPictureHeight();

    int getECPM();

    /** 1 image, 2 video. */
    int getAdPatternType();

    Map<String, Object> getExtraInfo();

    String getApkInfoUrl();

    /** A view that shows the ad. */
    View createView(Context context);

    /** Reports to the ad server that the ad was seen. */
    void reportExposure();

    /** Reports to the ad server that the ad was clicked. */
    void reportClick();

    /** Reports to the ad server whether the ad won the app's bidding, at what price. */
    void reportBiddingResult(boolean win, int price);
}
