// Stand-in for the AppLog analytics SDK's start settings (com.bytedance.applog.InitConfig): the app id and
// channel, the endpoint choice, whether it logs and tracks play time, and the app's logger.
package com.bytedance.applog;

public class InitConfig {
    private final String appId;
    private final String channel;
    private int uriConfig;
    private boolean logEnable;
    private boolean enablePlay;
    private ILogger logger;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    String getAppId() {
        return appId;
    }

    /** The app's logger, when logging is on. */
    ILogger getLogger() {
        return logEnable ? logger : null;
    }
}
