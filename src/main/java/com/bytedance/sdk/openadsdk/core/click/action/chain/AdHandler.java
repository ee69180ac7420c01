package com.bytedance.sdk.openadsdk.core.click.action.chain;

import java.util.HashMap;
import java.util.Map;

public interface AdHandler {
    default boolean execute(HashMap<String,Object> p0) {
        return false;
    }

    default boolean execute(Map<String, Object> p0) {
        return false;
    }

    default void execute(Map<String,Object> p0) {
        
    }

    default void shouldLoadWithCache(Map<String,Object> p0) {
        
    }
}
