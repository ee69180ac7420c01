package app.ads.listener;

/**
 * 广告状态、配置、资源等数据更新的回调接口
 */
public interface ValueListener {

    /**
     * 资源状态更新后的回调接口
     */
    void onResult(String versionTag, boolean updated);
}
