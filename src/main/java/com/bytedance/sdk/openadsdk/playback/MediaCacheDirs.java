/*
 * Resolves and caches the on-disk root for video caching, and hands out two lazily created cache
 * providers rooted there. The root is chosen once from the settings' cache type, is created if
 * absent, and is kept in baseDir. The sub-directory paths and the default file path are all joined
 * onto that root. getApi picks a provider by profile, and each provider is built under a
 * class-wide lock. collectStats instead prepares both candidate directories afresh and reports
 * four sub-directory paths for each.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.content.Context;
import android.text.TextUtils;

import com.support.strings.codec.StringDecoder;
import com.bykv.vk.openvk.component.video.api.cache.VideoCacheProvider;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.video.cache.VideoCacheStorage;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;

import java.io.File;

public class MediaCacheDirs {

    /**
     * Holds 1 until getBaseDir first reads the setting, so getCacheType returns 1 before any path
     * has been resolved.
     */
    private static int cacheType = 1;
    /**
     * Filled on first use and then reused; once non-empty, later changes to the cache-type setting
     * have no effect.
     */
    public static String baseDir;
    private static String cacheSubDir;
    private static String tempSubDir;
    /**
     * Volatile so the unlocked null check in the getters sees a reference published by another
     * thread.
     */
    public static volatile VideoCacheProvider videoApiPrimary;
    public static volatile VideoCacheProvider videoApiSecondary;

    private static String getBaseDir() {
        if (!TextUtils.isEmpty(baseDir)) {
            return baseDir;
        }
        cacheType = AppContext.getSettings().getVideoCacheType();
        baseDir = prepareDir(cacheType);
        return baseDir;
    }

    public static long[] getEmptyLongs() {
        return new long[0];
    }

    /**
     * Computed on first call and kept, so the path reflects whatever baseDir was at that moment.
     */
    public static String getCacheSubDir() {
        if (cacheSubDir == null) {
            cacheSubDir = resolvePath(app.text.crypto.StringDecoder.decode(new byte[]{}, 187));
        }
        return cacheSubDir;
    }

    public static String getTempSubDir() {
        if (tempSubDir == null) {
            tempSubDir = resolvePath(app.text.crypto.StringDecoder.decode(new byte[]{}, 251));
        }
        return tempSubDir;
    }

    /**
     * kind 1 selects the primary directory; any other value, for example 0, selects the secondary
     * one.
     */
    private static String prepareDir(int kind) {
        Context ctx = AppContext.getContext();
        File dir;
        if (kind == 1) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 35));
            dir = FileUtils.getPrimaryDir(ctx, ProcessUtils.isMultiProcess(), StringDecoder.decode(new byte[]{}, 52));
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 5), app.text.crypto.StringDecoder.decode(new byte[]{}, 64));
            dir = FileUtils.getSecondaryDir(ctx, ProcessUtils.isMultiProcess(), StringDecoder.decode(new byte[]{}, 155));
        }
        // A plain file sitting at the directory path would stop mkdirs from creating the
        // directory, so it is removed first.
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Joins the resolved root and a relative name, e.g. root "/data/c" and sub "v" give
     * "/data/c/v" where the separator is '/'.
     */
    public static String resolvePath(String sub) {
        return getBaseDir() + File.separator + sub;
    }

    public static String getDefaultFilePath() {
        return getBaseDir() + File.separator + app.text.crypto.StringDecoder.decode(new byte[]{}, 237);
    }

    /**
     * Profile 1 returns the primary provider, and every other value returns the secondary one.
     * Both providers are rooted at the same getBaseDir path, which follows cacheType rather than
     * the profile.
     */
    public static VideoCacheProvider getApi(int profile) {
        if (profile == 1) {
            return getPrimaryApi();
        }
        return getSecondaryApi();
    }

    public static int getCacheType() {
        return cacheType;
    }

    /**
     * Leaves baseDir and the cached providers untouched. It returns eight paths in this order:
     * temp, video, media and data for the primary root, then the same four for the secondary root.
     */
    public static String[] collectStats() {
        String primaryDir = prepareDir(1);
        com.bytedance.sdk.component.video.cache.VideoCacheStorage primary = new VideoCacheStorage();
        primary.setRootDir(primaryDir);
        String secondaryDir = prepareDir(0);
        com.bytedance.sdk.component.video.cache.VideoCacheStorage secondary = new VideoCacheStorage();
        secondary.setRootDir(secondaryDir);
        return new String[]{
                primary.getTempDir(), primary.getVideoDir(), primary.getMediaDir(), primary.getDataDir(),
                secondary.getTempDir(), secondary.getVideoDir(), secondary.getMediaDir(), secondary.getDataDir()
        };
    }

    private static VideoCacheProvider getPrimaryApi() {
        if (videoApiPrimary == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a provider.
            synchronized (MediaCacheDirs.class) {
                if (videoApiPrimary == null) {
                    videoApiPrimary = new com.bytedance.sdk.component.video.cache.VideoCacheStorage();
                    videoApiPrimary.setRootDir(getBaseDir());
                }
            }
        }
        return videoApiPrimary;
    }

    private static VideoCacheProvider getSecondaryApi() {
        if (videoApiSecondary == null) {
            synchronized (MediaCacheDirs.class) {
                if (videoApiSecondary == null) {
                    // The secondary provider uses a different implementation class from the
                    // primary, but it is given the same root directory.
                    videoApiSecondary = new com.bykv.vk.openvk.component.video.core.cache.impl.VideoCacheImpl();
                    videoApiSecondary.setRootDir(getBaseDir());
                }
            }
        }
        return videoApiSecondary;
    }
}
