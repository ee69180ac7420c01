package com.kwad.sdk.device;

/** The device ids the SDK may report; each answer is a small JSON text (see {@link DeviceInfoManager}). */
public interface DeviceInfo {
    String getImei();

    String getMeid();

    String getSerialNumber();

    String getIccId();

    String getOaid();
}
