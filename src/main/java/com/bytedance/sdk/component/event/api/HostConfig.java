/*
 * Adds nothing to RequestConfig, so any host config is simply a request config.
 */
package com.bytedance.sdk.component.event.api;

public interface HostConfig extends RequestConfig {
}
