package app.ads.listener;

/**
 * 广告信息就绪和错误反馈回调
 */
public interface AdInfoListener {
    /**
     * 广告信息就绪
     */
    void onInfoReady(String message);

    /**
     * 广告信息错误
     */
    void onInfoError(String message);

}
