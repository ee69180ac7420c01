package com.bytedance.sdk.component.event.config;

/** An extra value the host adds to the stats report. */
public interface ExtraConfig {
    String getValue();
}
