package com.kwad.components.offline.api;

import android.content.Context;

/**
 * An offline component: a part of the SDK that is delivered as a plugin (the TK script engine, the logger,
 * the video player). The host loads its class and starts it with its init config; it answers through the
 * callback.
 */
public interface IOfflineCompo<P> {
    void init(Context context, P initConfig, InitCallBack callBack);
}
