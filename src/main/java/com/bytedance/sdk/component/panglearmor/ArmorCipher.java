package com.bytedance.sdk.component.panglearmor;

/**
 * Stand-in for the native armor cipher's text side (cipher type 4; the .so is not in the tree): it loads
 * nothing and deciphers nothing, so a type-4 payload reads as none (null).
 */
public class ArmorCipher {
    private static final ArmorCipher INSTANCE = new ArmorCipher();

    public static ArmorCipher getInstance() {
        return INSTANCE;
    }

    public String decrypt(String data) {
        return null;
    }
}
