// Stand-in for the ad SDK's API-proto library (com.bykv.vk.openvk.api.proto), which no registry serves:
// the value set a plugin call carries.
package com.bykv.vk.openvk.api.proto;

public interface PluginValueSet extends ValueSet {
}
