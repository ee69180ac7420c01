package com.kwad.sdk.components;

/**
 * The component that knows the SDK's own facts (its device id from the fingerprint service ...), looked up in
 * {@link ComponentRegistry} by this type; pages get its summary through the device-info script call.
 */
public interface SdkInfoComponent {
    String getSdkInfo();
}
