/*
 * Declares an ad SDK contract: setup, debug and timeout settings, config lookup by key, event
 * reporting through a status listener, and ad loading and showing.
 */
package app.ads.callback;

import android.content.Context;

import app.ads.listener.AdStatusListener;
import app.ads.listener.ValueCallback2;

/**
 * 广告SDK接口 - 支持初始化、配置读取、上报
 */
public interface AdSdk {

    /**
     * 初始化SDK
     */
    void init(Context context);

    /**
     * 设置调试模式
     */
    void setDebugEnabled(boolean enabled);

    /**
     * Takes a raw int; no unit is stated here.
     */
    void setTimeout(int cachedTimeout);

    /**
     * 设置广告回调监听器（广告行为）
     */
    void setAdCallback(ValueCallback2 callback);

    /**
     * 获取SDK配置
     */
    String getConfig(String key);

    /**
     * 上报用户行为事件
     */
    void reportEvent(String eventType, String data, AdStatusListener listener);

    /**
     * 获取当前广告可用状态码
     */
    int getAdStatus();

    /**
     * 加载广告
     */
    void loadAd();

    /**
     * 展示广告
     */
    void showAd();
}
