package com.bytedance.sdk.component.panglearmor;

public class ArmorCipher {
    private static final ArmorCipher INSTANCE = new ArmorCipher();

    public String decrypt(String p0) {
        return null;
    }

    public static com.bytedance.sdk.component.panglearmor.ArmorCipher getInstance() {
        return INSTANCE;
    }
}
