package app.ads.callback;

import app.ads.listener.AdEventCallback;

/**
 * 广告回调监听器 用于广告加载、展示、关闭等状态回调
 */
public interface AdCallbackV2 {

    /**
     * 初始化广告相关逻辑（可选）
     */
    void init();

    /**
     * 设置广告事件监听回调
     */
    void setListener(AdEventCallback listener);

    /**
     * 设置广告唯一标识（如广告位 ID、slotId 等）
     */
    void setAdId(String adId);

    /**
     * 广告加载
     */
    void load();

    /**
     * 广告展示
     */
    void show();

    /**
     * 广告回调成功
     */
    void onLoaded(String msg);

    /**
     * 广告回调失败
     */
    void onFailed(String msg);

    /**
     * 取消广告回调或加载逻辑
     */
    void cancel();
}
