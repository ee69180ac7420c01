package com.bytedance.sdk.openadsdk.plugin.bridge.model;

/**
 * What the media lets the SDK read and use on the device (the privacy switches): each switch is on unless the
 * media turned it off, and a device id the media supplies replaces the one the SDK would read.
 */
public class AdInfo2 {
    private boolean locationAllowed = true;
    private boolean phoneStateAllowed = true;
    private boolean wifiStateAllowed = true;
    private boolean androidIdAllowed = true;
    private boolean storageAllowed = true;
    private boolean audioAllowed = true;
    private boolean networkAllowed = true;
    private boolean restricted;
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }


    public boolean isLocationAllowed() {
        return locationAllowed && !restricted;
    }

    public boolean isPhoneStateAllowed() {
        return phoneStateAllowed && !restricted;
    }

    public boolean isWifiStateAllowed() {
        return wifiStateAllowed && !restricted;
    }

    public boolean isAndroidIdAllowed() {
        return androidIdAllowed && !restricted;
    }

    public boolean isStorageAllowed() {
        return storageAllowed && !restricted;
    }

    public boolean isAudioAllowed() {
        return audioAllowed && !restricted;
    }

    /** Restricted mode: the SDK reads nothing beyond what an ad request needs. */
    public boolean isRestricted() {
        return restricted;
    }


    // the same switches under the names other callers read them by

    public boolean isCellInfoEnabled() {
        return isPhoneStateAllowed();
    }

    public boolean isPhoneStateEnabled() {
        return isPhoneStateAllowed();
    }

    public boolean isWifiInfoEnabled() {
        return isWifiStateAllowed();
    }

    public boolean isAvailable() {
        return !restricted;
    }

    public boolean isActive() {
        return isPhoneStateAllowed();
    }

    public boolean isReady() {
        return isAndroidIdAllowed();
    }

    public boolean isConnected() {
        return networkAllowed && !restricted;
    }

    public boolean isDefault() {
        return deviceId == null || deviceId.isEmpty();
    }

    public boolean isOnline() {
        return isLocationAllowed();
    }




}
