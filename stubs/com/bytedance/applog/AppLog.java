// Stand-in for the AppLog analytics SDK (com.bytedance.applog.AppLog), whose server cannot be reached: it
// starts with the app's settings and tells the app's logger what it would send (page resumes and pauses);
// nothing leaves the device.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

public final class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    private static volatile InitConfig config;

    private AppLog() {
    }

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        log("init " + initConfig.getAppId());
    }

    public static void onResume(Activity activity) {
        log("resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        log("pause " + activity.getClass().getSimpleName());
    }

    private static void log(String message) {
        InitConfig current = config;
        ILogger logger = current != null ? current.getLogger() : null;
        if (logger != null) {
            logger.log(message, null);
        }
    }
}
