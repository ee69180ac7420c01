package com.bytedance.sdk.component.bridge;

/** Set on the builder by a host that watches the bridge's calls. */
public interface Provider {
}
