/*
 * Holds the two charsets used by the disk cache classes and a recursive delete that empties a
 * directory.
 */
package com.bytedance.sdk.component.disk.cache;

import com.guard.text.codec.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import shield.runtime.strings.cipher.core.StringCipher;

public final class FileUtils {
   public static final Charset PRIMARY_CHARSET = Charset.forName(StringCipher.decrypt(new byte[]{}, 173));
   public static final Charset SECONDARY_CHARSET = Charset.forName(StringCipher.decrypt(new byte[]{}, 189));

   /**
    * Deletes everything below the directory but not the directory itself. It throws if listFiles
    * returns null or any delete fails, stopping at the first failure, so earlier files may already
    * be gone.
    */
   public static void deleteRecursively(File directory) throws IOException {
      File[] files = directory.listFiles();
      if (files == null) {
         throw new IOException(StringCipher.decrypt(new byte[]{}, 77) + directory);
      } else {
         File[] list = files;
         int count = files.length;

         for(int i = 0; i < count; ++i) {
            File file = list[i];
            if (file.isDirectory()) {
               // Children go first, since File.delete fails on a non-empty directory.
               deleteRecursively(file);
            }

            if (!file.delete()) {
               throw new IOException(StringDecoder.decode(new byte[]{}, 69) + file);
            }
         }

      }
   }
}
