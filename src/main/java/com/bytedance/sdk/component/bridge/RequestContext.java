package com.bytedance.sdk.component.bridge;

import android.content.Context;

/** What a bridge method knows of its call: the page, its access level and the dispatcher. */
public class RequestContext {
    public String pageUrl;
    public Context context;
    public AccessLevel policy;
    public CallDispatcher dispatcher;

    public Context getContext() {
        return context;
    }
}
