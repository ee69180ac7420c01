/*
 * Keeps one shared, on-disk cache of web template resources and serves matching files to a
 * WebView. init runs on a background task. It calls loadCache to read the saved JSON config from
 * the cache directory, then updateAvailability to confirm that every listed resource is on disk,
 * then refresh. refresh compares the app's current template data with the stored config; when the
 * new set is valid, newer and fully cached, it swaps the set in, saves it and removes stale files.
 * The shared config and the available flag together decide whether interceptRequest answers from
 * disk.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.cache;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.text.decoder.util.StringDecoder;
import com.bytedance.sdk.component.adexpress.cache.TemplateResourceStore;
import com.bytedance.sdk.component.adexpress.template.cache.CacheDirs;
import com.bytedance.sdk.component.adexpress.common.AdTypes;
import com.bytedance.sdk.component.adexpress.model.TemplateNode;
import com.bytedance.sdk.component.adexpress.webcache.WebViewPool;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class WebResourceCache extends TemplateResourceStore {

    /**
     * Created lazily by getInstance using double-checked locking; volatile makes other threads see
     * the fully built object.
     */
    private static volatile WebResourceCache instance;

    /**
     * Set only by getCacheDir; it stays null if building the path threw, so the next call tries
     * again.
     */
    private static volatile File cacheDir;
    /**
     * Static config currently in use; null until it is loaded or refreshed, and null again after
     * clearConfig.
     */
    private static AtomicReference<TemplateResource> config = new AtomicReference<>(null);
    private AtomicBoolean updating = new AtomicBoolean(false);
    /**
     * Written only by updateAvailability; while false, findCachedFile returns null for every url.
     */
    private AtomicBoolean available = new AtomicBoolean(false);

    public static WebResourceCache getInstance() {
        if (instance == null) {
            synchronized (WebResourceCache.class) {
                if (instance == null) instance = new WebResourceCache();
            }
        }
        return instance;
    }

    private void loadConfig() {
        InputStream inputStream = null;
        try {
            // Does nothing if a config is already held, so a loaded or refreshed config is never
            // replaced by the saved file.
            if (config.get() != null) return;

            File cacheDir = getCacheDir();
            File file = new File(cacheDir, StringDecoder.decode(new byte[]{}, 38));
            Long length = file.length();
            // A missing file has length 0, so the size test already rules it out before the exists
            // check.
            if (length > 0 && file.exists() && file.isFile()) {
                byte[] bytes = new byte[length.intValue()];
                inputStream = new FileInputStream(file);
                inputStream.read(bytes);
                String jsonSource = new String(bytes, app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 207));
                JSONObject json = new JSONObject(jsonSource);
                TemplateResource templateResource = TemplateResource.fromJson(json);
                // Any read or parse failure goes to the catch block and leaves config null.
                config.set(templateResource);
            }
        } catch (Throwable th) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 151), th);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger2.logThrowable(e);
                }
            }
        }
    }

    public static void loadCache(WebResourceCache webResourceCache) {
        webResourceCache.loadConfig();
    }

    public void clearConfig() {
        // Files are removed using the current config before it is cleared, because the list of
        // files to delete comes from that config.
        deleteStaleFiles(getCacheDir(), config.get(), app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 26));
        config.set(null);
    }

    public boolean isAvailable() {
        return available != null && available.get();
    }

    public void init() {
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 248)) {
            @Override
            public void run() {
                try {
                    loadCache(WebResourceCache.this);
                    // Order matters: the saved config is loaded first so refresh compares against
                    // it, and availability is set before refresh so the old set can be served
                    // meanwhile.
                    updateAvailability();
                    refresh();
                } catch (Throwable th) {

                }
            }
        });
    }

    public void refresh() {
        try {
            // A refresh that is already in progress makes later calls return at once; every exit
            // path below resets the flag.
            if (updating.get()) return;
            updating.set(true);
            TemplateResource newTemplateResource = new TemplateResource(TemplateNode.fromJson(AppContext.getInstance().getTemplateData(2)));
            TemplateResource oldTemplateResource = config.get();

            if (!newTemplateResource.isValid()) {
                updating.set(false);
                return;
            }

            // Stops unless the new set is newer than the stored one; a null old config is passed
            // through to this check.
            if (!isNewerThanVersion(oldTemplateResource, newTemplateResource.getType())) {
                updating.set(false);
                return;
            }

            // Pooled WebViews are cleared on the main thread, where Android requires WebView work,
            // so views that loaded the old resources are not reused.
            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    WebViewPool.getInstance().clearAll();
                }
            });

            List<TemplateNode.TemplateResource> stale = getNewResources(newTemplateResource, oldTemplateResource);

            // A null list means the new set is not committed; otherwise it is committed only if
            // every resource in it is already cached.
            boolean dump = stale != null;
            if (!dump) updating.set(false);

            if (dump && isCached(newTemplateResource.getResources())) {
                config.set(newTemplateResource);
                // Saving the new config lets the next init restore it through loadConfig.
                writeContentToFile(getCacheDir(), config.get(), StringDecoder.decode(new byte[]{}, 33));
                removeResourceFiles(stale);
            }
            updateAvailability();
            updating.set(false);
        } catch (Throwable th) {

        }
    }

    public void updateAvailability() {
        TemplateResource TemplateResource = config.get();
        // With no valid config, available keeps its previous value.
        if (TemplateResource == null || !TemplateResource.isValid()) return;
        boolean cached = isCached(TemplateResource.getResources());
        // If any resource is missing, the config and its files are dropped and available becomes
        // false.
        if (!cached) clearConfig();
        available.set(cached);
    }

    public void clearCacheDir() {
        try {
            clearConfig();
            File cacheDir = getCacheDir();
            if (cacheDir == null || !cacheDir.exists()) return;
            // Deleting the parent also removes everything else under it, not only this cache
            // directory.
            if (cacheDir.getParentFile() != null) {
                FileUtils.deleteFile(cacheDir.getParentFile());
            } else {
                FileUtils.deleteFile(cacheDir);
            }
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }

    @Override
    public File getCacheDir() {
        if (cacheDir == null) {
            try {
                File dir = CacheDirs.getRootDir();
                File parent = new File(dir, app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 151));
                File child = new File(parent, app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 163));
                // mkdirs creates both directory levels under the CacheDirs root when they are
                // absent.
                child.mkdirs();
                cacheDir = child;
            } catch (Throwable e) {
                Logger2.logError(app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 8), app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 177), e);
            }
        }
        return cacheDir;
    }

    // Only the first resource matching the url is checked; its file is used if the hash matches.
    private File findCachedFile(String url) {
        if (!isAvailable()) return null;
        TemplateResource TemplateResource = config.get();
        if (TemplateResource == null) return null;
        List<TemplateNode.TemplateResource> resources = TemplateResource.getResources();
        for (TemplateNode.TemplateResource resource : resources) {
            if (resource.getName() == null || !resource.getName().equals(url)) continue;
            // The file on disk is named by the MD5 of the resource name, which is the requested
            // url.
            String md5 = FileHashUtils.md5(resource.getName());
            File file = new File(getCacheDir(), md5);
            String md5local = FileHashUtils.hashFile(file);
            // The resource's getUrl value must equal the hash of the local file; a null or
            // different value sends the request to the network.
            if (resource.getUrl() == null || !resource.getUrl().equals(md5local)) return null;
            return file;
        }
        return null;
    }

    public WebResourceResponse interceptRequest(WebView webView, AdTypes.ResourceType strategy, String url) {
        WebResourceResponse ret = null;
        try {
            if (TextUtils.isEmpty(url)) return null;
            // Resources marked UNCACHEABLE are never served from disk.
            if (strategy == AdTypes.ResourceType.UNCACHEABLE) return null;
            File file = findCachedFile(url);
            if (file == null) return null;
            // The MIME type comes from the strategy, and the body is streamed straight from the
            // cached file.
            ret = new WebResourceResponse(
                    strategy.getType(),
                    StringDecoder.decode(new byte[]{}, 255),
                    new FileInputStream(file)
            );
        } catch (Throwable th) {
            // Any failure returns null, so the WebView loads the resource normally.
            Logger2.logError(app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 213), app.text.crypto.codec.runtime.StringDecoder.decode(new byte[]{}, 1), th);
        }
        return ret;
    }
}
