package com.bytedance.sdk.openadsdk.core.click.handler.chain;

import java.util.Map;

public interface AdHandler {
    boolean handle(Map<String, Object> p0);

    void handle(Map<String,Object> p0);
}
