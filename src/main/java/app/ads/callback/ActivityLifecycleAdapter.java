/*
 * Declares the hooks that an ad SDK implementation receives for application startup and activity
 * lifecycle events, along with ad teardown and event-listener registration. The interface holds no
 * state and does not fix a call order.
 */
package app.ads.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.net.callback.RequestCallback;

/**
 * 广告sdk初始化和生命周期钩子接口
 */
public interface ActivityLifecycleAdapter {

    // Application 生命周期方法
    void initApplication(Application application, Context context);

    /**
     * Takes only the Application, unlike initApplication, which also receives a Context.
     */
    void onApplicationCreated(Application application);

    // Activity 生命周期事件处理
    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    // 销毁广告
    void onDestroyAd();

    void setAdEventListener(RequestCallback listener);

    void onActivityStarted(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    // 初始化接口
    void init(Context context);
}
