/*
 * Single callback that delivers a status code paired with its string key.
 */
package app.ads.listener;

/**
 * 广告状态和错误提示回调
 */
public interface AdStatusListener {
    void onStatusChanged(String key, int statusCode);

}
