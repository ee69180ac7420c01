// Stand-in for the ad SDK's API-proto library (com.bykv.vk.openvk.api.proto), which no registry serves:
// told of the events of a long task (a download ...) by code, with the result that goes with it.
package com.bykv.vk.openvk.api.proto;

public interface EventListener {
    void onEvent(int code, Result result);
}
