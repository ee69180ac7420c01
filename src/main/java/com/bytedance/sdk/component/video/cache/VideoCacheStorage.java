/*
 * Maps a root directory to four lazily built subdirectory paths and answers whether a video is
 * cached far enough to play. Each getter builds its path once, creates the folder on disk if
 * needed and keeps the string. setRootDir drops the kept paths when the root changes, so the next
 * getter call rebuilds them. isCached reads TTVideoEngine's cache info for the context's key and
 * file path, and records the byte count that getCachedSize later returns.
 */
package com.bytedance.sdk.component.video.cache;

import android.text.TextUtils;

import app.text.crypto.strings.codec.StringDecoder;
import com.bykv.vk.component.ttvideo.DataLoaderHelper;
import com.bykv.vk.component.ttvideo.TTVideoEngine;
import com.bykv.vk.openvk.component.video.api.cache.VideoCacheProvider;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;

import java.io.File;

public class VideoCacheStorage implements VideoCacheProvider {

  private String tempSubdir = StringDecoder.decode(new byte[]{}, 99);
  private String videoSubdir = StringDecoder.decode(new byte[]{}, 122);
  private String mediaSubdir = StringDecoder.decode(new byte[]{}, 69);
  private String dataSubdir = com.textguard.runtime.strings.StringDecoder.decode(new byte[]{}, 208);
  private String extraDir = null;
  private String tempDir = null;
  private String videoDir = null;
  private String mediaDir = null;
  private String dataDir = null;
  private String rootDir = null;
  private long cachedSize;

  @Override
  public void setRootDir(String dir) {
    // Paths are cleared only when an earlier non-empty root is replaced by a different one. The
    // first assignment, or setting the same root again, keeps them.
    if (!TextUtils.isEmpty(this.rootDir) && !this.rootDir.equals(dir)) {
      extraDir = null;
      tempDir = null;
      videoDir = null;
      mediaDir = null;
      dataDir = null;
    }
    this.rootDir = dir;
  }

  @Override
  public String getTempDir() {
    if (tempDir == null) {
      tempDir = rootDir + File.separator + tempSubdir;
      File file = new File(tempDir);
      if (!file.exists()) {
        // The result of mkdirs is not checked. If creation fails, the path is still kept and
        // returned.
        file.mkdirs();
      }
    }
    return tempDir;
  }

  @Override
  public String getVideoDir() {
    if (videoDir == null) {
      videoDir = rootDir + File.separator + videoSubdir;
      File file = new File(videoDir);
      if (!file.exists()) {
        file.mkdirs();
      }
    }
    return videoDir;
  }

  @Override
  public String getMediaDir() {
    if (mediaDir == null) {
      mediaDir = rootDir + File.separator + mediaSubdir;
      File file = new File(mediaDir);
      if (!file.exists()) {
        file.mkdirs();
      }
    }
    return mediaDir;
  }

  @Override
  public String getDataDir() {
    if (dataDir == null) {
      dataDir = rootDir + File.separator + dataSubdir;
      File file = new File(dataDir);
      if (!file.exists()) {
        file.mkdirs();
      }
    }
    return dataDir;
  }

  @Override
  public boolean isCached(VideoAdContext videoAdContext) {
    DataLoaderHelper.DataLoaderCacheInfo item =
        TTVideoEngine.getCacheInfoByFilePath(videoAdContext.getCacheKey(), videoAdContext.getFilePath());
    if (item != null) {
      boolean fullPreload = videoAdContext.isFullPreload();
      // This is set whenever cache info exists, even if the check below fails. When no info is
      // found it keeps its old value, which may belong to another context.
      cachedSize = item.mCacheSizeFromZero;
      // A positive preset size wins over the preload size, and full preload overrides both with
      // the file size cast to int. For example, with preset 0, preload 512000, no full preload and
      // 600000 bytes cached from zero, the result is true.
      int size = videoAdContext.getPresetPreloadSize() > 0 ? videoAdContext.getPresetPreloadSize() : videoAdContext.getPreloadSize();
      if (fullPreload) {
        size = (int) videoAdContext.getFileSize();
      }
      if (item.mCacheSizeFromZero >= size) {
        return true;
      }
    }
    return false;
  }

  @Override
  public long getCachedSize(VideoAdContext videoAdContext) {
    // The argument is ignored; this returns whatever the last isCached call stored.
    return cachedSize;
  }

  @Override
  public void release() {

  }
}
