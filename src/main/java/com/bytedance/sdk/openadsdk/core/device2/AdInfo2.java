/*
 * Keeps a local cache of zipped web resource bundles and serves their files to WebView requests.
 * preload first deletes cache folders whose name prefix matches no listed bundle, then, for each
 * bundle whose folder is missing or has an outdated group-id hash, downloads the archive named by
 * its first group and unzips it into the bundle's cache-key folder. The preloadingUrls set holds
 * each group name while its download is in flight, which stops duplicate fetches. findItemsForUrl
 * picks candidate bundles for a URL, interceptRequest maps the URL to a file inside one of them,
 * and cleanupExpiredFiles removes folders that have gone seven days without a touch.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.openadsdk.core.device2.WebResourceCache.PathStats;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bytedance.sdk.component.cache.BaseRequest;
import com.bytedance.sdk.component.cache.FileCache;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ZipUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.ResourceManager;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.text.codec.util.StringDecoder;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared as one process-wide instance, so the in-flight set and the cached directory path are
 * common to every caller.
 */
public class AdInfo2 {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AdInfo2 instance;

    /**
     * Synchronized because the download callbacks remove entries on network threads while
     * preloadItem adds them on the caller's thread.
     */
    private final Set<String> preloadingUrls = Collections.synchronizedSet(new HashSet<>());

    /**
     * Resolved lazily by getCacheDir. It stays empty if resolving fails, so a later call tries
     * again.
     */
    private String cacheDir;

    public static AdInfo2 getInstance() {
        if (instance == null) {
            synchronized (AdInfo2.class) {
                if (instance == null) {
                    instance = new AdInfo2();
                }
            }
        }
        return instance;
    }

    private String getCacheDir() {
        if (TextUtils.isEmpty(cacheDir)) {
            try {
                // The cache root is a fixed-named child of the plugin directory and is created on
                // first use.
                File dir = new File(PluginPaths.getPluginDir(AppContext.getContext()), StringDecoder.decode(new byte[]{}, 231));
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                cacheDir = dir.getAbsolutePath();
            } catch (Throwable th) {
                Logger2.logError(StringDecoder.decode(new byte[]{}, 108), app.text.crypto.StringDecoder.decode(new byte[]{}, 180).concat(String.valueOf(th)));
            }
        }
        return cacheDir;
    }

    /**
     * Cleanup runs before the downloads so folders of bundles dropped from the list are gone
     * before any new archive is fetched.
     */
    public void preload(List<ResourceManager.ResourceBundle> list, ResourceManager.ResourceListener listener) {
        cleanupUnused(list, listener);

        for (ResourceManager.ResourceBundle item : list) {
            preloadItem(item, listener);
        }
    }

