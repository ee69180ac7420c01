/*
 * Declares one setter that registers a CloseListener, matching FinishAware's CompleteListener
 * setter.
 */
package app.ads.callback;

import app.ads.listener.CloseListener;

/**
 * 开屏广告结束回调注册
 */
public interface SplashCallbackRegistrar {

    void setFinishListener(CloseListener listener);

}
