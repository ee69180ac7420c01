/*
 * Holds the limits and directory for one image cache and keeps a single static default shared by
 * all callers. create derives limits from the runtime's max memory and the free space on the data
 * partition. Once a default exists, it instead uses half of the default's limits, and either way
 * it clamps the result to fixed bounds. getDefault returns null until setDefault has run.
 */
package com.bytedance.sdk.component.image.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;

import java.io.File;

public class DiskCacheConfig implements CacheConfig, Cloneable {

   private boolean sizeEnabled;
   private long maxBytes;
   private int maxEntries;
   private int maxCount;
   private boolean cleanEnabled;

   private File directory;
   private static volatile CacheConfig defaultConfig;

   public DiskCacheConfig(int maxEntries, int maxCount, long maxBytes, boolean cleanEnabled, boolean sizeEnabled, File directory) {
      this.maxBytes = maxBytes;
      this.maxEntries = maxEntries;
      this.maxCount = maxCount;
      this.cleanEnabled = cleanEnabled;
      this.sizeEnabled = sizeEnabled;
      this.directory = directory;
   }

   /**
    * No count limit (maxCount 0, so hasCountLimit is false); cleaning and size checks are enabled
    * whenever their limit is nonzero.
    */
   public DiskCacheConfig(int maxEntries, long maxBytes, File directory) {
      this(maxEntries, 0, maxBytes, maxEntries != 0, maxBytes != 0L, directory);
   }

   /**
    * Free bytes on the data partition, computed as available blocks times block size.
    */
   private static long availableDiskSize() {
      StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
      long blockSize = statFs.getBlockSize();
      return statFs.getAvailableBlocks() * blockSize;
   }

   public static CacheConfig getDefault() {
      return defaultConfig;
   }

   @Override
   @ATSMethod(5)
   public File getDirectory() {
      return this.directory;
   }

   @Override
   @ATSMethod(7)
   public int getMaxCount() {
      return this.maxCount;
   }

   @Override
   @ATSMethod(3)
   public boolean isCleanEnabled() {
      return this.cleanEnabled;
   }

   @Override
   @ATSMethod(4)
   public boolean isSizeEnabled() {
      return this.sizeEnabled;
   }

   @Override
   @ATSMethod(2)
   public int getMaxEntries() {
      return this.maxEntries;
   }

   @Override
   @ATSMethod(8)
   public boolean hasCountLimit() {
      boolean limited = false;
      if (this.maxCount > 0) {
         limited = true;
      }

      return limited;
   }

   @Override
   @ATSMethod(1)
   public long getMaxBytes() {
      return this.maxBytes;
   }


   @Override
   @ATSMethod(6)
   public boolean isAvailable() {
      return true;
   }

   /**
    * A null config is replaced by one built with create over a subdirectory of the plugin base
    * directory.
    */
   public static void setDefault(Context context, CacheConfig config) {
      if (config != null) {
         defaultConfig = config;
      } else {
         defaultConfig = create(new File(PluginPaths.getBaseDir(context), StringDecoder.decode(new byte[]{}, 67)));
      }

   }

   /**
    * With no default yet, a 256 MiB heap gives 268435456 / 16 = 16777216, capped to 10485760
    * entries, and 1 GiB free gives 67108864, capped to 31457280 bytes. With a default of 31457280
    * bytes, a later call gets 15728640. The final max calls keep entries at least 5242880 and
    * bytes at least 10485760. The result of mkdirs is ignored.
    */
   public static CacheConfig create(File directory) {
      int entries;
      long bytes;
      int limitedEntries;
      long limitedBytes;
      directory.mkdirs();
      // Derive limits from the runtime and free storage, or halve the default configuration's limits
      if (defaultConfig == null) {
         entries = Math.min(Long.valueOf(Runtime.getRuntime().maxMemory()).intValue() / 16, 10485760);
         bytes = Math.min(availableDiskSize() / 16L, 31457280L);
      } else {
         limitedEntries = Math.min(defaultConfig.getMaxEntries() / 2, 10485760);
         limitedBytes = Math.min(defaultConfig.getMaxBytes() / 2L, 31457280L);
          bytes = limitedBytes;
          entries = limitedEntries;
      }

      limitedBytes = Math.max(bytes, 10485760L);
      limitedEntries = Math.max(entries, 5242880);
      return new DiskCacheConfig(limitedEntries, limitedBytes, directory);
   }

}