    /**
     * The first group's name is used both as the download URL and as the key in the in-flight set.
     */
    private void preloadItem(final ResourceManager.ResourceBundle bundle, final ResourceManager.ResourceListener listener) {
        final ResourceManager.ResourceGroup group = bundle.getFirstGroup();
        final String groupName = bundle.getFirstGroup().getName();
        // A download for this group is already running, so starting another would fetch and unzip
        // the same archive twice.
        if (preloadingUrls.contains(groupName)) {
            return;
        }

        // 检查是不是存在
        File dir = new File(getCacheDir());
        if (dir.exists()) {
            File[] listFiles = dir.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File itm : listFiles) {
                    if (itm.isDirectory()) {
                        String fileName = itm.getName();
                        // A cached folder name is split at a marker: the part before it is
                        // compared with the bundle name, and the part after it with the MD5 of the
                        // group id.
                        String str = fileName.substring(0, fileName.indexOf(StringDecoder.decode(new byte[]{}, 245)));
                        String str2 = fileName.substring(fileName.indexOf(StringDecoder.decode(new byte[]{}, 235)) + 1);
                        if (str.equals(bundle.getName())) {
                            // The cached copy is current, nothing to download
                            if (str2.equals(FileHashUtils.md5(group.getId()))) {
                                return;
                            }
                            // A folder with the right bundle name but a different id hash is
                            // stale, so it is deleted and reported as removed before the new
                            // download starts.
                            FileUtils.deleteFile(itm);
                            if (listener != null) {
                                listener.onRemoved(findItemByKey(bundle.getName()));
                            }
                        }
                    }

                }
            }
        }

        // Added only after the cache scan, so an early return for a current copy leaves no entry
        // behind that would block later preloads.
        preloadingUrls.add(groupName);
        // The archive is saved under the MD5 of its URL in the cache root. This keeps it apart
        // from the unzipped cache-key folder, and the archive is deleted after unpacking.
        String cacheDirPath = FileHashUtils.md5(groupName);

        final File file = new File(getCacheDir(), cacheDirPath);
        FileCache downloader = NetworkFactory.getInstance().getClient().newFileCache();
        downloader.setUrl(groupName);
        downloader.init(file.getParent(), file.getName());
        downloader.fetchAsync(new Callback2() {
            @Override
            public void onFailure(BaseRequest baseRequest, IOException iOException) {
                // Both callbacks remove the group name, so a failed or finished download can be
                // tried again on a later preload.
                getPreloadingSet(AdInfo2.this).remove(groupName);
                Logger2.logError(app.text.crypto.StringDecoder.decode(new byte[]{}, 63), 
                new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 161)).append(groupName).toString());
            }

            @Override
            public void onResponse(BaseRequest baseRequest, final NetResponse netResponse) {
                getPreloadingSet(AdInfo2.this).remove(groupName);
                // Responses that failed or left no file on disk are only logged. Nothing is
                // unzipped and the listener is not told.
                if (!netResponse.isSuccessful() || netResponse.getFile() == null || !netResponse.getFile().exists()) {
                    Logger2.logError(app.text.crypto.StringDecoder.decode(new byte[]{}, 217), new StringBuilder(StringDecoder.decode(new byte[]{}, 99)).append(groupName).toString());
                } else {
                    // Unpack the downloaded archive off the calling thread
                    TaskExecutor.execute(new NamedRunnable(app.text.crypto.StringDecoder.decode(new byte[]{}, 200)) {
                        @Override
                        public void run() {
                            try {

                                String cZipFile = netResponse.getFile().getAbsolutePath();
                                // getCachePath creates the bundle's cache-key folder if needed.
                                // onAdded fires only when unzipping throws nothing.
                                ZipUtils.unzip(cZipFile, getCachePath(AdInfo2.this, bundle.getCacheKey()));
                                if (listener != null) {
                                    listener.onAdded(bundle);
                                }
                            } catch (Throwable th) {
                                Logger2.logError(app.text.crypto.StringDecoder.decode(new byte[]{}, 125), new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 40)).append(getCachePath(AdInfo2.this, bundle.getCacheKey())).toString(), th);
                            }
                            try {
                                // The archive is deleted whether or not unzipping succeeded, and
                                // any error from the delete is ignored.
                                netResponse.getFile().delete();
                            } catch (Throwable th2) {
                            }
                        }
                    }, 5);
                }
            }
        });
    }

    /**
     * Only directories are checked. A folder is kept when its name prefix equals the name of any
     * bundle in the list, and otherwise it is deleted and reported.
     */
    public void cleanupUnused(List<ResourceManager.ResourceBundle> resourceBundles, ResourceManager.ResourceListener listener) {
        File dir = new File(getCacheDir());
        if (dir.exists()) {
            File[] listFiles = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.isDirectory();
                }
            });
            if (listFiles != null) {
                for (File cFile : listFiles) {
                    // The prefix before the marker is the bundle name written into the folder
                    // name, the same part preloadItem compares.
                    String cHashName = cFile.getName().substring(0, cFile.getName().indexOf(StringDecoder.decode(new byte[]{}, 237)));
                    boolean cIsUsed = false;
                    Iterator<ResourceManager.ResourceBundle> it = resourceBundles.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (it.next().getName().equals(cHashName)) {
                                cIsUsed = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!cIsUsed) {
                        FileUtils.deleteFile(cFile);
                        if (listener != null) {
                            listener.onRemoved(findItemByKey(cHashName));
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear search of the registered bundles by name. The result is null when none match, so
     * onRemoved may receive null.
     */
    public static ResourceManager.ResourceBundle findItemByKey(String str) {
        if (ResourceManager.getResourceBundles().isEmpty()) {
            return null;
        }
        for (ResourceManager.ResourceBundle item : ResourceManager.getResourceBundles()) {
            if (item.getName().equals(str)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Refreshes the modification time that cleanupExpiredFiles measures age from. A missing file
     * is skipped, and all errors are swallowed.
     */
    private void touchFile(File file) {
        try {
            if (file.exists()) {
                long currentTimeMillis = System.currentTimeMillis();
                if (!file.setLastModified(currentTimeMillis)) {
                    // If setLastModified is refused, renaming the file onto itself is tried as a
                    // fallback, and a warning is logged only if the time is still older than now.
                    file.renameTo(file);
                    if (file.lastModified() < currentTimeMillis) {
                        StringBuilder sb = new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 2));
                        sb.append(new Date(file.lastModified()));
                        sb.append(StringDecoder.decode(new byte[]{}, 150));
                        sb.append(file.getAbsolutePath());
                        Logger2.warn(StringDecoder.decode(new byte[]{}, 216), sb.toString());
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Given the bundle folder, not the served file, so the whole bundle's age is reset on each
     * hit.
     */
    private void markFileUsed(File file) {
        touchFile(file);
        // the first commit also handed the folder to an obfuscated cache hub (b_2.kk().yr()) that has no readable
        // twin here; the touch keeps it from the seven-day cleanup
    }

    /**
     * Returns null when the feature is off, no bundles are registered, the URL has no path or
     * cannot be parsed. Otherwise it returns every bundle whose id appears anywhere in the path,
     * which may be an empty list.
     */
    public List<ResourceManager.ResourceBundle> findItemsForUrl(String url) {
        if (!ResourceManager.enabled) {
            return null;
        }
        if (ResourceManager.getResourceBundles().isEmpty()) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        try {
            String path = new URL(url).getPath();
            if (path == null || path.isEmpty()) {
                return null;
            }
            for (ResourceManager.ResourceBundle resourceBundle : ResourceManager.getResourceBundles()) {
                if (path.contains(resourceBundle.getId())) {
                    arrayList.add(resourceBundle);
                }
            }
            return arrayList;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Bundles are tried in list order, and the first one holding the requested file wins. When
     * response is null a new response is built and a success is recorded. When response is given,
     * only its data stream is swapped for the local file. If nothing matches or an error occurs,
     * the original response is returned.
     */
    public WebResourceResponse interceptRequest(WebResourceResponse response, String url, List<ResourceManager.ResourceBundle> bundles, Map<String, PathStats> pathStatsMap) {
        PathStats pathStats;

        WebResourceResponse webResourceResponse = response;
        ResourceManager.ResourceBundle bundle;
        File file;
        FileInputStream fileInputStream;
        try {
            String path = new URL(url).getPath();
            // Stats are grouped per URL path in the caller's map. Without a map, a throwaway
            // PathStats is used.
            if (pathStatsMap != null) {
                pathStats = pathStatsMap.get(path);
                if (pathStats == null) {
                    pathStats = new PathStats(path);
                    pathStatsMap.put(path, pathStats);
                }
            } else {
                pathStats = new PathStats(path);
            }
            // Default MIME type, replaced below when a group item's file name matches the served
            // file.
            String mimeType = app.text.crypto.StringDecoder.decode(new byte[]{}, 48);
            Iterator<ResourceManager.ResourceBundle> it = bundles.iterator();
            // Find the first bundle whose local copy holds the requested file
            while (true) {
                if (!it.hasNext()) {
                    pathStats.recordFailure();
                    return response;
                }
                bundle = it.next();
                File bundleDir = new File(getSubDirectory(bundle.getCacheKey()));
                // The local path is the part of the URL path from the bundle id onward, with the
                // id removed. For example, "/s/abc123/js/app.js" with id "abc123" gives
                // "/js/app.js", resolved as bundleDir/js/app.js.
                file = new File(bundleDir, path.substring(path.indexOf(bundle.getId())).replace(bundle.getId(), ""));
                // The canonical-path check rejects paths such as "../x" that would resolve outside
                // the bundle folder.
                if (file.exists() && isWithinDirectory(bundleDir, file)) {
                    break;
                }
            }

            fileInputStream = new FileInputStream(file);
            if (response == null) {
                Iterator it1 = bundle.getFirstGroup().getItems().iterator();
                while (true) {
                    if (it1.hasNext()) {
                        ResourceManager.ResourceItem item = (ResourceManager.ResourceItem) it1.next();
                        if (TextUtils.equals(item.getFileName(), file.getName())) {
                            mimeType = item.getType();
                            break;
                        }
                    } else {
                        break;
                    }
                }
                webResourceResponse = new WebResourceResponse(mimeType, app.text.crypto.StringDecoder.decode(new byte[]{}, 171), fileInputStream);
                pathStats.recordSuccess();
            }
        } catch (Exception ignored) {
            return response;
        }
        try {
            webResourceResponse.setData(fileInputStream);
            // Touching the folder here keeps bundles in active use out of the seven-day expiry
            // sweep.
            markFileUsed(new File(getSubDirectory(bundle.getCacheKey())));
        } catch (Exception ignored) {
        }
        return webResourceResponse;
    }

    public void cleanupExpiredFiles(ResourceManager.ResourceListener listener) {
        try {
            // A failure while listing ends the whole sweep through the outer catch, while an error
            // on one entry only skips that entry.
            for (File file : new File(getCacheDir()).listFiles()) {
                // 604800000 ms is 7 × 24 × 3600 × 1000, which is seven days since the entry's last
                // modification or touch.
                if (System.currentTimeMillis() - file.lastModified() >= 604800000) {
                    try {
                        FileUtils.deleteFile(file);
                        String name = file.getName();
                        // The key is the folder-name prefix before the marker, looked up so the
                        // listener receives the matching bundle or null.
                        String key = name.substring(0, name.indexOf(app.text.crypto.StringDecoder.decode(new byte[]{}, 132)));
                        if (listener != null) {
                            listener.onRemoved(findItemByKey(key));
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Static accessor used by the download callbacks to reach the in-flight set.
     */
    public static Set getPreloadingSet(AdInfo2 theAdInfo2) {
        return theAdInfo2.preloadingUrls;
    }

    /**
     * Compares canonical paths, so symbolic links and ".." segments are resolved before the prefix
     * test.
     */
    private static boolean isWithinDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // A trailing separator is appended so that a base of "/cache/abc" does not accept
        // "/cache/abcd/x".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

    /**
     * Creates the subfolder if it is missing, so callers always get a path to an existing
     * directory, even for bundles never downloaded.
     */
    private String getSubDirectory(String subDir) {
        File file = new File(getCacheDir(), subDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Static bridge used by the unzip task to reach getSubDirectory.
     */
    public static String getCachePath(AdInfo2 theAdInfo2, String str) {
        return theAdInfo2.getSubDirectory(str);
    }

}
