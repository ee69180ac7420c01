package com.bytedance.bdtracker;

/** One analytics instance: its app id and name. */
public class AppLogInstance {
    public final String appId;
    public final String name;

    public AppLogInstance(String appId, String name) {
        this.appId = appId;
        this.name = name;
    }
}
