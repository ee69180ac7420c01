/*
 * Adapts a DiskLruCache to the CacheStore interface, keeping each key's bytes in value slot 0 of
 * its entry. The constructor opens the cache once. If opening fails, the cache field stays null
 * and every method returns false, null or does nothing instead of throwing. Reads take a snapshot
 * from get, and writes go through edit, newOutputStream, commit and then flush. resize scales the
 * size given at construction.
 */
package com.bytedance.sdk.component.disk.cache;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.image.CacheStore;
import com.bytedance.device.info.IoUtils;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

import shield.runtime.strings.cipher.core.StringCipher;

public class DiskCache implements CacheStore {
   /**
    * Null when the open in the constructor failed; every method checks it before use.
    */
   private DiskLruCache cache;
   /**
    * resize scales from this fixed value, not from the current limit, so repeated calls don't
    * compound: with 100 MB, resize(0.5) gives 50 MB, and calling resize(0.5) again still gives 50
    * MB.
    */
   private long maxSize;

   public DiskCache(File cacheRoot, long cacheSize, ExecutorService executorService) {
      this.maxSize = cacheSize;

      try {
         this.cache = DiskLruCache.open(cacheRoot, 20210302, 1, cacheSize, executorService);
      } catch (IOException e) {
         // The failure is only logged, so construction always returns an object, possibly one with
         // no cache.
         Logger2.e(StringDecoder.decode(new byte[]{}, 73), e.toString());
      }

   }

   public boolean containsKey(String key) {
      // Declared outside the try so the finally block can close it on every path, including the
      // early return at found.
      DiskLruCache.Snapshot snap = null;

      boolean result;
      try {
         snap = this.cache != null ? this.cache.get(key) : null;
         boolean found;
         if (snap != null) {
            found = true;
            return found;
         }

         found = false;
         result = found;
      } catch (IOException e) {
         Logger2.e(StringDecoder.decode(new byte[]{}, 251), e.getMessage());
         // A read error is reported as absent rather than propagated.
         return false;
      } finally {
         IoUtils.closeQuietly(snap);
      }

      return result;
   }

   @Override
   public boolean contains(Object key) {
      // The cast throws ClassCastException for any key that is not a String; get below does the
      // same.
      return this.containsKey((String)key);
   }

   @Override
   public Object get(Object key) {
      return this.readBytes((String)key);
   }

   /**
    * Copies the whole of slot 0 into memory in 1 KB chunks. Returns null when the cache is not
    * open, the key is null, no entry exists, or an IOException occurs.
    */
   public byte[] readBytes(String key) {
      ByteArrayOutputStream out = null;
      InputStream inputStream = null;
      DiskLruCache.Snapshot snap = null;

      byte[] result;
      try {
         // The snapshot is assigned inside the condition, so get runs only after both null checks
         // pass.
         if (this.cache != null && key != null && (snap = this.cache.get(key)) != null) {
            inputStream = snap.getInputStream(0);
            if (inputStream != null) {
               out = new ByteArrayOutputStream();
               byte[] buffer = new byte[1024];

               while(true) {
                  int read;
                  if ((read = inputStream.read(buffer)) == -1) {
                     break;
                  }

                  out.write(buffer, 0, read);
               }
            }

            result = out.toByteArray();
         } else {
            result = null;
         }
      } catch (IOException e) {
         Logger2.e(StringCipher.decrypt(new byte[]{}, 31), e.toString());
         return null;
      } finally {
         // Both streams are closed on every path, including the IOException return.
         IoUtils.closeQuietly(inputStream);
         IoUtils.closeQuietly(out);
      }

      return result;
   }

   @Override
   public InputStream openStream(String key) {
      if (this.cache == null) {
         return null;
      } else {
         try {
            DiskLruCache.Snapshot snap = this.cache.get(key);
            if (snap != null) {
               return snap.getInputStream(0);
            }
         } catch (IOException e) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 69), e.getMessage());
         }

         return null;
      }
   }

   @Override
   public boolean put(String key, byte[] data) {
      DiskLruCache.Editor editor = null;
      OutputStream out = null;

      boolean result;
      try {
         if (this.cache != null && data != null && key != null) {
            editor = this.cache.edit(key);
            // A null editor is logged and treated as failure before anything is written.
            if (editor == null) {
               Logger2.e(StringDecoder.decode(new byte[]{}, 252), StringCipher.decrypt(new byte[]{}, 250) + key + StringCipher.decrypt(new byte[]{120, 113, 68, 68, 112, 56, 79, 89, 55, 109, 85, 106, 73, 71, 68, 90, 57, 78, 114, 82, 77, 112, 74, 107, 115, 55, 111, 101, 10}, 203));
               return false;
            }

            out = editor.newOutputStream(0);
            // The sentinel is compared by identity, not by content; hitting it also returns false
            // without writing.
            if (out == DiskLruCache.UNSET_STREAM) {
               Logger2.e(StringCipher.decrypt(new byte[]{118, 77, 54, 53, 57, 53, 68, 98, 112, 51, 103, 99, 71, 86, 105, 113, 111, 89, 113, 76, 100, 74, 69, 61, 10}, 222), StringDecoder.decode(new byte[]{}, 144) + key + StringDecoder.decode(new byte[]{32, 70, 37, 65, 37, 126, 8, -125, -59, -58, -122, 63, 25, 38, 40, -45, 115, -92, 115, 98, -38, -71, 63, -81, -5, 13, 58, 42, -49}, 8));
               return false;
            }

            out.write(data);
            editor.commit();
            // Flush runs only after commit. An IOException from write, commit or flush lands in
            // the catch, which aborts the edit.
            this.cache.flush();
            boolean stored = true;
            return stored;
         }

         result = false;
      } catch (IOException e) {
         Logger2.e(StringDecoder.decode(new byte[]{}, 50), e.toString());
         if (editor != null) {
            try {
               // Errors from abort are swallowed so the method still returns false.
               editor.abort();
            } catch (IOException ignored) {
            }
         }

         return false;
      } finally {
         IoUtils.closeQuietly(out);
      }

      return result;
   }

   @Override
   public void resize(double ratio) {
      if (this.cache != null) {
         // The cast truncates toward zero, so 1000 bytes × 0.3333 becomes 333.
         this.cache.resize((long)((double)this.maxSize * ratio));
      }
   }
}
