/*
 * Holds a session key, an iv and their public-key-encrypted form, all filled in by
 * PublicKeyManager.
 */
package com.bytedance.sdk.openadsdk.crypto;

public class SignedToken {
   String key;
   String iv;
   String encryptedPayload;
}
