/*
 * Holds one thread pool's settings as primitives plus a name: sizes, priority, keep-alive,
 * timeout, interval, count, delay and mode, all zero until set.
 */
package com.kwad.sdk.core.threads;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class ThreadConfig extends ResponseModel {
    public String name;
    public int corePoolSize;
    public int maxPoolSize;
    public int queueSize;
    public int priority;
    public long keepAliveTime;
    public long timeout;
    public long interval;
    public int maxCount;
    public long delay;
    public int mode;
}
