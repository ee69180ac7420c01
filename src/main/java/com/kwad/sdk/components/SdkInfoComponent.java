package com.kwad.sdk.components;

import com.kwad.sdk.core.signature.RequestEncryptor;

/**
 * The component that knows the SDK's own facts (its device id from the fingerprint service ...), looked up in
 * {@link ComponentRegistry} by this type; pages get its summary through the device-info script call, and the
 * requests their encryptor.
 */
public interface SdkInfoComponent {
    /** The device id the SDK reports, as the page's SDK info. */
    default String getSdkInfo() {
        return getReportEgid();
    }

    String getReportEgid();

    void setEgidTime(long expiredTime);

    void setEgid2(String egid);

    /** The headers, signature and body cipher of the SDK's requests. */
    RequestEncryptor createStorage();
}
