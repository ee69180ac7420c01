package com.kwad.sdk.device;

/** The host's source of device ids, set on {@link DeviceInfoManager}; without one the manager answers its default. */
public interface DeviceInfoDelegate extends DeviceInfo {
}
