package com.bytedance.sdk.component.ei.vf;

import android.content.Context;

/** What the host of the event log gives its senders: the context and the log's settings. */
public interface cy {
    Context getContext();

    qv qv();
}
