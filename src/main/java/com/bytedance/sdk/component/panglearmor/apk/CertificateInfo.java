package com.bytedance.sdk.component.panglearmor.apk;

/** A signing certificate of an APK: its subject and its encoded form. */
public class CertificateInfo {
    private final String subject;
    private final byte[] encoded;

    public CertificateInfo(String subject, byte[] encoded) {
        this.subject = subject;
        this.encoded = encoded;
    }

    public String getSubject() {
        return subject;
    }

    public byte[] getEncoded() {
        return encoded;
    }
}
