package app.ads.callback;

import app.ads.listener.ErrorListener;

/**
 * 广告请求 callback
 *
 * 用于广告请求流程：请求广告、取消、释放资源
 */
public interface AdRequestCallback {



    /**
     * 初始化请求处理器（准备资源）
     */
    void init();

    /**
     * 设置广告标识（如 slotId、trackId）
     */
    void setAppId(String appId);

    /**
     * 设置异常或错误监听器（如请求失败）
     */
    void setInfoListener(ErrorListener listener);

    /**
     * 发起广告请求
     */
    void requestAd();

    /**
     * 广告请求成功的回调（可选）
     */
    void notifySuccess(String json);

    /**
     * 广告请求失败的回调（可选）
     */
    void notifyFailed(String msg);

    /**
     * 取消请求（如超时前调用）
     */
    void cancel();

    /**
     * 销毁资源（如内存清理）
     */
    void close();
}
