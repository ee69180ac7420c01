package com.bytedance.sdk.component.panglearmor;

/**
 * Stand-in for the SDK's native payload cipher (the armor library, a .so that is not in the tree): it loads
 * nothing and reports itself unavailable, so the SDK keeps its payloads in plain form (cipher type 3).
 * Nothing can be enciphered or deciphered here: the calls answer null.
 */
public class ArmorCrypto {
    private static final ArmorCrypto INSTANCE = new ArmorCrypto();

    public static ArmorCrypto getInstance() {
        return INSTANCE;
    }

    public static boolean isAvailable() {
        return false;
    }

    public byte[] encrypt(byte[] data) {
        return null;
    }

    public byte[] decrypt(byte[] data) {
        return null;
    }

    public String decryptString(String data) {
        return null;
    }
}
