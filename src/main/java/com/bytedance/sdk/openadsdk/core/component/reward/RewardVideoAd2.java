package com.bytedance.sdk.openadsdk.core.component.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A rewarded or full-screen video ad: showing it starts the SDK's video activity, which plays the ad and tells
 * the listeners; it expires after the time the server gave, and can be shown once.
 */
public class RewardVideoAd2 implements TTRewardVideoAd, TTFullScreenVideoAd {
    /** Status: loaded, shown. */
    public static final int STATUS_LOADED = 0;
    public static final int STATUS_SHOWN = 1;
    private static final Map<String, RewardVideoAd2> SHOWING = new ConcurrentHashMap<>();

    private final Context context;
    private final AdInfo4 material;
    private final AdSlot2 slot;
    private volatile RewardAdInteractionListener rewardListener;
    private volatile RewardAdInteractionListener playAgainListener;
    private volatile FullScreenVideoAdInteractionListener fullScreenListener;
    private volatile TTAppDownloadListener downloadListener;
    private volatile long expireTime;
    private volatile boolean showVideo = true;
    private volatile int type;
    private volatile int status = STATUS_LOADED;

    public RewardVideoAd2(Context context, AdInfo4 material, AdSlot2 slot) {
        this.context = context;
        this.material = material;
        this.slot = slot;
        long seconds = material != null ? material.getExpireSeconds() : 0;
        this.expireTime = System.currentTimeMillis() + (seconds > 0 ? seconds * 1000L : 30 * 60 * 1000L);
    }

    /** The ad a video activity shows, by the key its intent carries. */
    public static RewardVideoAd2 forKey(String key) {
        return key != null ? SHOWING.get(key) : null;
    }

    public AdInfo4 getMaterial() {
        return material;
    }

    public AdSlot2 getAdSlot() {
        return slot;
    }

    /** Whether the ad pays a reward (the rewarded video) rather than only playing (the full-screen video). */
    public boolean isRewarded() {
        return slot != null && slot.getAdType() == SystemUtils.TYPE_REWARD;
    }

    public RewardAdInteractionListener getRewardListener() {
        return rewardListener;
    }

    public RewardAdInteractionListener getPlayAgainListener() {
        return playAgainListener;
    }

    public FullScreenVideoAdInteractionListener getFullScreenListener() {
        return fullScreenListener;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void markStatus(int status) {
        this.status = status;
    }

    /** Fetches the ad's video and cover ahead of the show. */
    public void cacheVideo() {
        NetworkFactory.getInstance().preload(material, material != null ? material.getAdId() : null);
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        this.playAgainListener = listener;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.fullScreenListener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    @Override
    public int getInteractionType() {
        return material != null ? material.getInteractionType() : -1;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        show(activity);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        show(activity);
    }

    /** Starts the video activity; an ad is shown once and not after it expired. */
    private void show(Activity activity) {
        if (status == STATUS_SHOWN || isExpired() || material == null) {
            return;
        }
        markStatus(STATUS_SHOWN);
        String key = material.buildKey() + "_" + System.identityHashCode(this);
        SHOWING.put(key, this);
        Context from = activity != null ? activity : context;
        Intent intent = new Intent(from, TTBaseVideoActivity.class);
        intent.putExtra(TTBaseVideoActivity.EXTRA_AD_KEY, key);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /** Forgets the ad once its activity is gone. */
    public static void release(String key) {
        if (key != null) {
            SHOWING.remove(key);
        }
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return material != null ? material.getMediaExt() : new java.util.HashMap<>();
    }

    @Override
    public void win(Double auctionPrice) {
        AdStatsReporter.reportStringEvent(material, SystemUtils.getEventTag(material), "bid_win", String.valueOf(auctionPrice));
    }

    @Override
    public void loss(Double auctionPrice, String lossReason, String winBidder) {
        AdStatsReporter.reportStringEvent(material, SystemUtils.getEventTag(material), "bid_loss", lossReason);
    }
}
