/*
 * Single callback that passes the new int volume value when it changes.
 */
package app.ads.listener;

/**
 * 属性变更监听 音量或广告显示控制变化时回调
 */
public interface VolumeListener {
    void onVolumeChanged(int newVolume);
}
