package app.ads.listener;

/**
 * 成功回调 通知某操作成功完成，常用于加载、请求或广告初始化结果
 */
public interface SuccessListener {

    /**
     * 操作成功时回调
     */
    void onSuccess();
}
