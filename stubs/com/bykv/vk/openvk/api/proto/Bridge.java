// Stand-in for the ad SDK's API-proto library (com.bykv.vk.openvk.api.proto), which no registry serves:
// one side of the bridge; a call is an id, its arguments and the type of its result.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int id, ValueSet args, Class<T> resultType);

    ValueSet values();
}
