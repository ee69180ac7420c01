/*
 * Callback that receives an event by its name.
 */
package com.bytedance.adsdk.ugeno.action.event;

public interface EventListener2 {
    void onEvent(String name);
}
