package com.bytedance.sdk.openadsdk.core.useragent;

/** The user agent the SDK sends: the system's HTTP agent. */
public class UserAgentProvider {
    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }
}
