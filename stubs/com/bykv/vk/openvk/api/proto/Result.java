// Stand-in for the ad SDK's API-proto library (com.bykv.vk.openvk.api.proto), which no registry serves:
// the outcome of a call or task: success, code, message and values.
package com.bykv.vk.openvk.api.proto;

public interface Result {
    boolean isSuccess();

    int code();

    String message();

    ValueSet values();
}
