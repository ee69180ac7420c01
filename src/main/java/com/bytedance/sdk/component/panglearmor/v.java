package com.bytedance.sdk.component.panglearmor;

/**
 * The vendor security module's payload cipher (version 4 payloads of the event log, core/tt/vf_2). The module is
 * native and not here: it is never ready and encrypts nothing (null), so the log keeps payload version 3.
 */
public class v {
    private static final v INSTANCE = new v();

    public static boolean s() {
        return false;
    }

    public static v vf() {
        return INSTANCE;
    }

    public byte[] vf(byte[] data) {
        return null;
    }
}
