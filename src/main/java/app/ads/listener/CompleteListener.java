/*
 * Single no-argument callback that signals handling has finished.
 */
package app.ads.listener;

/**
 * 广告结束时回调，表示处理完成
 */
public interface CompleteListener {
    void onFinish();
}
