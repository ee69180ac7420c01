/*
 * Builds and hands out the image pipeline's shared parts (downloader, executor, HTTP stack, disk
 * cache, and per-directory stores, bitmap caches and decoders), preferring whatever the wrapped
 * ImageConfig supplies and otherwise falling back to factory defaults. The single-instance parts
 * are created lazily on the first getter call and then reused. The per-directory parts live in
 * maps keyed by the cache directory's path string, so two CacheConfig objects naming the same
 * directory share one instance. The constructor installs the process-wide default CacheConfig,
 * which each obtain method uses when handed null.
 */
package com.bytedance.sdk.component.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.CacheStore;
import com.bytedance.sdk.component.image.DiskCache;
import com.bytedance.sdk.component.image.Downloader;
import com.bytedance.sdk.component.image.ExecutorConfig;
import com.bytedance.sdk.component.image.HttpStack;
import com.bytedance.sdk.component.image.ImageCache;
import com.bytedance.sdk.component.image.ImageConfig;
import com.bytedance.sdk.component.image.ResponseDecoder;
import com.bytedance.sdk.component.image.defaults.ExecutorFactory;
import com.bytedance.sdk.component.image.defaults.NetworkFactory;
import com.bytedance.sdk.component.image.cache.DiskCacheConfig;
import com.bytedance.sdk.component.image.core.RenderParams;
import com.bytedance.sdk.component.image.impl.cache.factory.DecoderFactory;
import com.bytedance.sdk.component.image.impl.cache.factory.ImageCacheFactory;
import com.bytedance.sdk.component.image.impl.decode.BitmapDecoder;
import com.bytedance.sdk.component.image.store.DiskCacheFactory;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public class ImageLoaderManager {
   private final ImageConfig config;
   private Downloader network;
   private ExecutorService executor;
   private HttpStack httpStack;
   private DiskCache diskCache;
   /**
    * Pending render requests per key; it is the only concurrent map here, and getPendingTasks
    * returns the map itself rather than a view of its values.
    */
   private Map<String, List<RenderParams>> requestsByKey;
   private Map<String, ResponseDecoder> decoders;
   private Map<String, ImageCache> bitmapCaches;
   private Map<String, CacheStore> requestMap;

   public ImageLoaderManager(Context context, ImageConfig imageConfig) {
      this.requestsByKey = new ConcurrentHashMap();
      this.decoders = new HashMap();
      this.bitmapCaches = new HashMap();
      this.requestMap = new HashMap();
      this.config = ConfigHolder.wrap(imageConfig);
      // This must happen here because obtainRequest, obtainImageCache and obtainDecoder fall back
      // to DiskCacheConfig.getDefault() on a null argument; setDefault is static, so constructing
      // a second manager replaces the default seen by every instance.
      DiskCacheConfig.setDefault(context, this.config.getCacheConfig());
   }

   private Downloader defaultNetwork() {
      Downloader downloader = this.config.getDownloader();
      if (downloader != null) {
         return downloader;
      } else {
         return NetworkFactory.create();
      }
   }

   /**
    * A configured ImageCache is returned for every directory, so all directories share it;
    * otherwise a new cache is sized by getMaxCount, which DiskCacheConfig's three-argument
    * constructor leaves at 0.
    */
   private ImageCache createImageCache(CacheConfig cacheConfig) {
      ImageCache imageCache = this.config.getImageCache();
      if (imageCache != null) {
         return imageCache;
      } else {
         int maxCount = cacheConfig.getMaxCount();
         return ImageCacheFactory.create(maxCount);
      }
   }

   private ExecutorService defaultExecutor() {
      ExecutorService service = this.config.getExecutorService();
      if (service != null) {
         return service;
      } else {
         return ExecutorFactory.create();
      }
   }

   private HttpStack defaultHttpStack() {
      HttpStack stack = this.config.getHttpStack();
      if (stack != null) {
         return stack;
      } else {
         stack = new DefaultHttpStack();
         return stack;
      }
   }

   /**
    * A configured decoder is still passed through DecoderFactory rather than returned as-is;
    * without one, the factory is sized by the config's getMaxEntries.
    */
   private ResponseDecoder createDecoder(CacheConfig cacheConfig) {
      ResponseDecoder decoder = this.config.getResponseDecoder();
      return (ResponseDecoder)(decoder != null ? DecoderFactory.create(decoder) : DecoderFactory.create(cacheConfig.getMaxEntries()));
   }

   private DiskCache defaultDiskCache() {
      DiskCache cache = this.config.getDiskCache();
      if (cache == null) {
         cache = DiskCacheFactory.create();
      }

      return cache;
   }

   /**
    * Without a configured CacheStore, a disk cache is built over the config's directory and byte
    * limit and runs its work on getExecutor(), so this call may also create the default executor.
    */
   private CacheStore createRequest(CacheConfig cacheConfig) {
      CacheStore store = this.config.getCacheStore();
      return (CacheStore)(store != null ? store : new com.bytedance.sdk.component.disk.cache.DiskCache(cacheConfig.getDirectory(), cacheConfig.getMaxBytes(), this.getExecutor()));
   }

   public HttpStack getHttpStack() {
      if (this.httpStack == null) {
         this.httpStack = this.defaultHttpStack();
      }

      return this.httpStack;
   }

   public Collection<CacheStore> getRequests() {
      return this.requestMap.values();
   }

   public Collection<ImageCache> getImageCaches() {
      return this.bitmapCaches.values();
   }

   public Map<String, List<RenderParams>> getPendingTasks() {
      return this.requestsByKey;
   }

   public Collection<ResponseDecoder> getDecoders() {
      return this.decoders.values();
   }

   /**
    * A null config means the default installed by the constructor; the directory path string is
    * the key, so repeated calls with equal directories return the same store, whatever limits the
    * later configs carry.
    */
   public CacheStore obtainRequest(CacheConfig cacheConfig) {
      if (cacheConfig == null) {
         cacheConfig = DiskCacheConfig.getDefault();
      }

      String key = cacheConfig.getDirectory().toString();
      CacheStore store = ( CacheStore)this.requestMap.get(key);
      if (store == null) {
         store = this.createRequest(cacheConfig);
         this.requestMap.put(key, store);
      }

      return (CacheStore)store;
   }

   /**
    * Same lookup-or-create scheme as obtainRequest but in its own map, so a directory's store,
    * bitmap cache and decoder are created and cached independently.
    */
   public ImageCache obtainImageCache(CacheConfig cacheConfig) {
      if (cacheConfig == null) {
         cacheConfig = DiskCacheConfig.getDefault();
      }

      String key = cacheConfig.getDirectory().toString();
      ImageCache imageCache = (ImageCache)this.bitmapCaches.get(key);
      if (imageCache == null) {
         imageCache = this.createImageCache(cacheConfig);
         this.bitmapCaches.put(key, imageCache);
      }

      return imageCache;
   }

   public ResponseDecoder obtainDecoder(CacheConfig cacheConfig) {
      if (cacheConfig == null) {
         cacheConfig = DiskCacheConfig.getDefault();
      }

      String key = cacheConfig.getDirectory().toString();
      ResponseDecoder decoder = (ResponseDecoder)this.decoders.get(key);
      if (decoder == null) {
         decoder = this.createDecoder(cacheConfig);
         this.decoders.put(key, decoder);
      }

      return (ResponseDecoder)decoder;
   }

   public Downloader getNetwork() {
      if (this.network == null) {
         this.network = this.defaultNetwork();
      }

      return this.network;
   }

   /**
    * An executor from ExecutorConfig wins on every call and is never stored in the field; only
    * when it is absent is the lazily created default kept and reused.
    */
   public ExecutorService getExecutor() {
      ExecutorService service = null;
      ExecutorConfig executorConfig = this.config.getExecutorConfig();
      if (executorConfig != null) {
         service = executorConfig.getExecutor();
      }

      if (service != null) {
         return service;
      } else {
         if (this.executor == null) {
            this.executor = this.defaultExecutor();
         }

         return this.executor;
      }
   }

   public DiskCache getDiskCache() {
      if (this.diskCache == null) {
         this.diskCache = this.defaultDiskCache();
      }

      return this.diskCache;
   }

   /**
    * Wraps the path in a fresh config via DiskCacheConfig.create, which creates the directory and
    * halves the default's limits; if a store already exists for that path, it is returned and the
    * new limits are ignored.
    */
   public CacheStore load(String path) {
      return this.obtainRequest(DiskCacheConfig.create(new File(path)));
   }

   /**
    * A null scale type or bitmap config falls back to BitmapDecoder's defaults; width, height and
    * the decode and extra options pass through unchanged.
    */
   public BitmapDecoder toDisplayParams(RenderParams params) {
      ImageView.ScaleType scaleType = params.getScaleType();
      if (scaleType == null) {
         scaleType = com.bytedance.sdk.component.image.impl.decode.BitmapDecoder.DEFAULT_SCALE_TYPE;
      }

      Bitmap.Config bitmapConfig = (bitmapConfig = params.getBitmapConfig()) == null ? com.bytedance.sdk.component.image.impl.decode.BitmapDecoder.DEFAULT_CONFIG : bitmapConfig;
      return new BitmapDecoder(params.getMaxWidth(), params.getMaxHeight(), (ImageView.ScaleType)scaleType, (Bitmap.Config)bitmapConfig, params.getDecodeOption(), params.getExtraOption());
   }
}
