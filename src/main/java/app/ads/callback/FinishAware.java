/*
 * Declares one setter that registers a CompleteListener to be told when handling finishes.
 */
package app.ads.callback;

import app.ads.listener.CompleteListener;

/**
 * 广告完成事件监听器设置
 */
public interface FinishAware {
    void setFinishListener(CompleteListener listener);
}
