package app.ads.callback;

import android.app.Activity;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import app.ads.listener.VersionListener;

/**
 * 广告sdk管理类 支持广告加载、显示、错误回调等能力
 */
public interface AdProvider {
    // 加载广告view，广告位id
    void loadBanner(VersionListener versionListener, int value, String banner, String originalJson);

    // 显示开屏广告
    void showSplash(WeakReference<Activity> activity, int timeoutMillis, String splash, String originalJson);

    // 挂载广告view
    void attachBanner(FrameLayout frameLayout);

    // 释放广告资源
    void release();

    // 广告是否加载完成
    boolean isLoaded(String banner);

    // 获取整型数据
    int getIntValue(String key, String defaultValue);

    // 获取计数
    int getCount(String key);

    // 获取广告配置
    JSONObject getAdConfig(String processedData, boolean originalJson);

    // 错误上报
    void reportError(int errorCode, String errorMessage, String moduleName);

    // 设置标记
    boolean setFlag(boolean shouldPreload, String key, String isAvailable);

    // 设置广告状态数据
    void setValue(int status, String key);

    // 获取状态码
    int getStatusCode(String key, String status);

    // 是否可用
    boolean isReady();

    // 广告关键信息
    void setKeywords(List<String> adIds);

    // 暂停
    void pause();


    // 是否启用（插件自己的广告）
    boolean isEnabled();

    // 广告位是否由插件接管
    boolean isBlocked(String positionId);

    // 加载前准备
    void prepare();

    // 广告是否就绪
    boolean isReady(String adId);

    // 展示广告
    boolean show(boolean ready, String adId, String extra);
}
