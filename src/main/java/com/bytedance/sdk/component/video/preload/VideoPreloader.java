/*
 * Queues a background preload of one ad video in TTVideoEngine and relays the engine's progress
 * events to the caller's callback. preload first works out how many bytes to fetch, with
 * Integer.MAX_VALUE meaning the whole file. It then checks the existing cache to set a hit flag on
 * the context and builds a PreloaderURLItem with a listener. Finally it counts the start and
 * queues the task. The listener maps engine keys 2, 3 and 5 to the completed, failed and progress
 * callbacks. Four static counters are shared by every instance and changed only under the one
 * static lock. They are volatile so that reads outside the lock see current values.
 */
package com.bytedance.sdk.component.video.preload;

import android.content.Context;

import app.text.crypto.strings.codec.StringDecoder;
import com.bykv.vk.component.ttvideo.DataLoaderHelper;
import com.bykv.vk.component.ttvideo.IPreLoaderItemCallBackListener;
import com.bykv.vk.component.ttvideo.PreLoaderItemCallBackInfo;
import com.bykv.vk.component.ttvideo.PreloaderURLItem;
import com.bykv.vk.component.ttvideo.TTVideoEngine;
import com.bykv.vk.openvk.component.video.api.log.VideoLogger;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;

public class VideoPreloader implements com.bykv.vk.openvk.component.video.api.preload.VideoPreloadService {
  /**
   * One static monitor for all instances. getLock lets the anonymous listener and outside code
   * lock on the same object that guards the counters.
   */
  private static Object lock = new Object();

  public static Object getLock() {
    return lock;
  }

  /**
   * These are process-wide totals across all preloads, used here only in log output.
   */
  public static volatile int startedCount;
  public static volatile int completedCount;
  public static volatile int failedCount;
  public static volatile int progressCount;

  @Override
  public void preload(
      Context context,
      final VideoAdContext adContext,
      final PreloadCallback callback) {
    long size = adContext.getPreloadSize();
    boolean fullPreload = adContext.isFullPreload();
    // Integer.MAX_VALUE asks for the whole file
    if (fullPreload) {
      size = Integer.MAX_VALUE;
    }
    // A positive preset replaces the size even when full preload was chosen, unless it reaches the
    // file size. For example, with a 1000000-byte file and full preload on, preset 300000 gives
    // size 300000. Preset 1200000 gives Integer.MAX_VALUE.
    int p = adContext.getPresetPreloadSize();
    if (p > 0) {
      size = p;
      if (size >= adContext.getFileSize()) {
        size = Integer.MAX_VALUE;
      }
    }
    DataLoaderHelper.DataLoaderCacheInfo item =
        TTVideoEngine.getCacheInfoByFilePath(adContext.getCacheKey(), adContext.getFilePath());
    int cached = 0;
    VideoLogger.log(
        StringDecoder.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 146), 0, StringDecoder.decode(new byte[]{}, 34),
        size);
    if (item != null) {
      // For a whole-file request, it is a hit when the bytes cached from zero reach either the
      // file size or the media size. Otherwise they must reach size. For example, size 300000 with
      // 350000 cached gives 1.
      cached = (size == Integer.MAX_VALUE
          ? item.mCacheSizeFromZero >= adContext.getFileSize() || item.mCacheSizeFromZero >= item.mMediaSize
          : item.mCacheSizeFromZero >= size) ? 1 : 0;
      VideoLogger.log(
          StringDecoder.decode(new byte[]{}, 190), com.textguard.runtime.strings.StringDecoder.decode(new byte[]{}, 161), item.mCacheSizeFromZero,
          StringDecoder.decode(new byte[]{}, 84), item.mMediaSize, StringDecoder.decode(new byte[]{}, 71), cached);
    }
    // This is set on every call. It stays 0 when the engine has no cache info.
    adContext.setCacheHit(cached);
    PreloaderURLItem urlItem =
        new PreloaderURLItem(
            adContext.getCacheKey(), null, size, new String[]{adContext.getUrl()}, adContext.getFilePath());

    // The listener is attached before addTask, so the engine has it from the moment the task
    // exists.
    urlItem.setCallBackListener(
        new IPreLoaderItemCallBackListener() {
          @Override
          public void preloadItemInfo(PreLoaderItemCallBackInfo preLoaderItemCallBackInfo) {
            // Callbacks arrive on engine threads. Holding the lock keeps each counter change and
            // the summary log consistent with startedCount.
            synchronized (getLock()) {
              // A null event is dropped with no callback and no count.
              if (preLoaderItemCallBackInfo == null) {
                return;
              }
              int key = preLoaderItemCallBackInfo.getKey();
              VideoLogger.log(
                  com.textguard.runtime.strings.StringDecoder.decode(new byte[]{}, 178), com.textguard.runtime.strings.StringDecoder.decode(new byte[]{}, 3), key,
                  StringDecoder.decode(new byte[]{}, 253), adContext.getCacheKey());
              // Keys other than 2, 3 and 5 reach only the logs. Each callback passes the key
              // itself as its second argument.
              switch (key) {
                case 2:
                  if (callback != null) {
                    callback.onPreloadCompleted(adContext, 2);
                  }
                  completedCount++;
                  break;
                case 3:
                  if (callback != null) {
                    callback.onPreloadFailed(adContext, 3, com.textguard.runtime.strings.StringDecoder.decode(new byte[]{}, 189));
                  }
                  failedCount++;
                  break;
                case 5:
                  if (callback != null) {
                    callback.onPreloadProgress(adContext, 5);
                  }
                  progressCount++;
                  break;
              }
              // The summary is logged for every non-null event, including unhandled keys, which
              // add nothing to the totals.
              VideoLogger.log(
                  StringDecoder.decode(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 120), startedCount,
                  StringDecoder.decode(new byte[]{}, 239), completedCount + failedCount + progressCount, StringDecoder.decode(new byte[]{}, 198),
                  completedCount, StringDecoder.decode(new byte[]{}, 30), failedCount, StringDecoder.decode(new byte[]{}, 209),
                  progressCount);
            }
          }
        });
    VideoLogger.log(
        StringDecoder.decode(new byte[]{}, 142), com.textguard.runtime.strings.StringDecoder.decode(new byte[]{}, 18), adContext.getCacheKey(),
        com.textguard.runtime.strings.StringDecoder.decode(new byte[]{}, 251), adContext.getUrl(), com.textguard.runtime.strings.StringDecoder.decode(new byte[]{}, 7), adContext.isEnabled(),
        StringDecoder.decode(new byte[]{}, 153), adContext.getPreloadSize(), com.textguard.runtime.strings.StringDecoder.decode(new byte[]{}, 41), adContext.getFilePath());
    // startedCount is raised before the task is queued, so a start is always counted before any of
    // its completions or failures.
    synchronized (lock) {
      startedCount++;
    }
    TTVideoEngine.addTask(urlItem);
    VideoLogger.log(
        StringDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 227), adContext.getCacheKey());
  }
}
