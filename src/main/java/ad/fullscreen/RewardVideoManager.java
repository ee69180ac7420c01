/*
 * Loads, queues and shows rewarded video ads from the Baidu ads SDK for AdData tasks, holding each
 * loaded ad under its task id. loadAd builds a RewardVideoAd whose listener turns SDK callbacks
 * into AdData notifications: bidding tasks submit the ad's eCPM as a bid, others report the floor
 * price and become ready at once. showAd runs after a load, sets currentTask, confirms a bid win,
 * shows the ad and drops it from the map. While currentTask is in state 5, non-bidding loads wait
 * in pendingTasks and start one at a time as ads close.
 */
package ad.fullscreen;

import android.text.TextUtils;
import android.util.SparseArray;

import com.common.text.util.StringDecoder;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.internal.Inspent;
import com.renririo.BaiduAdapter;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import app.ad.price.CacheConfig;
import app.util2.AppLog2;
import ad.strings.codec.impl.ByteStringDecoder;

/** 激励视频广告管理 */
public class RewardVideoManager extends BiddingReporter {
    /**
     * An entry is added before each SDK load and removed on load failure or whenever showAd runs
     * for that task id.
     */
    public SparseArray<RewardVideoAd> adsByTaskId = new SparseArray<>();
    /**
     * Set only by onRewardVerify(true) and cleared in onAdShow, so onAdClose grants a reward only
     * if verification arrived during this showing.
     */
    public boolean rewarded = false; // 激励广告是否已发放奖励
    /**
     * Served oldest first: onAdClose loads index 0 and then removes it.
     */
    public List<AdData> pendingTasks = new ArrayList<>();
    /**
     * Assigned in showAd, and its state decides whether loadAd queues or loads.
     */
    public AdData currentTask;

    /**
     * Passes the ad map and task to the inherited reportBidding; pendingTasks is not touched here.
     */
    public void enqueueAd(final AdData task) {
        reportBidding(adsByTaskId, task);
    }

    public void loadAd(final AdData adData) {
        AppLog2.logDebugMessage(BaiduAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 89) + adData.getTaskId());
        // 展示的时候，重新赋值currentTask
        if (currentTask != null && currentTask.getState() == 5) {
            // A bidding task arriving in this state is neither queued nor loaded, and gets no
            // callback from this method.
            if (!adData.isBidding()) { // 非竞价模式才会进行广告队列排队操作
                pendingTasks.add(adData); // 加入等待任务列表，当前激励视频关闭后继续加载
            }
        } else {
            // 初始化激励视频监听器
            RewardVideoAd.RewardVideoAdListener mListener = new RewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onAdLoaded() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 90));
                    adData.notifyLoaded(); // 触发广告回调
                    if (adData.isBidding()) {
                        // The ad was put in the map before load() was called, so it is found here
                        // unless showAd or onAdFailed has already removed it.
                        RewardVideoAd ad = adsByTaskId.get(adData.getTaskId());
                        adData.setBidCallback(new AdData.BidCallback() {
                            @Override
                            public void onWin() {
                                adData.notifyAdReady();
                            }

                            @Override
                            public void onFail() {
                                // A lost bid is handed to reportBidding with the current ad map.
                                reportBidding(adsByTaskId, adData);
                            }
                        });
                        // A non-empty eCPM must be a decimal integer, e.g. "350" submits a bid of
                        // 350; a missing ad or empty eCPM reports a load failure instead.
                        if (null != ad && !TextUtils.isEmpty(ad.getECPMLevel())) {
                            int price = Integer.parseInt(ad.getECPMLevel());
                            // 上报竞价
                            Inspent.tjEvent(adData, price + "");
                            adData.submitBidPrice(price);
                        } else {
                            adData.notifyLoadFailed("", StringDecoder.decode(new byte[]{}, 176));
                        }
                    } else { // 底价
                        Inspent.tjEvent(adData, adData.getFloorPrice() + "");
                        adData.notifyAdReady();
                    }
                }

                @Override
                public void onAdShow() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 2));
                    adData.notifyShown();
                    // Clears any reward state left from an earlier showing.
                    rewarded = (false);
                    Inspent.tjShowEvent(adData);
                }

                @Override
                public void onAdFailed(String errorMessage) {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 37) + errorMessage);
                    // Removing the ad makes a later showAd for this task report a show failure.
                    adsByTaskId.remove(adData.getTaskId());
                    adData.notifyLoadFailed("", errorMessage);
                }

                @Override
                public void onAdClick() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 202));
                    adData.notifyClicked();
                }

                @Override
                public void onAdClose(float playScale) {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 54));
                    if (rewarded) {
                        adData.notifyRewardGranted(); // 发放奖励
                    } else {
                        adData.notifyShowFailed("", StringDecoder.decode(new byte[]{}, 38));
                    }
                    adData.notifyClosed();
                    // 继续加载等待中的激励视频任务
                    if (pendingTasks.size() > 0) {
                        // Reads the task before removing it and sends it back through loadAd,
                        // which applies the same currentTask state check.
                        loadAd(pendingTasks.get(0));
                        pendingTasks.remove(0);
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 232));
                }

                @Override
                public void playCompletion() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 153));
                }

                @Override
                public void onRewardVerify(boolean rewardVerify) {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 93) + rewardVerify);
                    if (rewardVerify) {
                        rewarded = (true);
                        adData.notifyRewardVerified();
                    }
                }

                @Override
                public void onAdSkip(float playScale) {

                }

                @Override
                public void onVideoDownloadFailed() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 216));
                }
            };
            RewardVideoAd ad = new RewardVideoAd(AdManager2.getInstance().getContext(), adData.getPlacementId(),
                    mListener, false);
            // Stored before load() so that onAdLoaded can find the ad by task id.
            adsByTaskId.put(adData.getTaskId(), ad);
            ad.load();
        }
    }

    public void showAd(final AdData adData) {
        currentTask = adData;
        RewardVideoAd videoAd = adsByTaskId.get(adData.getTaskId());
        if (videoAd != null) {
            // Only bidding tasks with an eCPM confirm a win, at the price from
            // CacheConfig.randomDownScale applied to that eCPM.
            if (adData.isBidding() && !TextUtils.isEmpty(videoAd.getECPMLevel())) {
                int newPrice = CacheConfig.randomDownScale(Integer.valueOf(videoAd.getECPMLevel()));
                videoAd.biddingSuccess(buildParams(ByteStringDecoder.decode(new byte[]{}, 135), true, newPrice), null);
            }
            videoAd.show();
        } else {
            adData.notifyShowFailed(StringDecoder.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 68)); // 没有展示广告
        }
        // Runs in both branches, so each loaded ad is shown at most once and a repeat showAd for
        // the same task reports failure.
        adsByTaskId.remove(adData.getTaskId());
    }
}
