/*
 * Separate failure callbacks for load, click, close and show, each carrying a message.
 */
package app.ads.listener;

/**
 * 广告各环节失败回调
 */
public interface ErrorListener {
    void onLoadFailed(String message);

    void onClickFailed(String message);

    void onCloseFailed(String message);

    void onShowFailed(String message);
}
