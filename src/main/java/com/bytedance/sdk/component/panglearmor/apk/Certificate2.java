package com.bytedance.sdk.component.panglearmor.apk;

/** A certificate read from the APK signing block. */
public class Certificate2 extends CertificateInfo {
    public Certificate2(String subject, byte[] encoded) {
        super(subject, encoded);
    }
}
