/*
 * Declares user-account access: fetching user info as a Cancellable, and registering an info
 * listener and a login listener.
 */
package app.ads.callback;

import app.net.callback.Cancellable;
import app.net.callback.StatusCallback;

/**
 * 用户账号管理类
 */
public interface UserAccountBridge {
    Cancellable getUserInfo();           // 获取当前用户信息

    void setUserInfoListener(Cancellable listener);

    void setLoginListener(StatusCallback listener);
}
