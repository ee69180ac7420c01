package app.ads.listener;

/**
 * 简单回调 通用回调接口，简化异步或事件通知处理
 */
public interface TokenCallback {

    /**
     * Token 回调
     */
    void onToken(String token);

    /**
     * Token 过期回调
     */
    void onTokenExpired();
}
