/*
 * Builds and caches the SignedToken that BroadcastSender uses: a random key and iv, plus those two
 * values joined and encrypted with a public key. The public key comes from a Base64 X.509 string
 * set in the static initializer; it is parsed on first use and kept in cachedPublicKey. getToken
 * returns the cached token when present and otherwise builds one under the instance lock.
 * createToken calls encryptPayload, which uses getPublicKey and rsaEncrypt.
 */
package com.bytedance.sdk.openadsdk.crypto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.guard.text.codec.StringDecoder;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.text.crypto.config.codec.core.TextDecoder;

public class PublicKeyManager {
   private static volatile PublicKeyManager instance;
   public static String publicKeyBase64;
   private static String algorithmName;
   private SignedToken cachedToken;
   private PublicKey cachedPublicKey = null;

   private PublicKeyManager() {
   }

   /**
    * The Base64 text is decoded with NO_WRAP and wrapped as an X.509 key spec. A malformed string
    * throws here, and encryptPayload turns that into null.
    */
   private PublicKey parsePublicKey(Context context) throws InvalidKeySpecException, NoSuchAlgorithmException {
      byte[] spki = Base64.decode(publicKeyBase64, 2);
      X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(spki);
      KeyFactory keyFactory = KeyFactory.getInstance(TextDecoder.decode(new byte[] {}, 23));
      return keyFactory.generatePublic(publicKeySpec);
   }

   /**
    * The iv and key are 16 random characters each and are joined by a decoded separator before
    * encryption.
    */
   private SignedToken createToken(Context context) {
      SignedToken token = new SignedToken();
      token.iv = CryptoUtil.randomString();
      token.key = CryptoUtil.randomString();
      String plainText = token.iv + StringDecoder.decode(new byte[] {}, 153) + token.key;

      // Up to three attempts to encrypt the iv and key with the public key.
      for(int i = 2; i >= 0; --i) {
         byte[] encryptedBytes = this.encryptPayload(context, plainText);
         if (encryptedBytes != null && encryptedBytes.length > 0) {
            token.encryptedPayload = Base64.encodeToString(encryptedBytes, 2);
         }

         if (!TextUtils.isEmpty(token.encryptedPayload)) {
            break;
         }
      }

      return token;
   }

   /**
    * Only a successful parse is cached; a throw leaves the field null, so the next call parses
    * again.
    */
   private PublicKey getPublicKey(Context context) throws InvalidKeySpecException, NoSuchAlgorithmException {
      if (this.cachedPublicKey == null) {
         this.cachedPublicKey = this.parsePublicKey(context);
      }

      return this.cachedPublicKey;
   }

   public static PublicKeyManager getInstance() {
      if (instance == null) {
         synchronized(PublicKeyManager.class) {
            if (instance == null) {
               instance = new PublicKeyManager();
            }
         }
      }

      return instance;
   }

   private byte[] rsaEncrypt(PublicKey publicKey, byte[] data) throws InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException {
      Cipher cipher = Cipher.getInstance(TextDecoder.decode(new byte[] {}, 91));
      cipher.init(1, publicKey);
      return cipher.doFinal(data);
   }

   /**
    * The unsynchronized read serves calls after a token exists; the lock covers building the token
    * and storing it in the cache.
    */
   public SignedToken getToken(Context context) {
      SignedToken token = this.cachedToken;
      if (token != null) {
         return token;
      }

      synchronized(this) {
         return this.cachedToken = this.createToken(context);
      }
   }

   /**
    * Any exception from key parsing or encryption becomes null, which createToken counts as a
    * failed attempt.
    */
   private byte[] encryptPayload(Context context, String plainText) {
      try {
         PublicKey publicKey = this.getPublicKey(context);
         return this.rsaEncrypt(publicKey, plainText.getBytes());
      } catch (Exception e) {
         return null;
      }
   }

   static {
      algorithmName = StringDecoder.decode(new byte[] {}, 65);
      publicKeyBase64 = StringDecoder.decode(new byte[] {}, 94);
   }
}
