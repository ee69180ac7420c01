package com.bytedance.sdk.openadsdk.core.click.handler.chain;

import java.util.Map;

/**
 * One step of a click's handling chain (check the material, open the live room, the deep link, the landing page,
 * the end card ...): it handles the click with its parameters, or passes it on; true when the click was handled.
 */
public interface AdHandler {
    boolean handle(Map<String, Object> params);
}
