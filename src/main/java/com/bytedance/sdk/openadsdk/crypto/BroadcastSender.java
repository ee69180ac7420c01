/*
 * Sends an event log string as an encrypted broadcast when AppContext reports broadcasting
 * enabled. send checks the flag and that the text is non-empty. The private sender then asks
 * PublicKeyManager for a SignedToken and encrypts the text with the token's key and iv through
 * CryptoUtil. It puts the ciphertext and the token's encrypted payload into the intent as extras,
 * so a receiver gets both together.
 */
package com.bytedance.sdk.openadsdk.crypto;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;

import app.text.crypto.config.codec.core.TextDecoder;

public class BroadcastSender {
   private static volatile BroadcastSender instance;

   private BroadcastSender() {
   }

   /**
    * Any exception thrown while building or sending the intent is swallowed, so the caller never
    * sees a failure.
    */
   private void sendEncryptedBroadcast(Context context, String content) {
      try {
         if (context != null && !TextUtils.isEmpty(content)) {
            Intent broadcastIntent = new Intent(TextDecoder.decode(new byte[] {}, 145));
            PublicKeyManager publicKeyManager = PublicKeyManager.getInstance();
            SignedToken token = publicKeyManager.getToken(context);
            String encrypted = CryptoUtil.encryptAes(token.key, token.iv, content);
            broadcastIntent.putExtra(TextDecoder.decode(new byte[] {}, 38), encrypted);
            broadcastIntent.putExtra(StringDecoder.decode(new byte[] {}, 188), token.encryptedPayload);
            context.sendBroadcast(broadcastIntent);
            Logger2.logMessage(TextDecoder.decode(new byte[] {}, 195), TextDecoder.decode(new byte[] {}, 158));
         }

      } catch (Exception e) {
      }
   }

   /**
    * Lazy creation with a second check inside the class lock; the volatile field makes the
    * constructed object visible to other threads.
    */
   public static BroadcastSender getInstance() {
      if (instance == null) {
         synchronized(BroadcastSender.class) {
            if (instance == null) {
               instance = new BroadcastSender();
            }
         }
      }

      return instance;
   }

   /**
    * Goes through getInstance rather than this, so calls on any reference reach the same shared
    * sender.
    */
   public void send(Context context, String eventLog) {
      if (AppContext.getInstance().isBroadcastEnabled() && !TextUtils.isEmpty(eventLog)) {
         BroadcastSender.getInstance().sendEncryptedBroadcast(context, eventLog);
      }

   }
}
