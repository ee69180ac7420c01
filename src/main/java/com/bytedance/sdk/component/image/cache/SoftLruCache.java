/*
 * Least-recently-used cache that holds its values through SoftReferences, so the garbage collector
 * may drop a value while its key stays mapped. The LinkedHashMap runs in access order, so its
 * first entry is the least recently used and is evicted first by trimToSize. size sums sizeOf over
 * entries, 1 each by default, so maxSize counts entries unless a subclass overrides sizeOf. create
 * is a hook that returns null here, so a miss yields null unless it is overridden. Map changes
 * happen under the instance lock, but trimToSize runs after that lock is released.
 */
package com.bytedance.sdk.component.image.cache;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

import shield.text.codec.runtime.impl.TextDecoder;

public class SoftLruCache<K, V> {
   private int hitCount;
   private int missCount;
   private int size;
   private int createCount;
   private int putCount;
   private int evictionCount;
   private int maxSize;
   private final LinkedHashMap<K, SoftReference<V>> map;


   public SoftLruCache(int maxSize) {
      if (maxSize <= 0) {
         throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 243));
      } else {
         this.maxSize = maxSize;
         // The third argument true selects access order, so each get moves the entry to the tail.
         this.map = new LinkedHashMap(0, 0.75F, true);
      }
   }

   /**
    * A hit needs both a mapping and a live referent; an entry whose referent was collected is
    * removed and counted as a miss. create then runs outside the lock. If another thread stored a
    * live value for the key meanwhile, that mapping is put back and returned instead of the
    * created value, and the created value is not added to size.
    */
   public final V get(K key) {
      if (key == null) {
         throw new NullPointerException(TextDecoder.decode(new byte[]{}, 140));
      } else {
         V value = null;
         synchronized (this){
            SoftReference reference = (SoftReference) this.map.get(key);
            if (reference != null) {
               value = (V) reference.get();
            }

            if (value != null) {
               ++this.hitCount;
               return value;
            }

            if(reference != null){
               this.map.remove(key);
            }
            ++this.missCount;
         }

         value = this.create(key);
         if(value == null){
            return value;
         }else {
            Object previous;
            synchronized (this){
               ++this.createCount;
               SoftReference oldReference = (SoftReference)this.map.put(key, new SoftReference(value));
               previous = null;
               if(oldReference != null){
                  previous = oldReference.get();
               }
               if(previous != null){
                  this.map.put(key, oldReference);
               }else {
                  this.size += this.safeSizeOf(key, value);
               }
            }
            if(previous != null){
               return (V) previous;
            }

            this.trimToSize(this.maxSize);
            return value;
         }
      }
   }

   /**
    * Null keys or values are rejected. The new value's size is added first, and a replaced value
    * is subtracted only if its referent is still live. Returns the replaced value, or null if
    * there was none or it had been collected.
    */
   public final V put(K key, V value) {
      if (key != null && value != null) {
         Object previous = null;
         synchronized (this){
            ++this.putCount;
            this.size += this.safeSizeOf(key, value);
            SoftReference oldReference = (SoftReference)this.map.put(key, new SoftReference(value));
            if(oldReference != null){
               previous = oldReference.get();
               if(previous != null){
                  this.size -= this.safeSizeOf(key, (V) previous);
               }
            }
         }
         this.trimToSize(this.maxSize);
         return (V) previous;
      } else {
         throw new NullPointerException(StringDecoder.decode(new byte[]{}, 99));
      }
   }

   /**
    * Evicts from the head of the access-ordered map, one entry per locked pass, until size is at
    * most limit or the map is empty; a negative size, or an empty map that still reports a size,
    * falls through to the reset below.
    */
   public void trimToSize(int limit) {
      while (true) {
         synchronized (this){
            if(this.size >= 0 && (!this.map.isEmpty() || this.size == 0)){
               if(this.size <= limit || this.map.isEmpty()){
                  break;
               }

               Map.Entry<K, SoftReference<V>> entry = (Map.Entry) this.map.entrySet().iterator().next();
               if(entry == null){
                  break;
               }

               K key = entry.getKey();
               SoftReference<V> reference = entry.getValue();
               this.map.remove(key);
               // A cleared referent reaches safeSizeOf as null; the default sizeOf still counts it
               // as 1.
               if(reference != null) {
                  V value = reference.get();
                  this.size -= this.safeSizeOf(key, value);
               }

               ++this.evictionCount;
               continue;
            }

            // Size bookkeeping is inconsistent: log it and reset the cache
            Logger2.log(StringDecoder.decode(new byte[]{}, 23), ((new StringBuilder()).append(StringDecoder.decode(new byte[]{}, 76)).append(this.size).append(StringDecoder.decode(new byte[]{}, 1)).append(limit).toString()));

            this.size = 0;
            this.map.clear();
            return;
         }
      }
   }

   /**
    * A sizeOf returning a negative number raises IllegalStateException instead of corrupting the
    * size total.
    */
   private int safeSizeOf(K key, V value) {
      int entrySize = this.sizeOf(key, value);
      if (entrySize < 0) {
         throw new IllegalStateException((String) ((new StringBuilder()).append(TextDecoder.decode(new byte[]{}, 99))
                 .append(key).append(TextDecoder.decode(new byte[]{}, 3)).append(value).toString()));
      } else {
         return entrySize;
      }
   }

   public V create(K key) {
      return null;
   }

   public final void evictAll() {
      // A limit of -1 can never be met, so every entry is evicted.
      this.trimToSize(-1);
   }

   public int sizeOf(K key, V value) {
      return 1;
   }

   @Override
   public final synchronized String toString() {
      // Integer percentage of hits over all lookups, 0 when there were none; for example, 3 hits
      // and 1 miss give 300 / 4 = 75.
      int hits =  this.hitCount;
      int misses = this.missCount;
      int requests = hits + misses;
      int hitPercent;
      if (requests != 0) {
         hitPercent = this.hitCount * 100 / requests;
      } else {
         hitPercent = 0;
      }

      return String.format(StringDecoder.decode(new byte[]{}, 255), new Object[]{this.maxSize, this.hitCount, this.missCount, hitPercent});
   }
}
