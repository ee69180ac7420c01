// Plain stand-in for the vendor video engine (not in the repo, not on Maven Central): it reads what
// is cached from the file on disk, and cannot download, so a preload task ends as failed (key 3).
package com.bykv.vk.component.ttvideo;

import java.io.File;

public final class TTVideoEngine {
    private TTVideoEngine() {
    }

    public static DataLoaderHelper.DataLoaderCacheInfo getCacheInfoByFilePath(String key, String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        DataLoaderHelper.DataLoaderCacheInfo info = new DataLoaderHelper.DataLoaderCacheInfo();
        info.mCacheSizeFromZero = file.length();
        info.mMediaSize = file.length();
        return info;
    }

    public static void addTask(PreloaderURLItem item) {
        if (item != null && item.getCallBackListener() != null) {
            item.getCallBackListener().preloadItemInfo(new PreLoaderItemCallBackInfo(3));
        }
    }
}
