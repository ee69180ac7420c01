package app.ads.listener;

/**
 * 广告加载回调（适用于插屏、视频、横幅）
 */
public interface AdEventCallback {

    /**
     * 广告加载成功
     * @param code 返回的成功码或描述
     */
    void onAdLoaded(String code);

    /**
     * 广告加载失败
     * @param error 错误信息
     */
    void onAdFailed(String error);

    /**
     * 广告展示事件
     * @param code 广告展示标识
     */
    void onAdShown(String code);

    /**
     * 广告关闭/点击事件
     * @param code 点击或关闭的动作标识
     */
    void onAdClosed(String code);
}
