/*
 * Single callback that passes an int version value to the listener.
 */
package app.ads.listener;

/**
 * 资源初始化回调
 */
public interface VersionListener {
    void onVersion(int cachedVersion);
}
