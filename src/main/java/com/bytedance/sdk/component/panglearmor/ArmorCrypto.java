package com.bytedance.sdk.component.panglearmor;

public class ArmorCrypto {
    private static final ArmorCrypto INSTANCE = new ArmorCrypto();
    private static boolean available;

    public byte[] decrypt(byte[] p0) {
        return null;
    }

    public String decryptString(String p0) {
        return null;
    }

    public byte[] encrypt(byte[] p0) {
        return null;
    }

    public static com.bytedance.sdk.component.panglearmor.ArmorCrypto getInstance() {
        return INSTANCE;
    }

    public static boolean isAvailable() {
        return available;
    }
}
