package com.bytedance.sdk.component.ei.vf.vf;

/** A request the host's network makes for the event log: headers, then the URL, then it is sent. */
public interface s {
    void vf(String name, String value);

    void vf(String url);

    cy vf();
}
