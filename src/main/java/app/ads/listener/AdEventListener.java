package app.ads.listener;

/**
 * 广告事件监听接口，用于接收广告加载、关闭、点击等事件回调
 */
public interface AdEventListener {

    /**
     * 广告加载成功
     */
    void onAdReady();

    /**
     * 广告开始展示
     */
    void onAdShow();

    /**
     * 广告被关闭或跳过
     */
    void onAdDismissed();

    /**
     * 广告播放进度更新
     * @param progressPercent 当前进度百分比
     */
    void onProgress(int progressPercent);

    /**
     * 广告播放完成
     */
    void onAdComplete();


    /**
     * 广告加载异常
     */
    void onAdError(String errorMessage);

    /**
     * This has no parameters, so no reward amount or type is passed.
     */
    void onAdReward();
}
